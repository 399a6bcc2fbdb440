package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.io.Serializable;

/**
 * A dial of DicalDataBean; it carries nothing yet.
 */
public class DicalDetail implements Serializable {
}
