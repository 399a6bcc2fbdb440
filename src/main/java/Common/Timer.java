/*
 * Wraps a native timer identified by a long handle: each public method passes thisObj() to a
 * matching static native function, and __release frees the native side through release. Listener
 * turns a native timeout callback into a Timer and passes it to onTimeout.
 */
package Common;

/**
 * Timer
 */
public final class Timer extends NativeObject {

    public Timer(long handle) throws Exception {
        super(handle);
    }

    @Override
    protected void __release(long p) {
        release(p);
    }

    /**
     * start.
     */
    public void start(int millisecond, boolean ticker) {
        start(thisObj(), millisecond, ticker);
    }

    /**
     * get timeout.
     */
    public int timeout() {
        return timeout(thisObj());
    }

    /**
     * stop.
     */
    public void stop() {
        stop(thisObj());
    }

    /**
     * close.
     */
    public void close() {
        close(thisObj());
    }

    /**
     * listener of event.
     */
    public static abstract class Listener {
        /**
         * A new Timer is built around the callback's handle on every call; any Exception from that
         * or from onTimeout is logged as a warning and not rethrown.
         */
        protected void onTimeout__(long handle) {
            try {
                onTimeout(new Timer(handle));
            } catch (Exception ex) {
                Util.logWarning("Common", "Timer: onTimeout exception {}", ex.getMessage());
            }
        }

        public abstract void onTimeout(Timer obj);
    }

    private native static void release(long p);
    private native static void start(long p, int ms, boolean ticker);
    private native static int timeout(long p);
    private native static void stop(long p);
    private native static void close(long p);
}
