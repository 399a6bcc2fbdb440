/*
 * Each nested class wraps one mutable field, so a callee can return a value through an argument it
 * was given.
 */
package Common;

/**
 * Holders for out-parameters of the native calls: the callee sets value.
 */
public final class Holder
{
   public static final class Int
   {
      public int value;
   }

   public static final class Long
   {
      public long value;
   }

   public static final class String
   {
      /**
       * Written fully qualified because the nested String class shadows java.lang.String inside
       * Holder.
       */
      public java.lang.String value;
   }

   public static final class Stream
   {
      public byte[] value;
   }
}
