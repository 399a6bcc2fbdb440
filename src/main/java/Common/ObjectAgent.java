/*
 * Proxy for a native remote object agent. Configuration setters, request calls and static helpers
 * for error and call context all forward to natives, keyed by the agent's handle where one is
 * needed. ex_sync variants get back a native long array: slot 0 is the int result, slot 1 an
 * output stream handle and, in the error variants, slot 2 a CallError handle. ex_async hands a
 * callback and cookie to native code instead. Static getters wrap a native handle only when it is
 * nonzero and return null otherwise, and Listener wraps raw handles before calling user code.
 */
package Common;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObjectAgent extends NativeObject
{
    /**
     * Callback type set with setAgentListener; the double-underscore methods take raw handles and
     * convert them, while the abstract ones take wrapper objects.
     */
    public abstract static class Listener
    {
        public abstract Connection onGetConnection(ObjectAgent expiredAgent, String addr);

        public abstract void onChangeConnection(ObjectAgent agent, Connection conn);

        protected long onGetConnection__(long expiredAgentObj, String addr)
        {
            try
            {
                // The returned Connection becomes its handle via nativeObj, with null mapping to
                // zero. A zero expiredAgentObj makes the ObjectAgent constructor throw, which is
                // logged and also yields zero.
                return nativeObj(onGetConnection(new ObjectAgent(expiredAgentObj), addr));
            }
            catch(Exception e)
            {
                Util.logWarning("Common", "ObjectAgent: onGetConnection exception {}", e.getMessage());
                return 0;
            }
        }

        protected void onChangeConnection__(long agentObj, long connObj)
        {
            try
            {
                // A zero agentObj makes the ObjectAgent constructor throw, so onChangeConnection
                // is skipped and only a warning is logged.
                onChangeConnection(new ObjectAgent(agentObj), new Connection(connObj));
            }
            catch(Exception e)
            {
                Util.logWarning("Common", "ObjectAgent: onChangeConnection exception {}", e.getMessage());
            }
        }
    }

    protected void __release(long obj)
    {
        release(obj);
    }

    private static native void release(long obj);

    public ObjectAgent(long obj) throws Exception
    {
        super(obj);
    }

    public static native String getErrorCode();
    public static native String getErrorContext(String key);
    public static native String getLastReason();
    public static native String getLastReasonLegacy();
    public static native String getBackTrace(boolean verbose);
    public static native String getLogInfo(int depth);
    public static native String getRootCauseCode();
    public static native String getRootLocation();
    public static native String getRootReason();

    private static native void setUrgent(long obj, boolean b);

    private static native void setConnCache(long obj, boolean b);

    private static native void setStable(long obj, boolean b);

    private static native void setCircuitBreaker(long obj, boolean b, int mincapacity, int duration_ms, int errRate);

    private static native void setRqstTimeout(long obj, int ms);

    private static native void setNetworkErrorRetry(long obj, int times);

    private static native void setRqstRandom(long obj, boolean reorder);

    private static native void cancelRqsts(long obj);

    private static native boolean setRouter(long obj, Object router, boolean bext);

    private static native void setParams(long obj, Object params);

    private static native void setAgentListener(long obj, Listener listener);

    private static native long[] exSync(long obj, String method, Object in, Object ctx, Object logCtx) throws Exception;

    private static native long getNativeLastParams();

    private static native long getNativeErrorStack();

    private static native long getNativeErrorContext();

    private native static long[] exSyncWithError(long obj, String method, Object in, Object ctx, Object logCtx) throws Exception;

    private static native void exAsync(long obj, AgentAsync cb, String method, Object in, Object ctx, Object cookie, Object caller) throws Exception;

    private static native long[] processException(int type, Object ravih);

    private static native void processCallExceptionFinal(Object ex);

    private static native void processFinal1(Object ravih);

    private static native void processFinal2(String reason, String location);

    private static native void processFirst1(int type, Object ravih) throws Exception;

    private static native void throwException(AgentAsync cb, String reason, String location, Object cookie);

    private static native void throwCallException(AgentAsync cb, Object ex, Object cookie);

    private static native long getConnection(long obj);

    private static native void setContextStrStrMap(String name, Object value);

    private static native void setContextStrSet(String name, Object value);

    private static native void setContextStrVec(String name, Object value);

    private static native void setContext(String name, String value, int lt);

    private static native long verList(long obj, String protocol);

    private static native long formatVersionError(String verstring);

    public Connection getConnection()
    {
        try
        {
            // Any exception while wrapping the native result is logged and reported as null.
            return new Connection(getConnection(thisObj()));
        }
        catch(Exception e)
        {
            Util.logWarning("Common", "ObjectAgent: getConnection exception {}", e.getMessage());
            return null;
        }
    }

    public void setUrgent(boolean b)
    {
        setUrgent(thisObj(), b);
    }

    public void setConnCache(boolean b)
    {
        setConnCache(thisObj(), b);
    }

    public void setStable(boolean b)
    {
        setStable(thisObj(), b);
    }

    public void setCircuitBreaker(boolean b, int mincapacity, int duration_ms, int errRate)
    {
        // The enabled flag and the three tuning values pass through unchanged.
        setCircuitBreaker(thisObj(), b, mincapacity, duration_ms, errRate);
    }

    public void setRqstTimeout(int ms)
    {
        setRqstTimeout(thisObj(), ms);
    }

    public void setNetworkErrorRetry(int times)
    {
        setNetworkErrorRetry(thisObj(), times);
    }

    public void setRqstRandom(boolean reorder)
    {
        setRqstRandom(thisObj(), reorder);
    }

    public void cancelRqsts()
    {
        cancelRqsts(thisObj());
    }

    public boolean setRouter(ObjectAgent router)
    {
        // Shorthand for setRouter with bext set to false.
        return setRouter(thisObj(), router, false);
    }

    public boolean setRouter(ObjectAgent router, boolean bext)
    {
        return setRouter(thisObj(), router, bext);
    }

    public void setParams(CallParams params)
    {
        setParams(thisObj(), params);
    }

    public void setAgentListener(Listener listener)
    {
        setAgentListener(thisObj(), listener);
    }

    public VerList verList(String protocol)
    {
        try
        {
            return new VerList(verList(thisObj(), protocol));
        }
        catch(Exception e)
        {
            Util.logWarning("Common", "ObjectAgent: verList exception {}", e.getMessage());
            return null;
        }
    }

    // normal
    public int ex_sync(String method, OputStream params, IputStream.Holder out, CallParams context) throws Exception
    {
        // The natives receive the stream and context objects themselves, not handles; logCtx is
        // null in this overload.
        long[] ret = exSync(thisObj(), method, params, context, null);

        // The output handle in ret[1] is wrapped only when the caller passes a holder.
        if(out != null)
        {
            out.value = new IputStream(ret[1]);
        }

        // The call's int result travels in slot 0 of the long array and is narrowed back here.
        return (int) ret[0];
    }

    public void ex_async(AgentAsync cb, String method, OputStream in, CallParams ctx, Object cookie) throws Exception
    {
        exAsync(thisObj(), cb, method, in, ctx, cookie, null);
    }

    // with logContext
    public int ex_sync(String method, OputStream params, IputStream.Holder out, CallParams context, LogContext logContext) throws Exception
    {
        // Same as the four-argument overload, except that logContext reaches the native call.
        long[] ret = exSync(thisObj(), method, params, context, logContext);

        if(out != null)
        {
            out.value = new IputStream(ret[1]);
        }

        return (int) ret[0];
    }

    public void ex_async(AgentAsync cb, String method, OputStream in, CallParams ctx, Object cookie, LogContext logContext) throws Exception
    {
        exAsync(thisObj(), cb, method, in, ctx, cookie, logContext);
    }

    // 同时返回 CallError
    public int ex_sync(String method, OputStream params, IputStream.Holder out,
                              CallParams context, CallError.Holder err) throws Exception
    {
        // Same layout as exSync plus slot 2, a CallError handle, which is wrapped only when err is
        // non-null.
        long[] ret = exSyncWithError(thisObj(), method, params, context, null);

        if(out != null)
        {
            out.value = new IputStream(ret[1]);
        }

        if(err != null)
        {
            err.value = new CallError(ret[2]);
        }

        return (int) ret[0];
    }

    public int ex_sync(String method, OputStream params, IputStream.Holder out,
                              CallParams context, CallError.Holder err, LogContext logContext) throws Exception
    {
        // Error variant that also passes logContext down.
        long[] ret = exSyncWithError(thisObj(), method, params, context, logContext);

        if(out != null)
        {
            out.value = new IputStream(ret[1]);
        }

        if(err != null)
        {
            err.value = new CallError(ret[2]);
        }

        return (int) ret[0];
    }

    public static CallParams getLastParams() throws Exception
    {
        long obj = getNativeLastParams();

        // Checking for zero here returns null before the handle reaches the CallParams
        // constructor.
        if(obj == 0)
        {
            return null;
        }

        return new CallParams(obj);
    }

    public static ErrorStack getErrorStack() throws Exception
    {
        long obj = getNativeErrorStack();

        if(obj == 0)
        {
            return null;
        }

        return new ErrorStack(obj);
    }

    public static CallParams getErrorContext() throws Exception
    {
        // Same zero check as getLastParams, for the error context handle.
        long obj = getNativeErrorContext();

        if(obj == 0)
        {
            return null;
        }

        return new CallParams(obj);
    }

    // 处理同步调用异常
    public static void processFirst(
            int r_type,
            IputStream ravih) throws Exception
    {
        processFirst1(r_type, ravih);
    }

    // 处理普通异步调用异常，使用 reason 机制
    public static void processFinal(IputStream ravih)
    {
        // The stream object itself is handed to native code.
        processFinal1(ravih);
    }

    // 处理同步调用异常
    public static void processFinal(Exception ex)
    {
        // Only the exception's _reason and _location fields cross to native code.
        processFinal2(ex._reason, ex._location);
    }

    // 抛出异常，使用 reason 机制
    public static void throwException(AgentAsync cb, Exception ex, Object cookie)
    {
        throwException(cb, ex._reason, ex._location, cookie);
    }

    public static boolean processException(int r_type, IputStream ravih, CallError.Holder err) throws Exception
    {
        // Slot 0 is a flag, with nonzero meaning true; slot 1 is the handle for the CallError.
        long[] ret = processException(r_type, ravih);
        // The CallError is built before err is checked, so anything its constructor throws
        // propagates even when the caller passed no holder.
        CallError err_ = new CallError(ret[1]);

        if(err != null)
        {
            err.value = err_;
        }

        return ret[0] != 0;
    }

    // 使用 CallError
    // 生成版本错误
    public static CallError versionError(String strver) throws Exception
    {
        // Wraps the native handle built from strver in a CallError.
        return new CallError(formatVersionError(strver));
    }

    // 处理同步调用异常
    public static void processFinal(CallException ex)
    {
        // The exception's _error object is passed as it is.
        processCallExceptionFinal(ex._error);
    }

    // 抛出异常
    public static void throwException(AgentAsync cb, CallException ex, Object cookie)
    {
        // cb, the _error object and cookie go through unchanged.
        throwCallException(cb, ex._error, cookie);
    }

    public static void setContext(String name, String value)
    {
        // Plain string values are sent with lt set to 0.
        setContext(name, value, 0);
    }

    public static void setContext(String name, Map<String, String> value)
    {
        setContextStrStrMap(name, value);
    }

    public void setContext(String name, Set<String> value)
    {
        // Set and List values go as Objects to a separate native for each collection type.
        setContextStrSet(name, value);
    }

    public void setContext(String name, List<String> value)
    {
        setContextStrVec(name, value);
    }

}
