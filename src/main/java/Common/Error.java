package Common;

/**
 * Wrapper over a native error record with a domain, code, reason and location.
 */
public final class Error extends NativeObject
{
  /// @cond INTERNAL
  public
  Error()
    throws Exception
  {
    super(setup1());
  }

  public
  Error(String domain, int code, String reason, String location)
    throws Exception
  {
    // All four fields are set once in native code; this class has no setters.
    super(setup2(domain, code, reason, location));
  }

  @Override
  protected void
  __release(long thisVal)
  {
    // Frees the handle held by this wrapper through thisObj().
    release(thisObj());
  }
  /// @endcond

  /**
   * get error domain of this error.
   * @return The return value.
   */
  public String
  domain()
  {
    return domain(thisObj());
  }

  /**
   * get error code of this error.
   * @return The return value.
   */
  public int
  code()
  {
    return code(thisObj());
  }

  /**
   * get reason of this error.
   * @return The return value.
   */
  public String
  reason()
  {
    return reason(thisObj());
  }

  /**
   * get source location the error happened.
   * @return The return value.
   */
  public String
  location()
  {
    return location(thisObj());
  }

  /// @cond INTERNAL
  private static native long setup1();

  private static native long setup2(String domain, int code, String reason,
				    String location);  

  private static native void release(long thisVal);  

  private static native String domain(long thisVal);

  private static native int code(long thisVal);

  private static native String reason(long thisVal);

  private static native String location(long thisVal);
  /// @endcond
}

// ----------------------------------------------------------------------
// Emacs variables
// Local Variables:
// mode: c++
// c-basic-offset: 2
// End:
// ----------------------------------------------------------------------
