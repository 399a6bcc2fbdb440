/*
 * Dispatches incoming calls to Java servant objects. Native code calls __ex__ with raw handles,
 * and __ex__ wraps them as a ServerCall and an IputStream and passes them to the subclass's __ex;
 * any error thrown there is reported on the call. Server2, Server3 and Server4 combine several
 * servants into one: they offer each method to their members in constructor order until one
 * accepts it, and they forward __start and __end to every member in that same order.
 */
package Common;

public abstract class ObjectServer {

    /**
     * Tries _server1 and then _server2. The second server is asked only when the first returns
     * false, so if both accept the same method name, the first one wins.
     */
    public static final class Server2 extends ObjectServer {
        Server2(ObjectServer s1, ObjectServer s2) {
            _server1 = s1;
            _server2 = s2;
        }

        public final boolean
        __ex(ServerCall call, String method, IputStream stream) throws Exception {
            if (_server1.__ex(call, method, stream)) return true;
            if (_server2.__ex(call, method, stream)) return true;
            return false;
        }

        public final void
        __start(boolean active) {
            _server1.__start(active);
            _server2.__start(active);
        }

        public final void
        __end() {
            _server1.__end();
            _server2.__end();
        }

        private final ObjectServer _server1;
        private final ObjectServer _server2;
    }

    public static final class Server3 extends ObjectServer {
        Server3(ObjectServer s1, ObjectServer s2, ObjectServer s3) {
            _server1 = s1;
            _server2 = s2;
            _server3 = s3;
        }

        public final boolean
        __ex(ServerCall call, String method, IputStream stream) throws Exception {
            if (_server1.__ex(call, method, stream)) return true;
            if (_server2.__ex(call, method, stream)) return true;
            if (_server3.__ex(call, method, stream)) return true;
            return false;
        }

        public final void
        __start(boolean active) {
            _server1.__start(active);
            _server2.__start(active);
            _server3.__start(active);
        }

        public final void
        __end() {
            _server1.__end();
            _server2.__end();
            _server3.__end();
        }

        private final ObjectServer _server1;
        private final ObjectServer _server2;
        private final ObjectServer _server3;
    }

    /**
     * Four-member form of the same chain. For example, if only s3 recognises the method, s1 and s2
     * each return false first, and s4 is never asked.
     */
    public static final class Server4 extends ObjectServer {
        Server4(ObjectServer s1, ObjectServer s2, ObjectServer s3, ObjectServer s4) {
            _server1 = s1;
            _server2 = s2;
            _server3 = s3;
            _server4 = s4;
        }

        public final boolean
        __ex(ServerCall call, String method, IputStream stream) throws Exception {
            if (_server1.__ex(call, method, stream)) return true;
            if (_server2.__ex(call, method, stream)) return true;
            if (_server3.__ex(call, method, stream)) return true;
            if (_server4.__ex(call, method, stream)) return true;
            return false;
        }

        public final void
        __start(boolean active) {
            _server1.__start(active);
            _server2.__start(active);
            _server3.__start(active);
            _server4.__start(active);
        }

        public final void
        __end() {
            _server1.__end();
            _server2.__end();
            _server3.__end();
            _server4.__end();
        }

        private final ObjectServer _server1;
        private final ObjectServer _server2;
        private final ObjectServer _server3;
        private final ObjectServer _server4;
    }

    /**
     * Returns __ex's answer when it completes normally. After any caught failure it returns true,
     * because the failure has already been reported through call.throwException.
     */
    protected final boolean
    __ex__(long handle, String method, long handle2) throws Exception {
        ServerCall call = new ServerCall(handle);
        IputStream stream = new IputStream(handle2);
        try {
            return __ex(call, method, stream);
        }
        catch(CallException ex) {
            call.throwException(ex._error);
        }
        catch(Exception ex) {
            call.throwException(ex);
        }
        catch(Throwable ex) {
            Util.logWarning("Common", "ObjectServer: __ex__ exception {}", ex.getMessage());
            call.throwException(new CallError("B01", 0x01A6, ex.getMessage(),
                ex.getStackTrace()[0].getFileName(), ex.getStackTrace()[0].getLineNumber()));
        }
        return true;
    }

    /**
     * Returns true when this servant handled the method, or false so that a composite server tries
     * its next member.
     */
    public abstract boolean
    __ex(ServerCall call, String method, IputStream stream) throws Exception;

    /**
     * No-op hooks. Subclasses override them, and the composite servers forward them to every
     * member.
     */
    public void
    __start(boolean active) {
    }

    public void
    __end() {
    }
}
