/*
 * Wraps a native receiver built around a Java Receiver callback object. Receiver must supply
 * recv(byte[]) and may override hooks for connection and send readiness, close, incoming
 * connections and TLS verification; these do nothing by default.
 */
package Common;

public final class NetReceiver extends NativeObject
{
    public static abstract class Receiver
    {
        public abstract void recv(byte[] data);

        /**
         * The default form drops flags and recvAddr and forwards to the one-argument recv.
         */
        public void recv(int flags, int recvAddr, byte[] data)
        {
            recv(data);
        }

        public void onConnReady()
        {
        }

        public void onSendReady()
        {
        }

        public void onConnClose()
        {
        }

        public Receiver recvConnection(NetSender sender)
        {
            return null;
        }

        public int onTlsVerify(int flags)
        {
            return 0;
        }

        protected final Receiver recvConnection__(long senderObj)
        {
            try
            {
                // A zero handle makes NetSender's constructor throw; that is logged and null is
                // returned, the same result as the default recvConnection.
                return recvConnection(new NetSender(senderObj));
            }
            catch (Exception e)
            {
                Util.logWarning("Common", "NetReceiver: recvConnection exception {}", e.getMessage());
                return null;
            }
        }
    }

    protected void __release(long obj)
    {
        release(obj);
    }

    private static native long setup(Receiver receiver);

    private static native void release(long obj);

    public NetReceiver(Receiver receiver) throws Exception
    {
        super(setup(receiver));
    }

    public NetReceiver(long obj) throws Exception
    {
        super(obj);
    }
}
