package com.zenrimex.cloud.jrtc;

/**
 * 摄像头设备信息. Public fields, so fastjson writes and reads it as {cameraId, cameraName,
 * cameraType}.
 */
public class JRTCMediaDeviceCamera {
    /**
     * 摄像头id, the capture source id of the media engine
     */
    public String cameraId;
    /**
     * 摄像头名称
     */
    public String cameraName;
    /**
     * 摄像头类型: 1 前置, 2 后置, 3 其他
     */
    public int cameraType;
}
