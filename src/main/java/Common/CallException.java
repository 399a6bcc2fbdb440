/*
 * Exception carrying a CallError and a text summary in _what. The string constructors build a
 * fresh CallError holding the text as its Legecy reason and location; the CallError constructor
 * takes the "reason:location" form when isLegecy is true, otherwise logInfo(2).
 */
package Common;

public final class CallException extends Exception
{
   public CallException(String reason) throws Exception
   {
      super(reason);
      _error = new CallError();
      _error.setLegecyReason(reason);
      _what = reason;
   }
   
   public CallException(CallError error)
   {
      super("");
      _error = error;
      if(error.isLegecy())
         _what = error.getLegecyReason() + ":" + error.getLegecyLocation();
      else
         _what = error.logInfo(2);
   }
   
   public CallException(String reason, String location) throws Exception
   {
      super(reason, location);
      _error = new CallError();
      _error.setLegecyReason(reason);
      _error.setLegecyLocation(location);
      _what = reason + ":" + location;
   }
   
   public final CallError _error;
   public final String _what;
}
