/*
 * Java handle to a native call error record. Each constructor picks one of five native setup
 * variants by its arguments, and the resulting value is what every accessor passes to its native.
 * Errors can be written to an OputStream and read back from an IputStream, and the Legecy reason
 * and location form sits beside the code, backtrace and context data.
 */
package Common;

public final class CallError extends NativeObject
{
   /**
    * Mutable slot for returning a CallError through a parameter; the no-arg constructor leaves
    * value null.
    */
   public static final class Holder
   {
      public Holder()
      {
      }

      public Holder(CallError value)
      {
         this.value = value;
      }
      
      public CallError value;
   }
     
   /**
    * Creates an empty native error, as CallException does before setting a Legecy reason.
    */
   public CallError() throws Exception
   {
      super(setup1());
   }
   
   public CallError(long pObj) throws Exception
   {
      super(pObj);
   }
   
   public CallError(String category, int errc, String reason, String location) throws Exception
   {
      // Uses the same setup4 as the six-argument form, with no ErrorStack or CallParams.
      super(setup4(category, errc, reason, location, null, null));
   }
   
   public CallError(ErrorStack es, CallParams cp) throws Exception
   {
      super(setup3(es, cp));
   }
   
   public CallError(String category, int errc, String reason, String location, ErrorStack es, CallParams cp) throws Exception
   {
      super(setup4(category, errc, reason, location, es, cp));
   }
    
   public CallError(Error err) throws Exception
   {
      super(setup2(err));
   }
   
   public CallError(String category, int errc, String reason, String location, int subErrc) throws Exception
   {
      // setup5 adds subErrc to the setup4 arguments; this overload passes null for es and cp.
      super(setup5(category, errc, reason, location, subErrc, null, null));
   }
   
   public CallError(String category, int errc, String reason, String location, int subErrc, ErrorStack es, CallParams cp) throws Exception
   {
      super(setup5(category, errc, reason, location, subErrc, es, cp));
   }
   
   public boolean writeErrors(OputStream os)
   {
      // The stream object itself, not a native value, is passed; readErrors does the same with an
      // IputStream.
      return writeErrors(thisObj(), os);
   }
   
   public boolean readErrors(IputStream is)
   {
      return readErrors(thisObj(), is);
   }
   
   public String reason()
   {
      return reason(thisObj());
   }
   
   public String location()
   {
      return location(thisObj());
   }
   
   public String errorCode()
   {
      return errorCode(thisObj());
   }
   
   public String rootCauseCode()
   {
      return rootCauseCode(thisObj());
   }
   
   public String backTrace(boolean rcFirst)
   {
      return backTrace(thisObj(), rcFirst);
   }
   
   public String logInfo()
   {
      // Default detail level is 2, the same level CallException uses for its message.
      return logInfo(thisObj(), 2);
   }
   
   public String logInfo(int level)
   {
      return logInfo(thisObj(), level);
   }
   
   /**
    * Context entries are read and written by name through the native.
    */
   public String getContext(String name)
   {
      return getContext(thisObj(), name);
   }
   
   public void setContext(String name, String value)
   {
      setContext(thisObj(), name, value);
   }
   
   public void clearContext()
   {
      clearContext(thisObj());
   }
   
   public boolean isLegecy()
   {
      // The Legecy accessors hold a plain reason and location; CallException uses them when
      // isLegecy is true and logInfo(2) otherwise.
      return isLegecy(thisObj());
   }
   
   public void setLegecyReason(String reason)
   {
      setLegecyReason(thisObj(), reason);
   }
   
   public void setLegecyLocation(String location)
   {
      setLegecyLocation(thisObj(), location);
   }
   
   public String getLegecyReason()
   {
      return getLegecyReason(thisObj());
   }
   
   public String getLegecyLocation()
   {
      return getLegecyLocation(thisObj());
   }
   
   @Override
   protected void __release(long pObj)
   {
      release(thisObj());
   }
   
   private static native long setup1();
   private static native long setup2(Object err);
   private static native long setup3(Object es, Object cp);
   private static native long setup4(String category, int errc, String reason, String location, Object es, Object cp);
   protected static native long setup5(String category, int errc, String reason, String location, int subErrc, Object es, Object cp);
   
   protected static native void release(long pObj);
   
   private static native boolean writeErrors(long pObj, Object os);
   private static native boolean readErrors(long pObj, Object is);
   
   private static native String reason(long pObj);
   private static native String location(long pObj);
   private static native String errorCode(long pObj);
   private static native String rootCauseCode(long pObj);
   private static native String backTrace(long pObj, boolean rcFirst);
   private static native String logInfo(long pObj, int level);
   private static native String getContext(long pObj, String name);
   private static native void setContext(long pObj, String name, String value);
   private static native void clearContext(long pObj);
   
   private static native boolean isLegecy(long pObj);
   private static native void setLegecyReason(long pObj, String reason);
   private static native void setLegecyLocation(long pObj, String location);
   private static native String getLegecyReason(long pObj);
   private static native String getLegecyLocation(long pObj);
}
