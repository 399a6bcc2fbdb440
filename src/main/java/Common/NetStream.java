/*
 * Wraps an existing native stream handle; unlike the other wrappers it has no constructor that
 * creates the native object. Each method forwards thisObj() to a static native and returns its
 * result unchanged. The nested Receiver is the callback contract: implementations must supply
 * onSendPkt, onIputData and onOputData, while onStreamReset and onSendWantKbps do nothing unless
 * overridden.
 */
package Common;

public final class NetStream extends NativeObject
{
    protected void __release(long obj)
    {
        // Invoked by finalize with the stored handle.
        release(obj);
    }

    private static native void release(long obj);

    private static native void close(long obj);

    private static native boolean isDisconnect(long obj, int timeout_ms, int death_timeout_ms);

    private static native boolean setKbps(long obj, int kb_readin, int kb_readout, int kb_send);

    private static native boolean setFragTimeout(long obj, int frag_timeout);

    private static native boolean setSendReset(long obj);

    private static native boolean sendData(long obj, byte[] data);

    private static native boolean recvPkt(long obj, byte[] pkt);

    private static native long getSendOffset(long obj);

    private static native long getRecvOffset(long obj);

    private static native boolean sendCompleted(long obj);

    private static native void setParam(long obj, String key, String value);

    private static native String getParam(long obj, String key);

    public static abstract class Receiver
    {
        public void onStreamReset(int iSt)
        {
        }

        public abstract void onSendPkt(byte[] pkt);

        public void onSendWantKbps(int kbps)
        {
        }

        public abstract byte[] onIputData(long saddr);

        public abstract void onOputData(long saddr, byte[] pkt);
    }

    public NetStream(long obj) throws Exception
    {
        // A zero handle is rejected by the NativeObject constructor with an exception.
        super(obj);
    }

    public void close()
    {
        close(thisObj());
    }

    public boolean isDisconnect(int timeout_ms, int death_timeout_ms)
    {
        return isDisconnect(thisObj(), timeout_ms, death_timeout_ms);
    }

    public boolean setKbps(int kb_readin,
                        int kb_readout,
                        int kb_send)
    {
        // The three limits reach native code in the order kb_readin, kb_readout, kb_send; a false
        // result comes from the native side.
        return setKbps(thisObj(), kb_readin, kb_readout, kb_send);
    }

    public boolean setFragTimeout(int frag_timeout)
    {
        return setFragTimeout(thisObj(), frag_timeout);
    }

    public boolean setSendReset()
    {
        return setSendReset(thisObj());
    }

    public boolean sendData(byte[] data)
    {
        return sendData(thisObj(), data);
    }

    public boolean recvPkt(byte[] pkt)
    {
        return recvPkt(thisObj(), pkt);
    }

    public long getSendOffset()
    {
        return getSendOffset(thisObj());
    }

    public long getRecvOffset()
    {
        return getRecvOffset(thisObj());
    }

    public boolean sendCompleted()
    {
        return sendCompleted(thisObj());
    }

    public void setParam(String key, String value)
    {
        setParam(thisObj(), key, value);
    }

    public String getParam(String key)
    {
        return getParam(thisObj(), key);
    }
}
