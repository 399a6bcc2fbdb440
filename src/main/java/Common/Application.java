/*
 * Java handle to a native application holding configuration, statistics, schedulers and the
 * factories for adapters, agents, connections and timers. Construction either builds a new native
 * object from identity, prefix name, driver and an app config map flattened to String[], or wraps
 * an existing value. Each factory turns the returned native value into its wrapper class and, when
 * that wrapper's constructor throws a Common.Exception, logs a warning and returns null.
 * Map-valued getters rebuild maps from the flat String[] the natives return, and decodeAppName
 * reads its fields from a native stream in a fixed order.
 */
package Common;

public final class Application extends NativeObject
{
   public Application(String identity, String prefixName, NetDriver owner, 
      java.util.Map<String, String> appConfigs) throws Exception
   {
      // The driver is passed as its native value and the config map in the flat String[] form.
      super(setup(identity, prefixName, nativeObj(owner), 
                  Util.strMap2Vector(appConfigs)));
   }
   
   /**
    * Wraps an existing native application value rather than creating one; a Common.Exception from
    * NativeObject propagates.
    */
   public Application(long entity) throws Exception
   {
      super(entity);
   }
   
   /**
    * Callback objects handed to the native side by addChangeListener and removeChangeListener.
    */
   public static abstract class ChangeListener
   {
      public abstract void onChanged(String key);
   }
   
   /**
    * Set of hooks handed whole to the native side by addScheduler.
    */
   public static abstract class AppScheduler
   {
      public abstract boolean onActivate();
      public abstract void onSchd();
      public abstract void onUpdateConfigs();
      public abstract void onDeactivate();
      public abstract void onShutdown();
   }
   
