/*
 * Holds a native log context handle and sets named entries on it. An entry comes from a single
 * string with an optional sequence number, or from a string map, set or list, and each collection
 * kind goes to its own native entry point.
 */
package Common;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 日志上下文
 */
public final class LogContext extends NativeObject {
    public LogContext() throws Exception {
        super(setup());
    }

    /**
     * Same as the three-argument form with seqNo 0.
     */
    public void setContext(String key, String value) {
        setContext(thisObj(), key, value, 0);
    }

    public void setContext(String key, String value, int seqNo) {
        setContext(thisObj(), key, value, seqNo);
    }

    public void setContext(String key, Map<String, String> values) {
        setContextStrStrMap(thisObj(), key, values);
    }

    /**
     * The native methods take Object, so the collection kind is fixed by the Java overload that
     * the caller's declared type selects at compile time.
     */
    public void setContext(String key, Set<String> values) {
        setContextStrSet(thisObj(), key, values);
    }

    public void setContext(String key, List<String> values) {
        setContextStrVec(thisObj(), key, values);
    }

    @Override
    protected void __release(long obj) {
        release(obj);
    }

    private static native long setup();
    private static native void release(long obj);
    private static native void setContext(long obj, String key, String value, int seqNo);
    private static native void setContextStrStrMap(long obj, String key, Object values);
    private static native void setContextStrSet(long obj, String key, Object values);
    private static native void setContextStrVec(long obj, String key, Object values);
}
