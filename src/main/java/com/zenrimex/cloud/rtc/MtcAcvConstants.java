package com.zenrimex.cloud.rtc;

///commit and pack
public interface MtcAcvConstants {

///@brief Parameter key of the app key
public static final String MtcParmAcvAppKey = "AppKey";
///@brief Parameter key of the app info
public static final String MtcParmAcvAppInfo = "AppInfo";
///@brief Parameter key of the commit memo
public static final String MtcParmAcvCommitMemo = "Memo";
///@brief Parameter key of the commit user data
public static final String MtcParmAcvCommitUserData = "UserData";
///@brief Parameter key of the paths to commit
public static final String MtcParmAcvCommitPaths = "Paths";
///@brief Parameter key of the archive file name
public static final String MtcParmAcvCommitArchiveName = "ArchiveName";
///@brief Parameter key of the device id
public static final String MtcParmAcvCommitDeviceId = "DeviceId";
///Notification: commit succeeded
public static final String MtcAcvCommitOkNotification = "MtcAcvCommitOkNotification";
///Notification: commit failed
public static final String MtcAcvCommitDidFailNotification = "MtcAcvCommitDidFailNotification";

}
