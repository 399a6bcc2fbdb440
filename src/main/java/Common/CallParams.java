package Common;

import java.util.Map;

/**
 * Java wrapper over a native call-parameter object; the native handle comes from one of the setup
 * functions and is freed through __release.
 */
public final class CallParams extends NativeObject
{
  /// @cond INTERNAL
  public
  CallParams()
    throws Exception
  {
    super(setup1());
  }

  public
  CallParams(String ticketVal, String sessionVal)
    throws Exception
  {
    // The native side builds parameters from a ticket and a session value.
    super(setup2(ticketVal, sessionVal));
  }

  public
  CallParams(Map<String, String> params)
    throws Exception
  {
    // The map is flattened into a string array before it crosses into native code, since the
    // native setup only takes String[].
    super(setup3(Util.strMap2Vector(params)));
  }

  public
  CallParams(long thisVal)
    throws Exception
  {
    // Wraps a handle that already exists, for instance one passed up from native code.
    super(thisVal);
  }

  @Override
  protected void
  __release(long thisVal)
  {
    // This uses thisObj() rather than the thisVal argument, so the handle freed is the one this
    // wrapper holds.
    release(thisObj());
  }
  /// @endcond

  /**
   * get call parameter by the specified key.
   * @param name The parameter key.
   * @return The return value.
   */
  public String
  getParam(String name)
  {
    return getParam(thisObj(), name);
  }

  /**
   * set a call parameter.
   * @param name The parameter key.
   * @param value The parameter value.
   */
  public void
  setParam(String name, String value)
  {
    setParam(thisObj(), name, value);
  }

  /**
   * clear call parameters.
   */
  public void
  clear()
  {
    clear(thisObj());
  }

  /**
   * get all call parameters.
   * @return The return value.
   */
  public Map<String, String>
  getParams()
  {
    // Native code returns the parameters as a flat string array, which is turned back into a map
    // here.
    return Util.strVector2Map(getParams1(thisObj()));
  }

  /**
   * get call parameters by the specified prefix.
   * @param prefix The parameter prefix.
   * @return The return value.
   */
  public Map<String, String>
  getParams(String prefix)
  {
    // Only parameters whose keys begin with the prefix are returned, as selected by the native
    // side.
    return Util.strVector2Map(getParams2(thisObj(), prefix));
  }

  /**
   * set call parameters.
   * @param params The call parameters.
   */
  public void
  setParams(Map<String, String> params)
  {
    setParams(thisObj(), Util.strMap2Vector(params));
  }

  /**
   * Starts tracing on these parameters using the given trace, parent and span ids.
   */
  public void
  enableTrace(String traceid, String parentid, String id)
  {
    enableTrace(thisObj(), traceid, parentid, id);
  }

  public void
  setTraceContext(SpanContext context)
  {
    // Copies the three ids out of the context; a null context throws NullPointerException here,
    // before any native call is made.
    setTraceContext(thisObj(), context.traceId, context.parentId, context.id);
  }

  public void
  setTraceTag(String name, String value)
  {
    setTraceTag(thisObj(), name, value);
  }

  public void
  setTraceTags(Map<String, String> tags)
  {
    // Tags go through the same map-to-array flattening as the parameters do.
    setTraceTags(thisObj(), Util.strMap2Vector(tags));
  }

  /// @cond INTERNAL
  private static native long setup1();

  private static native long setup2(String ticketVal, String sessionVal);

  private static native long setup3(String[] params);

  private static native void release(long thisVal);

  private static native void clear(long thisVal);

  private static native String[] getParams1(long thisVal);

  private static native String[] getParams2(long thisVal, String prefix);

  private static native void setParams(long thisVal, String[] params);

  private static native void setParam(long thisVal, String name, String value);

  private static native String getParam(long thisVal, String name);

  private static native void enableTrace(long thisVal, String traceid,
					 String spanid, String options);

  private static native void setTraceContext(long thisVal,
					     String traceid, String spanid,
					     String options);

  private static native void setTraceTag(long thisVal, String key, String val);

  private static native void setTraceTags(long thisVal, String[] tags);
  /// @endcond
}

// ----------------------------------------------------------------------
// Emacs variables
// Local Variables:
// mode: c++
// c-basic-offset: 2
// End:
// ----------------------------------------------------------------------
