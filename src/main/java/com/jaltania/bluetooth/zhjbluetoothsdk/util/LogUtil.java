package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import io.dcloud.uniplugin.TelinkLog;

/**
 * The SDK's log calls: TelinkLog under the name the SDK uses (LogUtil.d is TelinkLog.d).
 */
public class LogUtil extends TelinkLog {
}
