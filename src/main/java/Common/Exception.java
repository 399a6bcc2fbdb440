/*
 * Carries a native-layer failure: the reason is also handed to the base class, so getMessage
 * returns it, while the location lives only in its own field.
 */
package Common;

/**
 * Exception of the native layer: a reason and the location where it was raised.
 */
public class Exception extends java.lang.Exception
{
   public Exception(String reason)
   {
      // Delegates with an empty location, so _location is never null when this constructor is
      // used.
      this(reason, "");
   }

   public Exception(String reason, String location)
   {
      super(reason);
      _reason = reason;
      _location = location;
   }

   public final String _reason;
   public final String _location;
}
