/*
 * Java handle to a native client object: the constructor hands the value from setup() to
 * NativeObject, and each public method passes thisObj() with its arguments to a matching private
 * static native and returns the result. Entry and agent lookups wrap the returned native value in
 * an ObjectAgent, and __release hands the value back to release(). No client state is kept in Java
 * fields, so every query goes through a native call.
 */
package Client;

import Common.Holder;
import Common.NativeObject;
import Common.ObjectAgent;
import Common.ObjectServer;
import Common.Util;

public final class Client_2 extends NativeObject
{
   public Client_2() throws Common.Exception
   {
      // setup() is evaluated as the superclass argument, and a Common.Exception from that
      // constructor propagates to the caller.
      super(setup());
   }

   /**
    * These codes are what getClientStatus returns as its result.
    */
   public static final int StatusStopped = 0; //停止状态
   public static final int StatusLogining = 1; //正在登录
   public static final int StatusLogined = 2; //已经登录
   public static final int StatusAlived = 3; //已经保活
   public static final int StatusConnecting = 4; //重连中
   public static final int StatusLogouting = 5; //正在登出
   public static final int StatusLogouted = 6; //已经登出
   public static final int StatusLoginError = 7; //登录失败
   public static final int StatusLogoutError = 8; //登出失败

   public void setClientProperty(String key, String value)
   {
      setClientProperty(thisObj(), key, value);
   }

   public void setClientPropertys(java.util.Map<String, String> properties)
   {
      // The map is flattened by Util.strMap2Vector into the String[] form the native signature
      // takes.
      setClientPropertys(thisObj(), Util.strMap2Vector(properties));
   }

   public void setOfflineMessagePos(long pos)
   {
      setOfflineMessagePos(thisObj(), pos);
   }

   public void workModeIncRef()
   {
      workModeIncRef(thisObj());
   }

   public void workModeDecRef()
   {
      workModeDecRef(thisObj());
   }

   public boolean isInWorkMode()
   {
      return isInWorkMode(thisObj());
   }

   public int getClientStatus(Holder.Int loginTime)
   {
      // The native returns a pair: index 0 is the status code and index 1 the login time, so {2,
      // t} returns StatusLogined and stores t in loginTime.
      int[] ret = getClientStatus(thisObj());
      // A null holder means the caller wants only the status, so the time is dropped.
      if(loginTime != null)
         loginTime.value = ret[1];
      return ret[0];
   }

   public String getKickOffReason()
   {
      return getKickOffReason(thisObj());
   }

   public String getAccountId()
   {
      return getAccountId(thisObj());
   }

   public String getSessionId()
   {
      return getSessionId(thisObj());
   }

   public String getUserId()
   {
      return getUserId(thisObj());
   }

   public ObjectAgent getUserEntry()
   {
      try
      {
         // Any Throwable, from the native call or from the ObjectAgent constructor, becomes null,
         // so callers must null-check; getAccountEntry and createAgent follow the same rule.
         return new ObjectAgent(getUserEntry(thisObj()));
      }
      catch(java.lang.Throwable ex)
      {
         return null;
      }
   }

   public ObjectAgent getAccountEntry()
   {
      try
      {
         return new ObjectAgent(getAccountEntry(thisObj()));
      }
      catch(java.lang.Throwable ex)
      {
         return null;
      }
   }

   public ObjectAgent createAgent(String oid, boolean precon)
   {
      try 
      {
         return new ObjectAgent(createAgent(thisObj(), oid, precon));
      }
      catch(java.lang.Throwable ex)
      {
         return null;
      }
   }
 
   public boolean addServer(String name, ObjectServer obj)
   {
      return addServer(thisObj(), name, obj);
   }

   public void removeServer(String name)
   {
      removeServer(thisObj(), name);
   }

   /**
    * Override called by NativeObject with the stored value; it passes that value to the native
    * release.
    */
   @Override
   protected void __release(long pObj)
   {
      release(pObj);
   }
 
   private static native long setup();

   private static native void release(long pObj);
   
   private static native void close(long pObj);
   private static native void startConnect(long pObj);
   private static native void logout(long pObj);
   private static native void stopConnect(long pObj);
   private static native void setClientProperty(long pObj, String key, String value);
   private static native void setClientPropertys(long pObj, String[] properties);
   private static native void setOfflineMessagePos(long pObj, long pos);

   private static native void workModeIncRef(long pObj);
   private static native void workModeDecRef(long pObj);
   private static native boolean isInWorkMode(long pObj);

   private static native int[] getClientStatus(long pObj);
   private static native String getKickOffReason(long pObj);
   private static native String getAccountId(long pObj);
   private static native String getSessionId(long pObj);
   private static native String getUserId(long pObj);

   private static native long getAccountEntry(long pObj);
   private static native long getUserEntry(long pObj);
   
   private static native long createAgent(long pObj, String oid, boolean precon);
   
   private native static boolean addServer(long pObj, String name, ObjectServer obj);
   private native static void removeServer(long pObj, String name);
}
