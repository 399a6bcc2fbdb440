/*
 * Wraps a native router agent built from another NetDriver's native object. start binds it to an
 * Application's native object and returns the native result, and __release frees the handle.
 */
package Common;

public final class RouterAgent extends NetDriver {
    public
    RouterAgent(NetDriver driver) throws Exception {
        super(setup(nativeObj(driver)));
    }

    public
    RouterAgent(long handle) throws Exception {
        super(handle);
    }

    @Override
    protected void __release(long handle) {
        release(handle);
    }

    public boolean
    start(Application application) {
        return start(thisObj(), nativeObj(application));
    }

    private static native long setup(long router);

    private static native void release(long handle);

    private static native boolean start(long handle, long application);
}
