/*
 * Java face of a native adapter, plus three callback bases for the native side. Each public method
 * passes thisObj() to a private static native. ServerId arguments are serialized into an
 * OputStream first, and endpoint lists come back as a stream value read with EndpointVec. The
 * nested Listener, RequestReceiver and ResultReceiver turn raw native values into NetSender,
 * NetReceiver and ServerCall wrappers before calling their abstract method, and stop exceptions at
 * that boundary.
 */
package Common;

public final class Adapter extends NativeObject
{
   public static abstract class Listener
   {
      public abstract Connection onRecvConnection(NetSender sender, NetReceiver receiver);
      
      /**
       * Wraps the two raw values, asks the subclass for a Connection and returns that connection's
       * native value; 0 is returned on an exception, and since catch(Exception) inside package
       * Common names Common.Exception, only that type and its subclasses are caught here.
       */
      protected long onRecvConnection__(long senderObj, long recverObj)
      {
         try
         {
            NativeObject ret = onRecvConnection(
               new NetSender(senderObj), new NetReceiver(recverObj));
            return NativeObject.nativeObj(ret);
         }
         catch(Exception ex)
         {
         }
         return 0;
      }
   }
   
   public static abstract class RequestReceiver
   {
      public abstract void onRequest(ServerCall call, String rpcId,
         byte[] bytes);
      
      /**
       * Takes a raw call value; a Common.Exception from onRequest is logged as a warning and not
       * passed back to the caller.
       */
      protected void onRequest__(long call, String rpcId, byte[] content)
      {
         try
         {
            onRequest(new ServerCall(call), rpcId, content);
         }
         catch(Exception ex)
         {
            Util.logWarning("Common", "content:request receiver process request exception {}", ex.getMessage());
         }
      }
   }
   
   public static abstract class ResultReceiver
   {
      public abstract void onResult(ServerCall call, int errc, byte[] bytes);
      
      /**
       * Same bridge for replies: errc and bytes pass through unchanged, and a Common.Exception is
       * only logged.
       */
      protected void onResult__(long call, int errc, byte[] bytes)
      {
         try
         {
            onResult(new ServerCall(call), errc, bytes);
         }
         catch(Exception ex)
         {
            Util.logWarning("Common", "content:result receiver process result exception {}", ex.getMessage());
         }
      }
   }
   
   public void localOptimize(boolean only)
   {
      localOptimize(thisObj(), only);
   }
   
   public boolean addServer(String oid, ObjectServer obj, boolean isDefalt)
   {
      return addServer(thisObj(), oid, obj, isDefalt);
   }
   
   public void removeServer(String oid)
   {
      removeServer(thisObj(), oid);
   }
   
   public boolean addServerLocator(String oid, ServerLocator locator, boolean isDefalt)
   {
      return addServerLocator(thisObj(), oid, locator, isDefalt);
   }
   
   public void removeServerLocator(String oid)
   {
      removeServerLocator(thisObj(), oid);
   }
   
   public String getAdapterId()
   {
      return getAdapterId(thisObj());
   }
   
   public String getReplicaAdapterId(int index, int modulu, int serial)
   {
      return getReplicaAdapterId(thisObj(), index, modulu, serial);
   }
   
   public String getObjectId(String name, String instId)
   {
      return getObjectId1(thisObj(), name, instId);
   }
   
   /**
    * The ServerId is written into a fresh OputStream, and the stream object itself goes to the
    * native; on any Throwable a warning is logged and an empty string is returned instead of an
    * exception.
    */
   public String getObjectId(ServerId sid, String instId)
   {
      try
      {
         OputStream os = new OputStream();
         ServerId.write(os, sid);
         return getObjectId2(thisObj(), os, instId);
      }
      catch(java.lang.Throwable ex)
      {
         Util.logWarning("Common", "content:getObjectId exception {}", ex.getMessage());
         return "";
      }
   }
   
   public String getReplicaObjectId(int index, int modulu, int serial, String name)
   {
      return getReplicaObjectId1(thisObj(), index, modulu, serial, name);
   }
   
