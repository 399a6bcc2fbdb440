/*
 * Holds the native handle of one pending server lookup and completes it through one of four
 * locateServer_end overloads, each backed by its own native function: with a servant object, with
 * an object id string, with a success flag plus an error, or with no arguments. When its locate
 * hook throws, ServerLocator instead calls the protected locateServer_end5 with raw handles.
 */
package Common;

public final class ServerLocateResult extends NativeObject {
    public
    ServerLocateResult(long handle) throws Exception {
        super(handle);
    }

    @Override
    protected void __release(long handle) {
        release(thisObj());
    }

    public void
    locateServer_end(ObjectServer obj) {
        locateServer_end1(thisObj(), obj);
    }

    public void
    locateServer_end(String oid) {
        locateServer_end2(thisObj(), oid);
    }

    public void
    locateServer_end(boolean ok, CallError err) {
        locateServer_end3(thisObj(), ok, err);
    }

    public void
    locateServer_end() {
        locateServer_end4(thisObj());
    }

    protected static native void release(long handle);

    private static native void locateServer_end1(long handle, ObjectServer obj);

    private static native void locateServer_end2(long handle, String oid);

    private static native void locateServer_end3(long handle, boolean ok, CallError err);

    private static native void locateServer_end4(long handle);

    protected static native void locateServer_end5(long handle, boolean ok, long ex);
}
