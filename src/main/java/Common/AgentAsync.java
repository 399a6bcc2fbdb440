/*
 * Callback base for asynchronous results: cmdResult__ wraps the native stream value and calls
 * cmdResult, logging a Common.Exception.
 */
package Common;

public abstract class AgentAsync
{
   public abstract void cmdResult(int errc, IputStream is, Object obj);
   
   protected void cmdResult__(int errc, long is, Object obj)
   {
      try
      {
         cmdResult(errc, new IputStream(is), obj);
      }
      catch(Exception ex)
      {
         Util.logWarning("Common", "content:process result exception {}", ex.getMessage());
      }
   }
}
