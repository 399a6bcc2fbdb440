package com.zenrimex.cloud.jrtc;

/**
 * 接收事件回调
 */

public interface JRTCEventHandler {

    /**
     * 错误回调
     *
     * @param error 错误码
     */
    void onError(int error);

    /**
     * 收到消息回调，表明客户端初始化是否成功.
     *
     * @param success true：成功，false：失败
     */
    void onClientInitResult(boolean success);

    /**
     * 本端加入会议回调
     *
     * @param channelId 房间号
     * @param success   true：成功，false：失败
     * @param error     JRTCCode
     * @param self      UserInfo
     */
    void onSelfJoined(String channelId, boolean success, int error, UserInfo self);

    /**
     * 本端离开会议回调
     *
     * @param channelId 房间号
     * @param reason    离开会议原因
     */
    void onSelfLeft(String channelId, int reason);

    /**
     * 其他用户加入会议回调
     *
     * @param channelId 房间号
     * @param userInfo  UserInfo
     */
    void onOtherJoined(String channelId, UserInfo userInfo);

    /**
     * 其他用户离开会议回调
     *
     * @param channelId 房间号
     * @param userInfo  UserInfo
     */
    void onOtherLeft(String channelId, UserInfo userInfo);

    /**
     * 会中用户信息更新回调
     *
     * @param channelId 房间号
     * @param userInfo  用户信息
     */
    void onUserUpdate(String channelId, UserInfo userInfo);

    /**
     * 本端加入状态变化回调
     *
     * @param channelId 房间号
     * @param state     当前状态
     * @param reason    原因
     */
    void onSelfJoinStateChange(String channelId, int state, int reason);

    /**
     * 收到消息回调
     *
     * @param channelId 房间号
     * @param userId    用户Id
     * @param msg       接收消息体
     */
    void onMessageReceived(String channelId, String userId, String msg);

    /**
     * 收到视频回调
     *
     * @param canvas JRTCVideoCanvas
     */
    void onRenderReceived(JRTCVideoCanvas canvas);

    /**
     * 视频开始渲染回调
     *
     * @param canvas JRTCVideoCanvas
     */
    void onRenderStart(JRTCVideoCanvas canvas);

    /**
     * 会议信息更新回调
     *
     * @param channelId   会议房间号
     * @param channelInfo ChannelInfo
     */
    void onChannelUpdate(String channelId, ChannelInfo channelInfo);

    /**
     * 需要关键帧回调
     */
    void onNeedKeyFrame();

    /**
     * 音频输出类型变化回调
     *
     * @param audioRouteType 音频路由类型{@link JRTCEngine.AudioRouteType}
     */
    void onAudioOutputTypeChange(int audioRouteType);

    /**
     * 收到视频错误回调
     *
     * @param jrtcVideoCanvas JRTCVideoCanvas
     */
    void onVideoError(JRTCVideoCanvas jrtcVideoCanvas);

    /**
     * 音量变化回调
     *
     * @param channelId 房间号
     * @param userId    用户Id
     * @param volume    音量
     */
    void onVolumeChange(String channelId, String userId, int volume);

    /**
     * 录制开始回调
     */
    void onRecordStart();

    /**
     * 收到录制失败回调
     *
     * @param callId 会议号
     * @param path   文件存放地址
     */
    void onRecordFailed(String callId, String path);

    /**
     * 收到录制停止回调
     *
     * @param path 文件存放地址
     */
    void onRecordStop(String path);

    /**
     * 摄像头更新回调
     */
    void onCameraUpdate();

}
