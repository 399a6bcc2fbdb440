/*
 * Represents one incoming server call held by a native handle. It gives a servant the call's
 * input, parameters, object id, connection and trace context, and lets it send back a result or an
 * error. The methods that return a wrapper object (IputStream, CallParams, VerList, Connection,
 * Adapter) build it from a handle the native side returns. If that construction throws, they log a
 * warning and return null, so callers must check for null. ObjectServer.__ex__ creates one of
 * these for each dispatched call.
 */
package Common;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ServerCall extends NativeObject {
    public
    ServerCall(long handle) throws Exception {
        super(handle);
    }

    @Override
    protected void __release(long handle) {
        release(thisObj());
    }

    /**
     * Passes data to the native start and wraps the returned handle as an input stream, or returns
     * null on failure.
     */
    public IputStream
    start(byte[] data) {
        try {
            return new IputStream(start(thisObj(), data));
        }
        catch(Exception ex) {
            Util.logWarning("Common", "ServerCall: start exception {}", ex.getMessage());
            return null;
        }
    }

    public boolean
    cacheLoad() {
        return cacheLoad(thisObj());
    }

    public void
    cacheSave(int magic) {
        cacheSave(thisObj(), magic);
    }

    /**
     * Sends the reply code and output stream; the stream is passed to native code as an object,
     * not as its handle.
     */
    public void
    cmdResult(int ret, OputStream data) {
        cmdResult(thisObj(), ret, data);
    }

    /**
     * Reports an error of the package's Exception type using only its reason and location fields.
     */
    public void
    throwException(Exception ex) {
        throwException(thisObj(), ex._reason, ex._location);
    }

    /**
     * Reports a whole CallError through a separate native entry point.
     */
    public void
    throwException(CallError error) {
        throwCallError(thisObj(), error);
    }

    /**
     * Returns null when the returned handle cannot be wrapped. getParam below reads a single value
     * by name without building the wrapper.
     */
    public CallParams
    getParams() {
        try {
            return new CallParams(getParams(thisObj()));
        }
        catch(Exception ex) {
            Util.logWarning("Common", "ServerCall: getParams exception {}", ex.getMessage());
            return null;
        }
    }

    public String
    getParam(String name) {
        return getParam(thisObj(), name);
    }

    public String
    getOid() {
        return getOid(thisObj());
    }

    public byte[]
    getMagic() {
        return getMagic(thisObj());
    }

    public VerList
    verList() {
        try {
            return new VerList(verList(thisObj()));
        }
        catch(Exception ex) {
            Util.logWarning("Common", "ServerCall: verList exception {}", ex.getMessage());
            return null;
        }
    }

    public Connection
    getConnection() {
        try {
            return new Connection(getConnection(thisObj()));
        }
        catch(Exception ex) {
            Util.logWarning("Common", "ServerCall: getConnection exception {}", ex.getMessage());
            return null;
        }
    }

    public Adapter
    getAdapter() {
        try {
            return new Adapter(getAdapter(thisObj()));
        }
        catch(Exception ex) {
            Util.logWarning("Common", "ServerCall: getAdapter exception {}", ex.getMessage());
            return null;
        }
    }

    public String
    getRemoteHost(boolean ipv6) {
        return getRemoteHost(thisObj(), ipv6);
    }

    public String
    getRemoteIpaddr(boolean ipv6) {
        return getRemoteIpaddr(thisObj(), ipv6);
    }

    public void
    setError(CallError error) {
        setError(thisObj(), error);
    }

    public void
    setReason(String reason) {
        setReason(thisObj(), reason);
    }

    public void
    setParams(CallParams params) {
        setParams(thisObj(), params);
    }

    /**
     * Stores a string context entry with an extra int; the two-argument form passes 0 for it.
     */
    public void
    setContext(String key, String value, int v) {
        setContext(thisObj(), key, value, v);
    }

    public void
    setContext(String key, String value) {
        setContext(thisObj(), key, value, 0);
    }

    /**
     * The map, set and list forms each use their own native setter.
     */
    public void
    setContext(String key, Map<String, String> value) {
        setContextStrStrMap(thisObj(), key, value);
    }

    public void
    setContext(String key, Set<String> value) {
        setContextStrSet(thisObj(), key, value);
    }

    public void
    setContext(String key, List<String> value) {
        setContextStrVec(thisObj(), key, value);
    }

    /**
     * Expects three strings in the order trace id, span id, parent id. Any Throwable, including
     * one from a shorter array or a null result, yields null, and unlike the other accessors
     * nothing is logged.
     */
    public SpanContext
    getTraceContext() {
        try {
            String[] tmp = getTraceContext(thisObj());
            return new SpanContext(tmp[0], tmp[1], tmp[2]);
        }
        catch(Throwable ex) {
            return null;
        }
    }

    private static native long start(long handle, byte[] data);

    private static native void release(long handle);

    private static native boolean cacheLoad(long handle);

    private static native void cacheSave(long handle, int magic);

    private static native void cmdResult(long handle, int ret, Object data);

    private static native void throwCallError(long handle, Object ex);

    private static native void throwException(long handle, String reason, String location);

    private static native String getOid(long handle);

    private static native byte[] getMagic(long handle);

    private static native long verList(long handle);

    private static native String getRemoteHost(long handle, boolean ipv6);

    private static native String getRemoteIpaddr(long handle, boolean ipv6);

    private static native void setError(long handle, Object err);

    private static native void setReason(long handle, String reason);

    private static native void setParams(long handle, Object params);

    private static native void setContext(long handle, String key, String value, int v);

    private static native void setContextStrStrMap(long handle, String key, Object c);

    private static native void setContextStrSet(long handle, String key, Object c);

    private static native void setContextStrVec(long handle, String key, Object c);

    private static native long getParams(long handle);

    private static native String getParam(long handle, String name);

    private static native long getConnection(long handle);

    private static native long getAdapter(long handle);

    private static native String[] getTraceContext(long handle);
}