   public NetDriver getDriver()
   {
      try
      {
         return new NetDriver(getDriver(thisObj()));
      }
      catch(Exception ex)
      {
         Util.logWarning("Common", "content:getDriver exception {}", ex.getMessage());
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
   
   public int getConfigAsInt(String key, int defVal)
   {
      // A missing key (null) and a value Integer.parseInt rejects both fall back to defVal: "42"
      // gives 42, while "abc" or " 42" with a leading space gives defVal.
      String str = getConfig(thisObj(), key);
      if(str == null)
         return defVal;
      
      try
      {
         return Integer.parseInt(str);
      }
      catch(NumberFormatException ex)
      {
      }
      return defVal;
   }
   
   public String getAppConfig(String key)
   {
      return getAppConfig(thisObj(), key);
   }
   
   public int getAppConfigAsInt(String key, int defVal)
   {
      // Same fallback rules as getConfigAsInt, but the lookup reads the app config set instead of
      // the setConfig/getConfig store.
      String str = getAppConfig(thisObj(), key);
      if(str == null)
         return defVal;
      
      try
      {
         return Integer.parseInt(str);
      }
      catch(NumberFormatException ex)
      {
      }
      return defVal;
   }
   
   public java.util.Map<String, String> getAppConfigs() 
   {
      // The native returns keys and values in one flat array, which Util.strVector2Map pairs back
      // into a map; the prefix and key-list overloads do the same.
      return Util.strVector2Map(getAppConfigs1(thisObj()));
   }

   public java.util.Map<String, String> getAppConfigs(String prefix)
   {
      return Util.strVector2Map(getAppConfigs2(thisObj(), prefix));
   }
   
   public java.util.Map<String, String> getAppConfigs(String[] keys)
   {
      return Util.strVector2Map(getAppConfigs3(thisObj(), keys));
   }
   
   public void addScheduler(AppScheduler schd)
   {
      addScheduler(thisObj(), schd);
   }
   
   public void removeScheduler(AppScheduler schd)
   {
      removeScheduler(thisObj(), schd);
   }
   
   public void addChangeListener(String key, ChangeListener listener)
   {
      addChangeListener(thisObj(), key, listener);
   }
   
   public void removeChangeListener(String key, ChangeListener listener)
   {
      removeChangeListener(thisObj(), key, listener);
   }
   
   /**
    * name and sync go straight to the native; on a Common.Exception from the Adapter constructor
    * the caller gets null and must check before use.
    */
   public Adapter createAdapter(String name, boolean sync)
   {
      try
      {
         return new Adapter(createAdapter(thisObj(), name, sync));
      }
      catch(Exception ex)
      {
         Util.logWarning("Common", "content:createAdapter exception {}", ex.getMessage());
         return null;
      }
   }
   
   public Adapter createClientAdapter()
   {
      try
      {
         return new Adapter(createClientAdapter(thisObj()));
      }
      catch(Exception ex)
      {
         Util.logWarning("Common", "content:createClientAdapter exception {}", ex.getMessage());
         return null;
      }
   }
   
   public ObjectAgent createAgent(String cloudId, boolean pre)
   {
      try
      {
         // cloudId is included in the warning so the failing agent can be identified.
         return new ObjectAgent(createAgent(thisObj(), cloudId, pre));
      }
      catch(Exception ex)
      {
         Util.logWarning("Common", "content:createAgent oid:{} exception {}", 
               cloudId, ex.getMessage());
         return null;
      }
   }
   
   public ObjectAgent createAgent(ObjectId oid, boolean pre)
   {
      try
      {
         // The ObjectId is first encoded to its string form by Util.encodeObjectId, then handled
         // like the cloud-id overload; its warning omits the id.
         return new ObjectAgent(createAgent(thisObj(), 
            Util.encodeObjectId(oid, ""), pre));
      }
      catch(Exception ex)
      {
         Util.logWarning("Common", "content:createAgent exception {}", ex.getMessage());
         return null;
      }
   }

   public Connection createConnection(String expr, boolean useSSL,
      boolean isUDP, int knownIp)
   {
      try
      {
         // expr, the SSL and UDP flags and knownIp go to the native unchanged; the warning on
         // failure includes expr.
         return new Connection(createConnection(thisObj(), 
            expr, useSSL, isUDP, knownIp));
      }
      catch(Exception ex)
      {
         Util.logWarning("Common", "content:createConnection {} exception {}", expr, ex.getMessage());
         return null;
      }
   }
   
   public Timer createTimer(Timer.Listener listener)
   {
      try
      {
         // The listener is passed as a Java object, while the returned timer is wrapped from its
         // native value.
         return new Timer(createTimer(thisObj(), listener));
      }
      catch(Exception ex)
      {
         Util.logWarning("Common", "content:createTimer exception {}", ex.getMessage());
         return null;
      }
   }
   
   public void updateIdentity(String newIdentity)
   {
      updateIdentity(thisObj(), newIdentity);
   }

   /**
    * The boolean comes straight from the native call; the other lifecycle calls below only forward
    * thisObj().
    */
   public boolean activate()
   {
      return activate(thisObj());
   }
   
   public void indShutdown()
   {
      indShutdown(thisObj());
   }
   
   public boolean isShutdown()
   {
      return isShutdown(thisObj());
   }
   
   public void setNetworkChanged()
   {
      setNetworkChanged(thisObj());
   }
   
   public void refresh()
   {
      refresh(thisObj());
   }
   
   public void setOutOfService(boolean oos)
   {
      setOutOfService(thisObj(), oos);
   }
   
   public boolean isOutOfService()
   {
      return isOutOfService(thisObj());
   }

   public String getAppName()
   {
      return getAppName(thisObj());
   }
   
   public String getPrefixName()
   {
      return getPrefixName(thisObj());
   }
   
   public String getDataCenter()
   {
      return getDataCenter(thisObj());
   }
   
   public String getBalanceSuffix()
   {
      return getBalanceSuffix(thisObj());
   }
   
   public int getBalanceIndex()
   {
      return getBalanceIndex(thisObj());
   }
   
   public int getReplicaCount()
   {
      return getReplicaCount(thisObj());
   }
   
   public int getReplicaIndex()
   {
      return getReplicaIndex(thisObj());
   }
   
   public String getCloudId()
   {
      return getCloudId(thisObj());
   }
   
   public void setStatistics(String key, String value)
   {
      setStatistics(thisObj(), key, value);
   }
   
   public void setStatisticsLong(String key, long value)
   {
      setStatisticsLong(thisObj(), key, value);
   }
   
   public void addStatisticsLong(String key, long value)
   {
      addStatisticsLong(thisObj(), key, value);
   }
   
   public String getStatistic(String key)
   {
      return getStatistic(thisObj(), key);
   }
   
   public java.util.Map<String, String> getStatistics() 
   {
      // The statistics overloads use the same flat-array-to-map conversion as getAppConfigs.
      return Util.strVector2Map(getStatistics1(thisObj()));
   }

   public java.util.Map<String, String> getStatistics(String prefix)
   {
      return Util.strVector2Map(getStatistics2(thisObj(), prefix));
   }
   
   public java.util.Map<String, String> getStatistics(String[] keys)
   {
      return Util.strVector2Map(getStatistics3(thisObj(), keys));
   }
   
   /**
    * decodeAppName returns the same five fields in this parameter order.
    */
   public native static String encodeAppName(String appName, String prefixName, String dataCenter, 
      int replicaIndex, int balanceIndex);
   
   /**
    * Instance method, but its native is static and takes only identity, so it does not depend on
    * this object's state.
    */
   public boolean decodeAppName(String identity, Holder.String appName, Holder.String prefixName,
      Holder.String dataCenter, Holder.Int replicaIndex, Holder.Int balanceIndex)
   {
      try
      {
         // The native returns a stream value holding three strings then two ints; the reads must
         // keep this order, since changing one read would shift every later field.
         IputStream is = new IputStream(decodeAppName(identity));
         // A null holder is replaced by a local one so the read still consumes its field and keeps
         // later fields aligned; that value is not returned to the caller.
         if(appName == null)
            appName = new Holder.String();
         appName.value = is.readString();
         if(prefixName == null)
            prefixName = new Holder.String();
         prefixName.value = is.readString();
         if(dataCenter == null)
            dataCenter = new Holder.String();
         dataCenter.value = is.readString();
         if(replicaIndex == null)
            replicaIndex = new Holder.Int();
         replicaIndex.value = is.readInt();
         if(balanceIndex == null)
            balanceIndex = new Holder.Int();
         balanceIndex.value = is.readInt();
         // On a Common.Exception the method logs and returns false, but holders filled before the
         // failing read keep their new values.
         return true;
      }
      catch(Exception ex)
      {
         Util.logWarning("Common", "content:decodeAppName {} exception {}", 
            identity, ex.getMessage());
      }
      return false;
   }
   
   public void addLogShieldCall(String name, int level)
   {
      addLogShieldCall(thisObj(), name, level);
   }
   
   @Override
   protected void __release(long pObj)
   {
      release(pObj);
   }
   
   private static native long setup(String identity, String prefixName,
      long owner, String[] appConfigs);
   
   private static native void release(long pObj);
   
   private static native boolean activate(long pObj);
   private static native void indShutdown(long pObj);
   private static native boolean isShutdown(long pObj);
   
   private static native void setNetworkChanged(long pObj);
   private static native void refresh(long pObj);
   
   private static native void setOutOfService(long pObj, boolean oos);
   private static native boolean isOutOfService(long pObj);
   
   private static native void setConfig(long pObj, String key, String value);
   private static native String getConfig(long pObj, String key);
   
   private static native String getAppConfig(long pObj, String key);
   private static native String[] getAppConfigs1(long pObj);
   private static native String[] getAppConfigs2(long pObj, String prefix);
   private static native String[] getAppConfigs3(long pObj, String[] keys);

   private static native void addScheduler(long pObj, AppScheduler schd);
   private static native void removeScheduler(long pObj, AppScheduler schd);
   
   private static native void addChangeListener(long pObj, String key, ChangeListener listener);
   private static native void removeChangeListener(long pObj, String key, ChangeListener listener);
   
   private static native long getDriver(long pObj);
   
   private static native long createAdapter(long pObj, String name, boolean sync);
   private static native long createClientAdapter(long pObj);
   private static native long createAgent(long pObj, String cloudId, boolean pre);
   private static native long createConnection(long pObj, String expr, boolean useSSL, boolean isUDP, int knownIp);
   private static native long createTimer(long pObj, Timer.Listener listener);

   private static native void updateIdentity(long pObj, String newIdentity);

   private static native String getAppName(long pObj);
   private static native String getPrefixName(long pObj);
   private static native String getDataCenter(long pObj);
   
   private static native String getBalanceSuffix(long pObj);
   private static native int getBalanceIndex(long pObj);
   private static native int getReplicaCount(long pObj);
   private static native int getReplicaIndex(long pObj);
   private static native String getCloudId(long pObj);
   
   private static native void setStatistics(long pObj, String key, String value);
   private static native void setStatisticsLong(long pObj, String key, long value);
   private static native void addStatisticsLong(long pObj, String key, long value);
   
   private static native String getStatistic(long pObj, String key);
   private static native String[] getStatistics1(long pObj);
   private static native String[] getStatistics2(long pObj, String prefix);
   private static native String[] getStatistics3(long pObj, String[] keys);
   
   private static native long decodeAppName(String identity);
   
   private static native void addLogShieldCall(long pObj, String name, int level);
}
