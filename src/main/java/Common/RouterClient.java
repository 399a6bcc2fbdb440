/*
 * Wraps a native router client built from another NetDriver's native object. Its start, settings,
 * status and statistics calls each forward this object's handle to one native function. Unlike
 * RouterAgent, the class itself is not final, but every one of its public operations is.
 */
package Common;

public class RouterClient extends NetDriver {
    public
    RouterClient(NetDriver driver) throws Exception {
        super(setup(nativeObj(driver)));
    }

    public
    RouterClient(long handle) throws Exception {
        super(handle);
    }

    @Override
    protected void __release(long handle) {
        release(handle);
    }

    /**
     * Passes the application's native object, the identity and the public key bytes; the returned
     * flag is the native start result. startCompleted queries the native side separately.
     */
    public final boolean
    start(Application application, String identity, byte[] publickey) {
        return start(thisObj(), nativeObj(application), identity, publickey);
    }

    public final boolean
    startCompleted() {
        return startCompleted(thisObj());
    }

    public final byte[]
    saveConfigs() {
        return saveConfigs(thisObj());
    }

    /**
     * Longitude comes before latitude, both here and in the native call.
     */
    public final void
    setLocation(double longi, double lati) {
        setLocation(thisObj(), longi, lati);
    }

    public final void
    setDomainId(int domainId) {
        setDomainId(thisObj(), domainId);
    }

    public final void
    setBackground(boolean background) {
        setBackground(thisObj(), background);
    }

    public final void
    refresh() {
        refresh(thisObj());
    }

    public final String
    getStatistics() {
        return getStatistics(thisObj());
    }

    private static native long setup(long router);

    private static native void release(long handle);

    private static native boolean start(long handle, long application, String identity, byte[] publickey);

    private static native boolean startCompleted(long handle);

    private static native byte[] saveConfigs(long handle);

    private static native void setLocation(long handle, double longi, double lati);

    private static native void setDomainId(long handle, int domainId);

    private static native void setBackground(long handle, boolean background);

    private static native void refresh(long handle);

    private static native String getStatistics(long handle);
}
