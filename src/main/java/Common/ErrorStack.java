package Common;

/**
 * Wrapper over a native stack of Error entries, which can be serialized to streams.
 */
public final class ErrorStack extends NativeObject
{
  /// @cond INTERNAL
  public
  ErrorStack()
    throws Exception
  {
    super(setup1());
  }

  public
  ErrorStack(long thisVal)
    throws Exception
  {
    super(thisVal);
  }

  public
  ErrorStack(IputStream is)
    throws Exception
  {
    // Builds the stack by reading it from the stream in native code.
    super(setup2(is));
  }

  public
  ErrorStack(String errorCode)
    throws Exception
  {
    // Builds the stack from an error code string.
    super(setup3(errorCode));
  }
  
  @Override
  protected void
  __release(long thisVal)
  {
    release(thisObj());
  }
  /// @endcond

  /**
   * write this error stack to data.
   * @param os The data stream.
   * @return The return value.
   */
  public boolean
  write(OputStream os)
  {
    // Returns false if native serialization fails.
    return write(thisObj(), os);
  }

  /**
   * read error stack from data.
   * @param is The data stream.
   * @return The return value.
   */
  public boolean
  read(IputStream is)
  {
    return read(thisObj(), is);
  }

  /**
   * append an error.
   * @param err The error instance.
   */
  public void
  append(Error err)
  {
    // The Error object itself goes to native code, not its handle.
    append(thisObj(), err);
  }

  /**
   * get error code of this error stack.
   * @return The return value.
   */
  public String
  errorCode()
  {
    return errorCode(thisObj());
  }

  /**
   * get root cause error code of this error stack.
   * @return The return value.
   */
  public String
  rootCauseCode()
  {
    return rootCauseCode(thisObj());
  }

  /**
   * get back trace info of this error stack.
   * @param showLocation Indicate if to show location info in the result.
   * @return The return value.
   */
  public String
  backTrace(boolean showLocation)
  {
    return backTrace(thisObj(), showLocation);
  }

  /**
   * get log info of this error stack with the default option 2.
   * @return The return value.
   */
  public String
  logInfo()
  {
    // Option 2 is the default used here; the meaning of each option lies with the native side.
    return logInfo(thisObj(), 2);
  }

  /**
   * get log info of this error stack.
   * @param option The option of the log lines.
   * @return The return value.
   */
  public String
  logInfo(int option)
  {
    return logInfo(thisObj(), option);
  }

  /**
   * get root reason of this error stack.
   * @return The return value.
   */
  public String
  rootReason()
  {
    return rootReason(thisObj());
  }

  /**
   * get root location of this error stack.
   * @return The return value.
   */
  public String
  rootLocation()
  {
    return rootLocation(thisObj());
  }

  /// @cond INTERNAL
  private static native long setup1();

  private static native long setup2(Object is);

  private static native long setup3(String errorCode);

  private static native void release(long thisVal);

  private static native boolean write(long thisVal, Object os);

  private static native boolean read(long thisVal, Object is);

  private static native void append(long thisVal, Object err);

  private static native String rootCauseCode(long thisVal);

  private static native String rootReason(long thisVal);

  private static native String rootLocation(long thisVal);

  private static native String errorCode(long thisVal);

  private static native String logInfo(long thisVal, int option);

  private static native String backTrace(long thisVal, boolean showLocation);
  /// @endcond
}

// ----------------------------------------------------------------------
// Emacs variables
// Local Variables:
// mode: c++
// c-basic-offset: 2
// End:
// ----------------------------------------------------------------------
