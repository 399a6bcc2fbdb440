package Common;

/**
 *  Common.Util类
 */
public final class Util
{

/**
 * The levels are not in severity order: WARN (2) is above INFO (1). A level of 1 passes errors and
 * info but drops warnings, and warnings need 2 or more.
 */
static public final int LOG_ERROR = 0;
static public final int LOG_INFO = 1;
static public final int LOG_WARN = 2;
static public final int LOG_DEBUG = 3;
static public final int LOG_VERBOSE = 4;

/** @deprecated Use {@link #LOG_ERROR} Instead */
@Deprecated
static public final int LogError = LOG_ERROR;

/** @deprecated Use {@link #LOG_INFO} Instead */
@Deprecated
static public final int LogInfo = LOG_INFO;

/** @deprecated Use {@link #LOG_WARN} Instead */
@Deprecated
static public final int LogWarn = LOG_WARN;

/** @deprecated Use {@link #LOG_DEBUG} Instead */
@Deprecated
static public final int LogDebug = LOG_DEBUG;

/** @deprecated Use {@link #LOG_VERBOSE} Instead */
@Deprecated
static public final int LogVerbose = LOG_VERBOSE;

/**
 *  加载本地库，失败时打印错误信息
 *  @param libName 库名，不要带平台特有前后缀(比如Windows: libName.dll，Linux: liblibName.so)
 *  @return 返回是否加载成功
 */
static public boolean loadLibrary(String libName)
{
	try
	{
		// Throwable is caught so that an UnsatisfiedLinkError from a missing library is turned
		// into a false return instead of propagating.
		System.loadLibrary(libName);
		return true;
	}
	catch (Throwable e)
	{
		// The error is printed to stdout with an explicit CRLF rather than through the native
		// logger.
		System.out.print("LoadLibrary failed: " + e.toString() + "\r\n");
		return false;
	}
}

static private native byte[] decodeBase64(String base64);

/**
 *  解码Base64数据，成功时保存结果到'out'
 *  @param base64 Base64数据
 *  @param out (可选)结果保存
 *  @return 返回是否成功
 */
static public boolean decodeBase64(String base64, Holder.Stream out)
{
	byte[] bv;
	// The native overload returns null on failure. In that case 'out' is left untouched and only
	// the boolean signals the error.
	if ((bv = decodeBase64(base64)) == null) return false;
	if (out != null) out.value = bv;

	return true;
}

/**
 *  对Base64内容进行编码
 *  @param stream 输入数据
 *  @return 返回Base64内容
 */
static public native String encodeBase64(byte[] stream);

static private native String[] rsaCreate(int keyLen);

/**
 *  创建RSA密钥对，成功时保存到'publicKey' 和 'privateKey'
 *  @param keyLen 密钥长度
 *  @param publicKey (可选)成功时保存公钥
 *  @param privateKey (可选)成功时保存私钥
 *  @return 返回是否成功
 */
static public boolean rsaCreate(int keyLen, Holder.String publicKey, Holder.String privateKey)
{
	String[] sv;
	if ((sv = rsaCreate(keyLen)) == null) return false;
	// The native result is read as two elements: index 0 is the public key and index 1 is the
	// private key.
	if (publicKey != null) publicKey.value = sv[0];
	if (privateKey != null) privateKey.value = sv[1];

	return true;
}

static private native byte[] rsaPubEncrypt(String n, byte[] data);

/**
 *  用给定公钥加密数据，成功时保存到'out'
 *  @param n RSA公钥
 *  @param data 被加密数据
 *  @param out (可选)成功时保存加密数据
 *  @return 返回成功 或 失败
 */
static public boolean rsaPubEncrypt(String n, byte[] data, Holder.Stream out)
{
	byte[] bytes;
	// On failure the native call gives null and 'out' keeps its previous value.
	if ((bytes = rsaPubEncrypt(n, data)) == null) return false;

	if (out != null) out.value = bytes;
	return true;
}

static private native byte[] rsaPubDecrypt(String n, byte[] data);

/**
 *  用给定公钥解密数据，成功时保存到'out'
 *  @param n RSA公钥
 *  @param data 被解密数据
 *  @param out (可选)成功时保存解密数据
 *  @return 返回成功 或 失败
 */
static public boolean rsaPubDecrypt(String n, byte[] data, Holder.Stream out)
{
	byte[] bytes;
	if ((bytes = rsaPubDecrypt(n, data)) == null) return false;

	if (out != null) out.value = bytes;
	return true;
}

static private native byte[] rsaPrvEncrypt(String x, byte[] data);

/**
 *  用给定私钥加密数据，成功时保存到'out'
 *  @param x RSA私钥
 *  @param data 被加密数据
 *  @param out (可选)成功时保存加密数据
 *  @return 返回成功 或 失败
 */
static public boolean rsaPrvEncrypt(String x, byte[] data, Holder.Stream out)
{
	byte[] bytes;
	if ((bytes = rsaPrvEncrypt(x, data)) == null) return false;

	if (out != null) out.value = bytes;
	return true;
}

static private native byte[] rsaPrvDecrypt(String x, byte[] data);

/**
 *  用给定私钥解密数据，成功时保存到'out'
 *  @param x RSA私钥
 *  @param data 被解密数据
 *  @param out (可选)成功时保存解密数据
 *  @return 返回成功 或 失败
 */
static public boolean rsaPrvDecrypt(String x, byte[] data, Holder.Stream out)
{
	byte[] bytes;
	if ((bytes = rsaPrvDecrypt(x, data)) == null) return false;

	if (out != null) out.value = bytes;
	return true;
}

/**
 *  MD5字符串
 *  @param src 字符串
 *  @return 返回src的MD5
 */
static public native String md5(String src);

static private native long[] fileInfo(String path);

/**
 *  获取文件信息，成功时保存到'fileSize' 和 'fileTime'
 *  @param path 文件路径
 *  @param fileSize (可选)文件大小(当返回true时保存)
 *  @param fileTime (可选)文件时间(当返回true时保存)
 *  @return 返回是否成功
 */
static public boolean fileInfo(String path, Holder.Long fileSize, Holder.Long fileTime)
{
	long[] lv;
	if ((lv = fileInfo(path)) == null) return false;
	// Index 0 holds the size and index 1 the time. Both holders are written only on success.
	if (fileSize != null) fileSize.value = lv[0];
	if (fileTime != null) fileTime.value = lv[1];

	return true;
}

/**
 *  判断目录是否存在
 *  @param path 目录路径
 *  @return 返回是否存在
 */
static public native boolean isDirExist(String path);

/**
 *  创建指定目录
 *  @param path 目录路径
 *  @return 返回是否创建成功
 */
static public native boolean makeDir(String path);

/**
 *  删除文件
 *  @param path 文件路径
 *  @return 返回是否删除成功
 */
static public native boolean removeFile(String path);

/**
 *  读取文件内容(转换为字符串)
 *  @param path 文件路径
 *  @param maxSize 最大读取大小
 *  @return 返回读取到的字符串
 */
static public native String fileReadString(String path, int maxSize);

/**
 *  读取文件内容
 *  @param path 文件路径
 *  @param maxSize 最大读取大小
 *  @return 返回读取的数据
 */
static public native byte[] fileReadStream(String path, int maxSize);

/**
 *  获取目录列表
 *  @param path 目录路径
 *  @param sort 排序方式
 *  @return 返回目录列表
 */
static public native String[] listDir(String path, String sort);

static private native long totalToolSetup();

static private native void totalToolRelease(long totalTool);

/**
 *  统计总和，用于计算平均值
 */
static public final class TotalTool extends NativeObject
{