   /**
    * Same serialization as getObjectId(ServerId, String), with index, modulu and serial passed
    * along with the stream.
    */
   public String getReplicaObjectId(int index, int modulu, int serial, ServerId sid)
   {
      try
      {
         OputStream os = new OputStream();
         ServerId.write(os, sid);
         return getReplicaObjectId2(thisObj(), index, modulu, serial, os);
      }
      catch(java.lang.Throwable ex)
      {
         Util.logWarning("Common", "content:getReplicaObjectId exception {}", ex.getMessage());
         return "";
      }
   }
   
   public java.util.List<Endpoint> getEndpoints()
   {
      try
      {
         // The native returns a value that IputStream wraps; EndpointVec.read decodes the list
         // from it, and a Common.Exception there yields null rather than an empty list.
         IputStream is = new IputStream(getEndpoints(thisObj()));
         return EndpointVec.read(is);
      }
      catch(Exception ex)
      {
         Util.logWarning("Common", "content:getEndpoints exception {}", ex.getMessage());
         return null;
      }
   }
   
   public void setNetDriver(NetDriver owner)
   {
      // The driver is passed as its native value through nativeObj, not as a Java object.
      setNetDriver(thisObj(), nativeObj(owner));
   }
   
   public void setListener(Listener listener)
   {
      setListener(thisObj(), listener);
   }
   
   public void setRequestReceiver(RequestReceiver receiver)
   {
      setRequestReceiver(thisObj(), receiver);
   }
   
   public void setReceiver(Connection.Receiver r, boolean async)
   {
      setReceiver(thisObj(), r, async);
   }
   
   public void setReplicaAcceptCall(boolean accept, boolean sync)
   {
      setReplicaAcceptCall(thisObj(), accept, sync);
   }
   
   public void dispatchRequest(String rpcId, byte[] content, CallParams cp, 
      ResultReceiver R)
   {
      // Content goes as raw bytes and CallParams as its native value, while R is passed as a Java
      // object to receive the result.
      dispatchRequest(thisObj(), rpcId, content, nativeObj(cp), R);
   }
   
   public boolean activate(int threadCount)
   {
      return activate(thisObj(), threadCount);
   }
   
   public void deactivate()
   {
      deactivate(thisObj());
   }
   
   /**
    * Wraps an existing native adapter value, as Application.createAdapter does with its result.
    */
   public Adapter(long entity) throws Exception
   {
      super(entity);
   }
   
   @Override
   protected void __release(long pObj)
   {
      release(pObj);
   }
   
   private static native void release(long pObj);

   private static native void localOptimize(long pObj, boolean only);
   
   private static native boolean addServer(long pObj, String oid, ObjectServer obj, boolean isDefalt);
   private static native void removeServer(long pObj, String oid);
   
   private static native boolean addServerLocator(long pObj, String oid, ServerLocator locator, boolean isDefalt);
   private static native void removeServerLocator(long pObj, String oid);

   private static native String getAdapterId(long pObj);
   private static native String getReplicaAdapterId(long pObj, int index, int modulu, int serial);
   
   private static native String getObjectId1(long pObj, String name, String instId);
   private static native String getObjectId2(long pObj, Object os, String instId);
   private static native String getReplicaObjectId1(long pObj, int index, int modulu, int serial, String name);
   private static native String getReplicaObjectId2(long pObj, int index, int modulu, int serial, Object sid);
      
   private static native long getEndpoints(long pObj);
   
   private static native void setNetDriver(long pObj, long owner);
   private static native void setListener(long pObj, Listener listener);
   private static native void setRequestReceiver(long pObj, RequestReceiver receiver);
   private static native void setReceiver(long pObj, Connection.Receiver r, boolean async);
   private static native void setReplicaAcceptCall(long pObj, boolean accept, boolean sync);
   
   private static native void dispatchRequest(long pObj, String rpcId, byte[] content, long cp, ResultReceiver R);
   
   private static native boolean activate(long pObj, int threadCount);
   private static native void deactivate(long pObj);
}
