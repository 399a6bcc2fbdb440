package Common;

public abstract class ServerLocator {
    public abstract void
    locateServer_begin(String adapter, ServerId id, ServerLocateResult result);

    /**
     * Native entry: decodes the identity and calls the subclass. Any exception completes the
     * result as an error, so the locate does not stay pending.
     */
    protected void
    locateServer_begin__(String adapter, String identity, long handle) {
        try {
            locateServer_begin(adapter, Util.decodeServerId(identity), new ServerLocateResult(handle));
        }
        catch(Exception exc) {
            long err;
            Util.logWarning("Common", "ServerLocator: locateServer_begin__ exception {}", exc.getMessage());
            err = CallError.setup5("B01", 0x01A4, "LocateServerException"+ exc.getMessage(),
                "ServerLocator.java", 18, 0, 0);
            // ok is passed as false together with the error handle; the handle is released right
            // after, which is why it is not reused.
            ServerLocateResult.locateServer_end5(handle, false, err);
            CallError.release(err);
        }
    }
}
