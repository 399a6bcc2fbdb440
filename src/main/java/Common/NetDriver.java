/*
 * Java front end for a native network driver. setup creates the native driver for a given cpCount,
 * and each instance method forwards thisObj() to a matching static native. listen and connect
 * return a NetSender for the new endpoint, or null after logging a warning when one cannot be
 * made. resolveHosts decodes a native result stream into two string sets, and the statistics
 * getters pass native values through unchanged.
 */
package Common;

import java.util.HashSet;
import java.util.Set;

public class NetDriver extends NativeObject
{
    /**
     * Called from finalize with the stored handle, so the native driver is released when this
     * wrapper is collected.
     */
    protected void __release(long obj)
    {
        release(obj);
    }

    private static native long setup(int cpCount);

    private static native void shutdown(long obj);

    private static native void release(long obj);

    private static native long watchDogCheck(long obj, int timeout_ms);

    private static native void setDefaultIpv6(long obj, boolean b);

    private static native boolean getDefaultIpv6(long obj);

    private static native void setNetworkChanged(long obj);

    public static native void setNetSuspend(boolean b);

    private static native long listen(long obj, String host1, String host2, int port, long receiver, boolean b);

    private static native long connect(long obj, String host1, String host2, int port, String remoteAddr, int remotePort, long receiver, boolean b);

    private static native void setConfig(long obj, String key, String value);

    private static native String getConfig(long obj, String key);

    private static native double sendAvgKbps(long obj);

    private static native double recvAvgKbps(long obj);

    private static native int sendAvgPkts(long obj);

    private static native int recvAvgPkts(long obj);

    private static native long totalSendBytes(long obj);

    private static native long totalRecvBytes(long obj);

    private static native long totalSendPkts(long obj);

    private static native long totalRecvPkts(long obj);

    private static native long resolveHosts(long obj, String host);

    public NetDriver(int cpCount) throws Exception
    {
        // A zero handle from setup makes the NativeObject constructor throw, so a constructed
        // driver always holds a nonzero handle.
        super(setup(cpCount));
    }

    public NetDriver(long obj) throws Exception
    {
        // Wraps an existing driver handle; zero is rejected the same way.
        super(obj);
    }

    public void shutdown()
    {
        shutdown(thisObj());
    }

    public long watchDogCheck(int timeout_ms)
    {
        return watchDogCheck(thisObj(), timeout_ms);
    }

    public void setDefaultIpv6(boolean b)
    {
        setDefaultIpv6(thisObj(), b);
    }

    public boolean getDefaultIpv6()
    {
        return getDefaultIpv6(thisObj());
    }

    public void setNetworkChanged()
    {
        setNetworkChanged(thisObj());
    }

    public NetSender listen(String proto, String host, int port, NetReceiver receiver, boolean bReusePort)
    {
        try
        {
            // The receiver's handle, or zero when receiver is null, is passed down. A zero handle
            // returned by the native call makes new NetSender throw, which lands in the catch
            // below and becomes a null result.
            return new NetSender(listen(thisObj(), proto, host, port, nativeObj(receiver), bReusePort));
        }
        catch(Exception e)
        {
            Util.logWarning("Common", "NetDriver: listen {}://{}:{} exception {}", proto, host, port, e.getMessage());
            return null;
        }
    }

    public NetSender connect(String proto, String host, int port, String remoteAddr, int remotePort, NetReceiver receiver, boolean bReusePort)
    {
        try
        {
            // Same path as listen, with the remote address and port added; failure of any kind
            // yields null after logging.
            return new NetSender(connect(thisObj(), proto, host, port, remoteAddr, remotePort, nativeObj(receiver), bReusePort));
        }
        catch(Exception e)
        {
            Util.logWarning("Common", "NetDriver: connect {}://{}:{}->{}:{} exception {}", proto, host, port, remoteAddr, remotePort, e.getMessage());
            return null;
        }
    }

    public void setConfig(String key, String value)
    {
        setConfig(thisObj(), key, value);
    }

    public String getConfig(String key)
    {
        return getConfig(thisObj(), key);
    }

    public double sendAvgKbps()
    {
        return sendAvgKbps(thisObj());
    }

    public double recvAvgKbps()
    {
        return recvAvgKbps(thisObj());
    }

    public int sendAvgPkts()
    {
        return sendAvgPkts(thisObj());
    }

    public int recvAvgPkts()
    {
        return recvAvgPkts(thisObj());
    }

    public long totalSendBytes()
    {
        return totalSendBytes(thisObj());
    }

    public long totalRecvBytes()
    {
        return totalRecvBytes(thisObj());
    }

    public long totalSendPkts()
    {
        return totalSendPkts(thisObj());
    }

    public long totalRecvPkts()
    {
        return totalRecvPkts(thisObj());
    }

    public boolean resolveHosts(String host, Set<String> addrs, Set<String> names)
    {
        try
        {
            // The native call returns a stream handle laid out as an int count of address strings,
            // those strings, then an int count of name strings and those strings.
            IputStream is = new IputStream(resolveHosts(thisObj(), host));
            // The counts and strings must be read in order even when the caller passed null, so a
            // throwaway set stands in; its contents are not returned.
            if(addrs == null)
            {
                addrs = new HashSet<>();
            }
            int cc = is.readInt();
            for(int i = 0; i < cc; ++i)
            {
                addrs.add(is.readString());
            }
            if(names == null)
            {
                names = new HashSet<>();
            }
            cc = is.readInt();
            for(int i = 0; i < cc; ++i)
            {
                names.add(is.readString());
            }
        }
        catch(Exception e)
        {
            // Any exception from the native call or the stream reads is logged and reported as
            // false; the sets may already hold some entries by then.
            Util.logWarning("Common", "NetDriver: resolveHosts {} exception {}", host, e.getMessage());
            return false;
        }

        return true;
    }
}
