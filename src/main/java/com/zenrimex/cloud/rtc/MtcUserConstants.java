package com.zenrimex.cloud.rtc;

/**
 * 用户相关常量; its users take none from it yet.
 */
public interface MtcUserConstants {
}
