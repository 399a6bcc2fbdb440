/*
 * Handle wrapper for a native sending endpoint, as returned by NetDriver.listen and connect and
 * passed to Receiver.recvConnection. Each method forwards thisObj() to a static native. getLocal
 * and getRemote read an address string and then an int port from a native result stream into
 * holders supplied by the caller.
 */
package Common;

import java.util.Map;

public final class NetSender extends NativeObject
{
    protected void __release(long obj)
    {
        release(obj);
    }

    private static native void release(long obj);

    private static native int send1(long obj, byte[] data);

    private static native int send2(long obj, int flags, int sendAddr, byte[] data);

    private static native void close(long obj);

    private static native boolean isSendReady(long obj);

    private static native boolean isClosed(long obj);

    private static native void setBufSize(long obj, int sndbuf, int rcvbuf);

    private static native void setParams(long obj, String[] params);

    private static native String getParam(long obj, String name);

    private static native String protocol(long obj);

    private static native int getSocket(long obj);

    private static native long getLocal(long obj);

    private static native long getRemote(long obj);

    public NetSender(long obj) throws Exception
    {
        super(obj);
    }

    public int send(byte[] data)
    {
        // Returns the native result unchanged.
        return send1(thisObj(), data);
    }

    public int send(int flags, int sendAddr, byte[] data)
    {
        return send2(thisObj(), flags, sendAddr, data);
    }

    public void close()
    {
        close(thisObj());
    }

    public boolean isSendReady()
    {
        return isSendReady(thisObj());
    }

    public boolean isClosed()
    {
        return isClosed(thisObj());
    }

    public void setBufSize(int sndbuf, int rcvbuf)
    {
        setBufSize(thisObj(), sndbuf, rcvbuf);
    }

    public void setParams(Map<String, String> params)
    {
        // The map is flattened by Util.strMap2Vector into a String array before it crosses to
        // native code.
        setParams(thisObj(), Util.strMap2Vector(params));
    }

    public String getParam(String name)
    {
        return getParam(thisObj(), name);
    }

    public String protocol()
    {
        return protocol(thisObj());
    }

    public int getSocket()
    {
        return getSocket(thisObj());
    }

    public boolean getLocal(Holder.String addr, Holder.Int port)
    {
        try
        {
            IputStream is = new IputStream(getLocal(thisObj()));
            // A null holder is replaced by a local one so the stream is still read in order; the
            // value then goes nowhere the caller can see.
            if(addr == null)
            {
                addr = new Holder.String();
            }
            // Field order is fixed: the string must be read before the int.
            addr.value = is.readString();

            if(port == null)
            {
                port = new Holder.Int();
            }
            port.value = is.readInt();
        }
        catch(Exception e)
        {
            // Returns false if any step throws, possibly with addr already filled.
            Util.logWarning("Common", "NetSender: getLocal exception {}", e.getMessage());
            return false;
        }

        return true;
    }

    public boolean getRemote(Holder.String addr, Holder.Int port)
    {
        try
        {
            // Same layout and null handling as getLocal, for the remote end.
            IputStream is = new IputStream(getRemote(thisObj()));
            if(addr == null)
            {
                addr = new Holder.String();
            }
            addr.value = is.readString();

            if(port == null)
            {
                port = new Holder.Int();
            }
            port.value = is.readInt();
        }
        catch(Exception e)
        {
            Util.logWarning("Common", "NetSender: getRemote exception {}", e.getMessage());
            return false;
        }

        return true;
    }
}
