package Common;

/**
 * Wrapper over a native connection handle; the handle is always supplied by the caller or by
 * native code, never created here.
 */
public final class Connection extends NativeObject
{
  /// @cond INTERNAL
  public
  Connection(long thisVal)
    throws Exception
  {
    super(thisVal);
  }

  @Override
  protected void
  __release(long thisVal)
  {
    // Unlike the other wrappers, this one frees the handle it is given rather than calling
    // thisObj().
    release(thisVal);
  }
  /// @endcond

  /**
   * Connection closed listener.
   */
  public static abstract class Listener
  {
    /**
     * override this callback if need handle connection closed event. 
     * @param conn The connection pointer.
     */
    public abstract void onConnClose(Connection conn);

    /**
     * override this callback if need handle connection ready event. 
     * @param conn The connection pointer.
     */
    public abstract void onConnReady(Connection conn);

    /**
     * override this callback if need handle connection reset event. 
     * @param conn The connection pointer.
     */
    public abstract void onConnReset(Connection conn);

    /// @cond INTERNAL
    protected void
    onConnReady__(long thisVal)
    {
      // Native code calls this hook with a raw handle; it is wrapped in a new Connection for every
      // event.
      try {
	onConnReady(new Connection(thisVal));
      }
      catch (Exception ex) {
	Util.logWarning("Common", "Connection: onConnReady exception {}",
	  ex.getMessage());
      }
    }

    protected void
    onConnClose__(long thisVal)
    {
      try {
	onConnClose(new Connection(thisVal));
      }
      catch (Exception ex) {
	Util.logWarning("Common", "Connection: onConnClose exception {}",
	  ex.getMessage());
      }
    }

    protected void
    onConnReset__(long thisVal)
    {
      try {
	onConnReset(new Connection(thisVal));
      }
      catch (Exception ex) {
	Util.logWarning("Common", "Connection: onConnReset exception {}",
	  ex.getMessage());
      }
    }
    /// @endcond
  }

  /**
   * Connect to remote host with a data sender.
   * @param sender The data sender instance.
   */
  public boolean
  connect(NetSender sender)
  {
    // Passes the sender's native handle, not the Java object.
    return connect(thisObj(), nativeObj(sender));
  }

  /**
   * get the data receiver instance of this connection.
   * @return The data receiver instance.
   */
  public NetReceiver
  getReceiver()
  {
    try {
      // Returns null rather than throwing if wrapping the native handle fails.
      return new NetReceiver(getReceiver(thisObj()));
    }
    catch (Exception ex) {
      Util.logWarning("Common", "Connection: getReceiver exception {}",
      ex.getMessage());
      return null;
    }
  }

  /**
   * create a data communication agent to talk with the remote host.
   * @param host The remote host.
   * @param secure Indicate if need create a secure agent.
   * @return The data communication agent pointer.
   */
  public ObjectAgent
  createAgent(String host, boolean secure)
  {
    try {
      return new ObjectAgent(createAgent(thisObj(), host, secure));
    }
    catch (Exception ex) {
      Util.logWarning("Common", "Connection: createAgent exception {}",
      ex.getMessage());
      return null;
    }
  }

  /* Create a communication agent for the specified object id */
  public ObjectAgent
  createAgent(ObjectId objectId, boolean secure)
  {
    try {
      // The object id is encoded into a host string, with an empty second argument, and then uses
      // the same native createAgent as the string form.
      return new ObjectAgent(createAgent(thisObj(),
	      Util.encodeObjectId(objectId, ""), secure));
    }
    catch (Exception ex) {
      Util.logWarning("Common", "Connection: createAgent exception {}",
      ex.getMessage());
      return null;
    }
  }

  /**
   * add a server to handle request in the connection.
   * @param name The name of the server.
   * @param server The server instance.
   * @return The return value.
   */
  public boolean
  addServer(String name, ObjectServer server)
  {
    // The server object itself goes to native code; it is not converted to a handle.
    return addServer(thisObj(), name, server);
  }

  /**
   * remove a server from this connection.
   * @param name The server name.
   */
  public void
  removeServer(String name)
  {
    removeServer(thisObj(), name);
  }

  /**
   * set app adapter proxy to read object ids from data.
   * @param adapter The adapter proxy.
   * @return The return value.
   */
  public boolean
  setAdapter(Adapter adapter)
  {
    // The adapter goes across as its native handle.
    return setAdapter(thisObj(), nativeObj(adapter));
  }

  /**
   * set the idle timeout of this connection.
   * @param seconds The timeout value in seconds.
   */
  public void
  setIdleTimeout(int seconds)
  {
    setIdleTimeout(thisObj(), seconds);
  }

  /**
   * get connection protocol.
   * @return The connection protocol.
   */
  public String
  getProtocol()
  {
    return getProtocol(thisObj());
  }

  /**
   * get remote host in the connection.
   * @param ipport Indicate if need return the remote ip:port.
   * @return The far point of this connection.
   */
  public String
  getRemoteHost(boolean ipport)
  {
    return getRemoteHost(thisObj(), ipport);
  }

  /**
   * get the ipaddr of the remote host.
   * @return The connection ipaddr.
   */
  public String
  getRemoteIpaddr()
  {
    return getRemoteIpaddr(thisObj());
  }

  /**
   * get data sender instance of this connection.
   * @return The data sender instance.
   */
  public NetSender
  getSender()
  {
    try {
      return new NetSender(getSender(thisObj()));
    }
    catch (Exception ex) {
      Util.logWarning("Common", "Connection: getSender exception {}",
      ex.getMessage());
      return null;
    }
  }