	public TotalTool() throws Exception
	{
		// The native setup result becomes the handle owned by this object. __release hands it back
		// to totalToolRelease.
		super(totalToolSetup());
	}

	/**
	 * This wraps an existing handle, and this object will release it.
	 */
	public TotalTool(long totalTool) throws Exception
	{
		super(totalTool);
	}

	@Override
	protected void __release(long totalTool)
	{
		totalToolRelease(totalTool);
	}

	/**
	 *  统计总和
	 *  @param value 数据
	 */
	public void totalAdd(int value)
	{
		// Values are accumulated natively and totalAvg reads the average as an int.
		totalToolTotalAdd(thisObj(), value);
	}

	/**
	 *  统计总和平均值
	 *  @return 返回总和平均值
	 */
	public int totalAvg()
	{
		return totalToolTotalAvg(thisObj());
	}

}
static private native void totalToolTotalAdd(long totalTool, int value);
static private native int totalToolTotalAvg(long totalTool);

static private native String encodeServerId(Object obj);
static private native long decodeServerIdx(String str);
static private native String encodeEndpoint(Object obj, String kxKey);
static private native long decodeEndpointx(String str);
static private native String encodeEndpointVec(Object obj, String kxKey);
static private native long decodeEndpointVecx(String str);
static private native String encodeObjectId(Object obj, String kxKey);
static private native long decodeObjectIdx(String str);

/**
 *  获取endpoint的host
 *  @param endpointStr endpoint字符串
 *  @return 返回host列表
 */
static public native String[] decodeEndpointHosts(String endpointStr);

/**
 *  创建ServerId
 *  @param identity 对象标识
 *  @return 返回ServerId对象
 */
static public ServerId getServerId(String identity)
{
	// The categories list is always created empty, never left null.
	ServerId s = new ServerId();
	s._identity = identity;
	s._categorys = new java.util.ArrayList<String>();
	return s;
}

/**
 *  创建ServerId
 *  @param category 对象分类字符串
 *  @param identity 对象标识
 *  @return 返回ServerId对象
 */
static public ServerId getServerId(String category, String identity)
{
	ServerId s = new ServerId();
	s._identity = identity;
	s._categorys = new java.util.ArrayList<String>();
	// This overload always has exactly one category.
	s._categorys.add(category);

	return s;
}

/**
 *  解码ServerId
 *  @param serverIdStr serverId字符串
 *  @return 如果serverId错误返回null，否则返回serverId对象
 */
static public ServerId decodeServerId(String serverIdStr)
{
	try
	{
		// The native call decodes the string into a long handle that IputStream reads from. Any
		// exception while reading is logged as a warning and turned into a null return.
		return ServerId.read(new IputStream(decodeServerIdx(serverIdStr)));
	}
	catch (Exception e)
	{
		logWarning("Util", "decodeServerId", 227, "Common", e.getMessage());
		return null;
	}
}

/**
 *  解码Endpoint
 *  @param endpointStr endpoint字符串
 *  @return 如果endpoint错误返回null，否则返回Endpoint对象
 */
static public Endpoint decodeEndpoint(String endpointStr)
{
	try
	{
		return Endpoint.read(new IputStream(decodeEndpointx(endpointStr)));
	}
	catch (Exception e)
	{
		// A decode failure is reported at warn level and the caller gets null, not an exception.
		logWarning("Common", "content:exception %s", e.getMessage());
		return null;
	}
}

/**
 *  解码EndpointVec
 *  @param endpointVecStr endpointVec字符串
 *  @return 如果endpointVec错误返回null，否则返回List<Endpoint>对象
 */
static public java.util.List<Endpoint> decodeEndpointVec(String endpointVecStr)
{
	try
	{
		return EndpointVec.read(new IputStream(decodeEndpointVecx(endpointVecStr)));
	}
	catch (Exception e)
	{
		logWarning("Common", "content:exception %s", e.getMessage());
		return null;
	}
}

/**
 *  解码ObjectId
 *  @param objectIdStr objectId字符串
 *  @return 如果解码错误返回null，否则返回ObjectId对象
 */
static public ObjectId decodeObjectId(String objectIdStr)
{
	try
	{
		return ObjectId.read(new IputStream(decodeObjectIdx(objectIdStr)));
	}
	catch (Exception e)
	{
		logWarning("Common", "content:exception %s", e.getMessage());
		return null;
	}
}

/**
 *  编码ServerId
 *  @param id ServerId
 *  @return 返回编码字符串
 */
static public String encodeServerId(ServerId id)
{
	// A null id and any failure both return "", so callers cannot tell an empty input from a
	// failed encode.
	if (id == null) return "";
	try
	{
		OputStream stream = new OputStream(OputStream.STREAM_DATA);
		// The stream is handed to the native encoder as a plain Object after it has been filled by
		// write.
		Object obj = stream;

		ServerId.write(stream, id);
		return encodeServerId(obj);
	}
	catch (Throwable e)
	{
		return "";
	}
}

/**
 *  编码Endpoint
 *  @param endpointObj endpoint对象
 *  @param kxKey 密钥
 *  @return 返回编码字符串
 */
static public String encodeEndpoint(Endpoint endpointObj, java.lang.String kxKey)
{
	// This follows the same rule as encodeServerId: null input or any Throwable yields "".
	if (endpointObj == null) return "";
	try
	{
		OputStream stream = new OputStream(OputStream.STREAM_DATA);
		Object obj = stream;

		Endpoint.write(stream, endpointObj);
		return encodeEndpoint(obj, kxKey);
	}
	catch (Throwable e)
	{
		return "";
	}
}

/**
 *  编码EndpointVec
 *  @param endpointVecObj endpointVec对象
 *  @param kxKey 密钥
 *  @return 返回编码字符串
 */
static public String encodeEndpointVec(java.util.List<Endpoint> endpointVecObj, String kxKey)
{
	if (endpointVecObj == null) return "";
	try
	{
		OputStream stream = new OputStream(OputStream.STREAM_DATA);
		Object obj = stream;

		EndpointVec.write(stream, endpointVecObj);
		return encodeEndpointVec(obj, kxKey);
	}
	catch (Throwable e)
	{
		return "";
	}
}

/**
 *  编码ObjectId
 *  @param obj 编码对象
 *  @param kxKey 密钥
 *  @return 返回编码字符串
 */
static public String encodeObjectId(ObjectId obj, String kxKey)
{
	if (obj == null) return "";
	try
	{
		OputStream stream = new OputStream(OputStream.STREAM_DATA);
		Object obj2 = stream;

		ObjectId.write(stream, obj);
		return encodeObjectId(obj2, kxKey);
	}
	catch (Throwable e)
	{
		return "";
	}
}

/**
 *  转换map(<String, String>)为String向量
 *  @param msMap map(<String, String>)
 *  @return 返回map(<String, String>)对应的String向量(如果map为null则返回null)
 */
static public String[] strMap2Vector(java.util.Map<String, String> msMap)
{
	if (msMap == null) return null;

	int j = 0;
	// Two slots are used per entry, keys at even indices and values at odd ones. For example, 3
	// entries give a length of 6. The order follows the map's own iteration order.
	String[] sv = new String[msMap.size() * 2];
	for (java.util.Map.Entry<String, String> e : msMap.entrySet())
	{
		sv[j++] = e.getKey();
		sv[j++] = e.getValue();
	}

	return sv;
}

/**
 *  转换String向量为map(<String, String>)
 *  @param svStr String向量(奇数长度时忽略最后一个元素)
 *  @return 返回String向量转换map(<String, String>)
 */
static public java.util.Map<String, String> strVector2Map(String[] svStr)
{
	// Null input gives null, and an empty array gives an empty map.
	if (svStr == null) return null;

	java.util.Map<String, String> msMap = new java.util.HashMap<String, String>();

	// The pair count is length/2 rounded down, so an odd trailing element is dropped. For example,
	// length 5 gives 2 pairs. A repeated key keeps its last value.
	for (int j = 0, len = svStr.length / 2; j < len; ++j)
		msMap.put(svStr[j * 2], svStr[(j * 2) + 1]);

	return msMap;
}

/**
 *  查找map的value
 *  @param msMap map(<String, String>)
 *  @param key key值
 *  @return 返回key对应的value，如果没有找到key则返回""
 */
static public String findValue(java.util.Map<String, String> msMap, String key)
{
	if (msMap == null) return "";
	String value = msMap.get(key);

	// An absent key and a key mapped to null both produce "".
	if (value == null) return "";
	return value;
}

/**
 *  计算Crc32
 *  @param stream 需要计算的数据流
 *  @return 返回crc32
 */
static public native int crc32(byte[] stream);

/**
 *  获取当前线程id
 *  @return 返回当前线程id
 */
static public native long getTid();

/**
 *  获取进程id
 *  @return 返回进程id(pid)
 */
static public native int getPid();

/**
 *  设置休眠最小的精度
 *  @param min 休眠最小的精度
 */
static public native void setSleepMinInterval(int min);

/**
 *  设置休眠挂起方式
 *  @param way true=挂起处理，false=唤醒处理
 *  @param minInterval 最小休眠时间(msec)
 */
static public native void setSleepSuspend(boolean way, int minInterval);

// for crossPlatform
/**
 *  初始化时钟数
 *  @return 返回初始化时钟数
 */
static public native int initCurTicks();

/**
 *  获取当前时钟数
 *  @return 返回时钟数
 */
static public native int getCurTicks();

/**
 *  获取当前时间毫秒
 *  @return 返回当前时间
 */
static public native long getCurTimeMs();

/**
 *  获取格式化时间字符串
 *  @param format 时间格式
 *  @param timeMs 显示时间
 *  @return 返回格式化的时间字符串
 */
static public native String getTimeStr(String format, long timeMs);

/**
 *  执行sleep
 *  @param sleepTime 休眠间隔
 */
static public native void sleep(int sleepTime);

// for random
/**
 *  返回范围内随机值
 *  @param maxVal 最大值
 *  @return 返回随机数
 */
static public native int getRand(int maxVal);

/**
 *  返回随机字符串
 *  @return 返回随机字符串
 */
static public native String randString();

// for distance
/**
 *  通过经度、纬度 返回距离
 *  @param longtitude1 经度1
 *  @param latitude1 纬度1
 *  @param longtitude2 经度2
 *  @param latitude2 纬度2
 *  @return 返回距离
 */
static public native double distance(double longtitude1, double latitude1, double longtitude2, double latitude2);

// for log
/**
 *  获取日志级别
 *  @return 返回日志级别
 */
static public native int getLogLevel();

/**
 *  设置日志级别
 *  @param logLevel [0-4] 日志级别
 */
static public native void setLogLevel(int logLevel);

/**
 *  设置是否打印日志
 *  @param way [true打印/false不打印] 日志输出
 */
static public native void setLogPrint(boolean way);

/**
 *  设置日志文件
 *  @param fileDir 文件路径
 *  @param ageDay 设置日志文件保留天数
 */
static public native void setLogFile(String fileDir, int ageDay);

/**
 *  设置日志应用程序名称
 *  @param appName 应用程序名称
 */
static public native void setLogApp(String appName);

static public void logVerbose(String file, String func, int line, String tag, String text)
{
	// The level is checked before formatting, so String.format and the native call are skipped
	// when the level is too low.
	if (getLogLevel() >= LOG_VERBOSE) log(file, func, line, LOG_VERBOSE, tag, 0, text);
}

static public void logVerbose(String file, String func, int line, String filter, String fmt, Object... argv)
{
	// The filter string takes the tag's position in the native log call. The thread id is passed
	// as 0.
	if (getLogLevel() >= LOG_VERBOSE) log(file, func, line, LOG_VERBOSE, filter, 0, String.format(fmt, argv));
}

static public void logVerbose(String filter, String fmt, Object... argv)
{
	if (getLogLevel() >= LOG_VERBOSE)
	{
		// Index 2 skips getStackTrace and this method, so it reports the caller's file, method and
		// line. Calling this through another wrapper would report the wrapper instead.
		StackTraceElement element = Thread.currentThread().getStackTrace()[2];
		log(element.getFileName(), element.getMethodName(), element.getLineNumber(), LOG_VERBOSE, filter, 0, String.format(fmt, argv));
	}
}

static public void logDebug(String file, String func, int line, String tag, String text)
{
	if (getLogLevel() >= LOG_DEBUG) log(file, func, line, LOG_DEBUG, tag, 0, text);
}

static public void logDebug(String file, String func, int line, String filter, String fmt, Object... argv)
{
	if (getLogLevel() >= LOG_DEBUG) log(file, func, line, LOG_DEBUG, filter, 0, String.format(fmt, argv));
}

static public void logDebug(String filter, String fmt, Object... argv)
{
	if (getLogLevel() >= LOG_DEBUG)
	{
		StackTraceElement element = Thread.currentThread().getStackTrace()[2];
		log(element.getFileName(), element.getMethodName(), element.getLineNumber(), LOG_DEBUG, filter, 0, String.format(fmt, argv));
	}
}

static public void logWarning(String file, String func, int line, String tag, String text)
{
	if (getLogLevel() >= LOG_WARN) log(file, func, line, LOG_WARN, tag, 0, text);
}

static public void logWarning(String file, String func, int line, String filter, String fmt, Object... argv)
{
	if (getLogLevel() >= LOG_WARN) log(file, func, line, LOG_WARN, filter, 0, String.format(fmt, argv));
}

static public void logWarning(String filter, String fmt, Object... argv)
{
	if (getLogLevel() >= LOG_WARN)
	{
		StackTraceElement element = Thread.currentThread().getStackTrace()[2];
		log(element.getFileName(), element.getMethodName(), element.getLineNumber(), LOG_WARN, filter, 0, String.format(fmt, argv));
	}
}

static public void logInfo(String file, String func, int line, String tag, String text)
{
	if (getLogLevel() >= LOG_INFO) log(file, func, line, LOG_INFO, tag, 0, text);
}

static public void logInfo(String file, String func, int line, String filter, String fmt, Object... argv)
{
	if (getLogLevel() >= LOG_INFO) log(file, func, line, LOG_INFO, filter, 0, String.format(fmt, argv));
}

static public void logInfo(String filter, String fmt, Object... argv)
{
	if (getLogLevel() >= LOG_INFO)
	{
		StackTraceElement element = Thread.currentThread().getStackTrace()[2];
		log(element.getFileName(), element.getMethodName(), element.getLineNumber(), LOG_INFO, filter, 0, String.format(fmt, argv));
	}
}

static public void logError(String file, String func, int line, String tag, String text)
{
	// ERROR is 0, so this passes whenever the level is 0 or more.
	if (getLogLevel() >= LOG_ERROR) log(file, func, line, LOG_ERROR, tag, 0, text);
}

static public void logError(String file, String func, int line, String filter, String fmt, Object... argv)
{
	if (getLogLevel() >= LOG_ERROR) log(file, func, line, LOG_ERROR, filter, 0, String.format(fmt, argv));
}

static public void logError(String filter, String fmt, Object... argv)
{
	if (getLogLevel() >= LOG_ERROR)
	{
		StackTraceElement element = Thread.currentThread().getStackTrace()[2];
		log(element.getFileName(), element.getMethodName(), element.getLineNumber(), LOG_ERROR, filter, 0, String.format(fmt, argv));
	}
}

static public native void log(String file, String func, int line, int level, String tag, long tid, String text);

// for schedule
/**
 *  释放线程池资源
 */
static public native void schdRelease();

// for event
/**
 *  创建Event
 *  @return 返回Event对象
 */
static public native long createEvent();

/**
 *  释放Event资源
 *  @param event Event对象
 */
static public native void destroyEvent(long event);

/**
 *  设置事件信号
 *  @param event Event对象
 */
static public native void setEvent(long event);

/**
 *  等待事件信号，或超时时间到
 *  @param event Event对象
 *  @param timeout 超时时间
 *  @return 返回等待结果
 */
static public native boolean waitEvent(long event, int timeout);

}