  /**
   * get active data sender instance of this connection.
   * @return The active data sender instance.
   */
  public NetSender
  getActiveSender()
  {
    try {
      return new NetSender(getActiveSender(thisObj()));
    }
    catch (Exception ex) {
      Util.logWarning("Common", "Connection: getActiveSender exception {}",
      ex.getMessage());
      return null;
    }
  }

  /**
   * check if this connection is connected.
   * @return The return value.
   */
  public boolean
  isConnected()
  {
    return isConnected(thisObj());
  }

  /** 
   * check if this connection is released.
   * @return The return value.
   */
  public boolean
  isReleased()
  {
    // This goes through thisObj(), so it calls native code on the handle this wrapper holds.
    return isReleased(thisObj());
  }
  
  /**
   * release the connection.
   */
  public void
  release()
  {
    // Calls releaseConnection, which is a different native function from the release used by
    // __release.
    releaseConnection(thisObj());
  }
  
  /**
   * set the closed listener of this connection.
   * @param listener The connection closed listener proxy.
   */
  public void
  setListener(Listener listener)
  {
    setListener(thisObj(), listener);
  }

  /**
   * set the event receiver proxy of the local remote host.
   * @param rcvr The event receiver proxy.
   */
  public void
  setRequestReceiver(Adapter.RequestReceiver rcvr)
  {
    setRequestReceiver(thisObj(), rcvr);
  }

  /**
   * set data receiver of this connection.
   * @param rcvr The data receiver.
   * @param owner The owner data receiver.
   */
  public void
  setReceiver(Receiver rcvr, boolean owner)
  {
    // The owner flag is passed to native code as its acquire argument.
    setReceiver(thisObj(), rcvr, owner);
  }

  /**
   * set user data to this connection.
   * @param userdata The user data.
   */
  public void
  setUserdata(Object userdata)
  {
    setUserdata(thisObj(), userdata);
  }

  /**
   * get user data of the connection.
   * @return The user data.
   */
  public Object
  getUserdata()
  {
    return getUserdata(thisObj());
  }

  /**
   * write data to the connection.
   * @param data The data byte array.
   * @return The return value.
   */
  public boolean
  sendData(byte[] data)
  {
    // Sends the whole array.
    return sendData1(thisObj(), data);
  }

  /**
   * write data to the connection.
   * @param offset The offset value of the data.
   * @param len The data length.
   * @param data The data buffer.
   * @return The return value.
   */
  public boolean
  sendData(int offset, int len, byte[] data)
  {
    // Sends len bytes starting at offset; the bounds are left to native code.
    return sendData2(thisObj(), offset, len, data);
  }

  /**
   * Connection data listener.
   */
  public static abstract class Receiver
  {
    /**
     * override this callback if you need handle data on the connection.
     * @param conn The connection instance.
     * @param offset The offset value of the data.
     * @param len The data length.
     * @param data The data byte array.
     */
    public void
    onRecvData(Connection conn, int offset, int len, byte[] data)
    {
      // By default this forwards only the full array to the two-argument overload and drops offset
      // and len; override this method when the offset matters.
      onRecvData(conn, data);
    }

    /**
     * data arrived at the connection.
     * @param conn The connection instance.
     * @param data The data byte array.
     */
    public void
    onRecvData(Connection conn, byte[] data)
    {
    }

    /// @cond INTERNAL
    protected void
    onRecvData__(long thisVal, int offset, int len, byte[] data)
    {
      try {
	// Each chunk of incoming data builds a new Connection wrapper around the same handle.
	onRecvData(new Connection(thisVal), offset, len, data);
      }
      catch (Exception ex) {
	Util.logWarning("Common", "Connection: onRecvData exception {}",
	  ex.getMessage());
      }
    }
    /// @endcond
  }

  /// @cond INTERNAL
  private static native long getReceiver(long thisVal);

  private static native long createAgent(long thisVal,
					 String host, boolean secure);

  private static native void release(long thisVal);

  private static native boolean isConnected(long thisVal);

  private static native boolean isReleased(long thisVal);

  private static native boolean addServer(long thisVal, String name,
      ObjectServer server);

  private static native void removeServer(long thisVal, String name);

  private static native boolean setAdapter(long thisVal, long adapter);

  private static native String getProtocol(long thisVal);

  private static native String getRemoteHost(long thisVal, boolean ipport);

  private static native String getRemoteIpaddr(long thisVal);

  private static native boolean connect(long thisVal, long sender);

  private static native void setIdleTimeout(long thisVal, int seconds);

  private static native long getSender(long thisVal);

  private static native long getActiveSender(long thisVal);

  private static native void setListener(long thisVal, Listener listener);

  private static native void setRequestReceiver(long thisVal,
					       Adapter.RequestReceiver server);

  private static native void setReceiver(long thisVal, 
					 Receiver receiver, boolean acquire);

  private static native void setUserdata(long thisVal, Object userdata);

  private static native boolean sendData1(long thisVal, byte[] data);

  private static native boolean sendData2(long thisVal, int offset, int len,
					  byte[] data);

  private static native Object getUserdata(long thisVal);

  private static native void releaseConnection(long thisVal);
  /// @endcond
}

// ----------------------------------------------------------------------
// Emacs variables
// Local Variables:
// mode: c++
// c-basic-offset: 2
// End:
// ----------------------------------------------------------------------
