/*
 * Exposes a native conferencing layer to Java as static methods on MtcConf. Each method forwards
 * its arguments in the same order to the same-named method of MtcConfJNI and returns that result
 * unchanged, with no checks or state of its own. The join methods return long values, and most
 * later calls take a long confSession. A few calls take a cli value instead, and others, such as
 * the Dsp calls, take neither. Two methods unwrap typed function-pointer wrappers with getCPtr
 * before forwarding. The class also inherits whatever constants MtcConfConstants declares.
 */
package com.zenrimex.cloud.rtc;

import java.math.BigInteger;

/**
 * Implementing MtcConfConstants lets this class and its callers refer to that interface's
 * constants without qualification.
 */
public class MtcConf implements MtcConfConstants {
  /**
   * The version and region calls take no session or client argument.
   */
  public static String Mtc_GetJsmVersion() {
    return MtcConfJNI.Mtc_GetJsmVersion();
  }

  public static String Mtc_ConfGetRegionInfo() {
    return MtcConfJNI.Mtc_ConfGetRegionInfo();
  }

  public static int Mtc_ConfLoadRegionInfo() {
    return MtcConfJNI.Mtc_ConfLoadRegionInfo();
  }

  /**
   * JoinRoom, JoinRoomAsViewer and QueryRoom take cli as an int, while CreateEx, Query, Reserve,
   * the mute calls and the test calls take it as a long. A caller holding a long client value must
   * cast it to int for these three calls.
   */
  public static long Mtc_ConfJoinRoom(int cli, String confId, long chair, String displayName, boolean videoFlag, String roomName) {
    return MtcConfJNI.Mtc_ConfJoinRoom(cli, confId, chair, displayName, videoFlag, roomName);
  }

  /**
   * JoinRoom2 takes no client argument and adds a jrules string after roomName.
   */
  public static long Mtc_ConfJoinRoom2(String confId, long chair, String displayName, boolean videoFlag, String roomName, String jrules) {
    return MtcConfJNI.Mtc_ConfJoinRoom2(confId, chair, displayName, videoFlag, roomName, jrules);
  }

  /**
   * Both viewer joins take videoScale as a long, and neither takes a display name.
   */
  public static long Mtc_ConfJoinRoomAsViewer(int cli, String confId, long videoScale) {
    return MtcConfJNI.Mtc_ConfJoinRoomAsViewer(cli, confId, videoScale);
  }

  public static long Mtc_ConfJoinRoomAsViewerNew(int cli, String confId, long videoScale) {
    return MtcConfJNI.Mtc_ConfJoinRoomAsViewerNew(cli, confId, videoScale);
  }

  /**
   * QueryRoom returns an int status rather than the long that the join methods return.
   */
  public static int Mtc_ConfQueryRoom(int cli, String confId, long seq) {
    return MtcConfJNI.Mtc_ConfQueryRoom(cli, confId, seq);
  }

  public static int Mtc_ConfCreateEx(long cli, int confType, String confId, String token, boolean videoFlag, String subject) {
    return MtcConfJNI.Mtc_ConfCreateEx(cli, confType, confId, token, videoFlag, subject);
  }

  public static int Mtc_ConfQuery(long cli, int confType) {
    return MtcConfJNI.Mtc_ConfQuery(cli, confType);
  }

  /**
   * Reserve takes the start and end times as BigInteger objects and passes them on unchanged. No
   * Java code checks their range or whether startTime precedes endTime.
   */
  public static int Mtc_ConfReserve(long cli, int confType, BigInteger startTime, BigInteger endTime, String accessCode, boolean videoFlag, String roomName) {
    return MtcConfJNI.Mtc_ConfReserve(cli, confType, startTime, endTime, accessCode, videoFlag, roomName);
  }

  public static int Mtc_ConfCancelReservation(long cli, int confType) {
    return MtcConfJNI.Mtc_ConfCancelReservation(cli, confType);
  }

  /**
   * In this method and in Join, videoFlag is a long, not a boolean as in JoinRoom, so callers pass
   * a number.
   */
  public static long Mtc_ConfJoinEx(String token, long videoFlag, String displayName, long seq, String accessCode) {
    return MtcConfJNI.Mtc_ConfJoinEx(token, videoFlag, displayName, seq, accessCode);
  }

  public static long Mtc_ConfJoin(String token, long videoFlag, String displayName, long seq, String cop) {
    return MtcConfJNI.Mtc_ConfJoin(token, videoFlag, displayName, seq, cop);
  }

  /**
   * JoinAsViewer drops the displayName and seq parameters of Join but keeps cop.
   */
  public static long Mtc_ConfJoinAsViewer(String token, long videoScale, String cop) {
    return MtcConfJNI.Mtc_ConfJoinAsViewer(token, videoScale, cop);
  }

  /**
   * SendText pairs the text with a property string, and SendData adds a type between data and
   * property.
   */
  public static int Mtc_ConfSendText(long confSession, String text, String property) {
    return MtcConfJNI.Mtc_ConfSendText(confSession, text, property);
  }

  public static int Mtc_ConfSendData(long confSession, String data, String type, String property) {
    return MtcConfJNI.Mtc_ConfSendData(confSession, data, type, property);
  }

  /**
   * The bypass variant takes no property argument.
   */
  public static int Mtc_ConfSendBypassData(long confSession, String data, String type) {
    return MtcConfJNI.Mtc_ConfSendBypassData(confSession, data, type);
  }

  /**
   * The user event is passed as a single long.
   */
  public static int Mtc_ConfSendUserEvent(long confSession, long event) {
    return MtcConfJNI.Mtc_ConfSendUserEvent(confSession, event);
  }

  /**
   * Leave takes only the session, and nothing in this class clears or invalidates the long the
   * caller still holds.
   */
  public static int Mtc_ConfLeave(long confSession) {
    return MtcConfJNI.Mtc_ConfLeave(confSession);
  }

  public static int Mtc_ConfInviteUser(long confSession, String uri) {
    return MtcConfJNI.Mtc_ConfInviteUser(confSession, uri);
  }

  /**
   * DeclineInvite works from a conference id and chair URI rather than a session value.
   */
  public static int Mtc_ConfDeclineInvite(String confId, String chairURI, String reason) {
    return MtcConfJNI.Mtc_ConfDeclineInvite(confId, chairURI, reason);
  }

  public static int Mtc_ConfKickUser(long confSession, String uri) {
    return MtcConfJNI.Mtc_ConfKickUser(confSession, uri);
  }

  public static int Mtc_ConfImportCandidate(long confSession, String uri) {
    return MtcConfJNI.Mtc_ConfImportCandidate(confSession, uri);
  }

  /**
   * The accept flag here is a long, not a boolean.
   */
  public static int Mtc_ConfCandidateReject(String confId, long isAccpet, String reason) {
    return MtcConfJNI.Mtc_ConfCandidateReject(confId, isAccpet, reason);
  }

  public static int Mtc_ConfSetVideoCapture(long confSession, String camera) {
    return MtcConfJNI.Mtc_ConfSetVideoCapture(confSession, camera);
  }

  /**
   * Capture is closed by a camera path string, a separate parameter from the camera string given
   * to SetVideoCapture.
   */
  public static int Mtc_ConfCloseVideoCapture(long confSession, String cameraPath) {
    return MtcConfJNI.Mtc_ConfCloseVideoCapture(confSession, cameraPath);
  }

  public static int Mtc_ConfSetVideoCaptureLayout(long confSession, long videoScale, String layout) {
    return MtcConfJNI.Mtc_ConfSetVideoCaptureLayout(confSession, videoScale, layout);
  }

  public static int Mtc_ConfSetScreenCapture(long confSession, String screen) {
    return MtcConfJNI.Mtc_ConfSetScreenCapture(confSession, screen);
  }

  /**
   * The fUseToMic and fRepeat flags are forwarded in that order.
   */
  public static int Mtc_ConfSetFileAsMicrophone(long confSession, String fileName, boolean fUseToMic, boolean fRepeat) {
    return MtcConfJNI.Mtc_ConfSetFileAsMicrophone(confSession, fileName, fUseToMic, fRepeat);
  }

  /**
   * OpenFileAsCamera and CloseFile take only a path and no session. CloseFile returns void, so it
   * reports no status.
   */
  public static int Mtc_ConfOpenFileAsCamera(String fileName) {
    return MtcConfJNI.Mtc_ConfOpenFileAsCamera(fileName);
  }

  public static void Mtc_ConfCloseFile(String path) {
    MtcConfJNI.Mtc_ConfCloseFile(path);
  }

  /**
   * The capture aspect is a float and is forwarded alongside the adaptive flag.
   */
  public static int Mtc_ConfSetAdaptiveAspect(long confSession, boolean adaptive, float captAsp) {
    return MtcConfJNI.Mtc_ConfSetAdaptiveAspect(confSession, adaptive, captAsp);
  }

  public static int Mtc_ConfSetScreenUser(long confSession, String uri, String window) {
    return MtcConfJNI.Mtc_ConfSetScreenUser(confSession, uri, window);
  }

  /**
   * StartSend and StopSend, like the All variants below, take mediaType as a long and return an
   * int status.
   */
  public static int Mtc_ConfStartSend(long confSession, long mediaType) {
    return MtcConfJNI.Mtc_ConfStartSend(confSession, mediaType);
  }

  public static int Mtc_ConfStopSend(long confSession, long mediaType) {
    return MtcConfJNI.Mtc_ConfStopSend(confSession, mediaType);
  }

  public static int Mtc_ConfStartSendAll(long confSession, long mediaType) {
    return MtcConfJNI.Mtc_ConfStartSendAll(confSession, mediaType);
  }

  public static int Mtc_ConfStopSendAll(long confSession, long mediaType) {
    return MtcConfJNI.Mtc_ConfStopSendAll(confSession, mediaType);
  }

  public static int Mtc_ConfStartCdn(long confSession) {
    return MtcConfJNI.Mtc_ConfStartCdn(confSession);
  }

  public static int Mtc_ConfStopCdn(long confSession) {
    return MtcConfJNI.Mtc_ConfStopCdn(confSession);
  }

  /**
   * SetRole takes confRole and operMode as longs for the given user. GetRole returns a long for
   * the session alone.
   */
  public static int Mtc_ConfSetRole(long confSession, String userUri, long confRole, long operMode) {
    return MtcConfJNI.Mtc_ConfSetRole(confSession, userUri, confRole, operMode);
  }

  public static long Mtc_ConfGetRole(long confSession) {
    return MtcConfJNI.Mtc_ConfGetRole(confSession);
  }

  /**
   * SetState has the same shape as SetRole: a user string followed by two longs.
   */
  public static int Mtc_ConfSetState(long confSession, String user, long stateId, long stateOper) {
    return MtcConfJNI.Mtc_ConfSetState(confSession, user, stateId, stateOper);
  }

  public static int Mtc_ConfCommand(long confSession, String command, String extra) {
    return MtcConfJNI.Mtc_ConfCommand(confSession, command, extra);
  }

  /**
   * GetProp and SetProp address session properties by a string key, and GetProp returns the native
   * string directly.
   */
  public static String Mtc_ConfGetProp(long confSession, String key) {
    return MtcConfJNI.Mtc_ConfGetProp(confSession, key);
  }

  public static int Mtc_ConfSetProp(long confSession, String key, String value) {
    return MtcConfJNI.Mtc_ConfSetProp(confSession, key, value);
  }

  /**
   * The participant count comes back as a long, while the full list and single-participant
   * properties come back as strings.
   */
  public static long Mtc_ConfGetPartpCount(long confSession) {
    return MtcConfJNI.Mtc_ConfGetPartpCount(confSession);
  }

  public static String Mtc_ConfGetAllPartp(long confSession) {
    return MtcConfJNI.Mtc_ConfGetAllPartp(confSession);
  }

  public static String Mtc_ConfGetPartpProp(long confSession, String partId) {
    return MtcConfJNI.Mtc_ConfGetPartpProp(confSession, partId);
  }

  public static String Mtc_ConfGetStatistics(long confSession, String uri, String user) {
    return MtcConfJNI.Mtc_ConfGetStatistics(confSession, uri, user);
  }

  /**
   * The Dsp setters take no session or client argument and return an int status.
   */
  public static int Mtc_ConfDspSetSpkGain(int gain) {
    return MtcConfJNI.Mtc_ConfDspSetSpkGain(gain);
  }

  public static int Mtc_ConfDspSetSpkScale(int scale) {
    return MtcConfJNI.Mtc_ConfDspSetSpkScale(scale);
  }

  public static int Mtc_ConfDspSetAecMode(int AecSec) {
    return MtcConfJNI.Mtc_ConfDspSetAecMode(AecSec);
  }

  /**
   * The JSON statistics calls take only a long, frequency or eventId, and no session.
   */
  public static String Mtc_ConfGetJsonStats(long frequency) {
    return MtcConfJNI.Mtc_ConfGetJsonStats(frequency);
  }

  public static String Mtc_ConfGetEventJsonStats(long eventId) {
    return MtcConfJNI.Mtc_ConfGetEventJsonStats(eventId);
  }

  public static String Mtc_ConfGetAudioMutedUserList(long cli) {
    return MtcConfJNI.Mtc_ConfGetAudioMutedUserList(cli);
  }

  /**
   * TestStart takes a config string with the client value, and TestStop takes the client value
   * alone.
   */
  public static int Mtc_ConfTestStart(long cli, String config) {
    return MtcConfJNI.Mtc_ConfTestStart(cli, config);
  }

  public static int Mtc_ConfTestStop(long cli) {
    return MtcConfJNI.Mtc_ConfTestStop(cli);
  }

  public static int Mtc_ConfDspSetMicAgc(boolean agc, int level) {
    return MtcConfJNI.Mtc_ConfDspSetMicAgc(agc, level);
  }

  public static int Mtc_ConfDspGetSpkLevel() {
    return MtcConfJNI.Mtc_ConfDspGetSpkLevel();
  }

  public static int Mtc_ConfDspGetMicLevel() {
    return MtcConfJNI.Mtc_ConfDspGetMicLevel();
  }

  /**
   * The mute getters return a boolean, while the setters return an int status. All four take the
   * client value as a long.
   */
  public static boolean Mtc_ConfGetSpkMute(long cli) {
    return MtcConfJNI.Mtc_ConfGetSpkMute(cli);
  }

  public static int Mtc_ConfSetSpkMute(long cli, boolean spkMute) {
    return MtcConfJNI.Mtc_ConfSetSpkMute(cli, spkMute);
  }

  public static boolean Mtc_ConfGetMicMute(long cli) {
    return MtcConfJNI.Mtc_ConfGetMicMute(cli);
  }

  public static int Mtc_ConfSetMicMute(long cli, boolean micMute) {
    return MtcConfJNI.Mtc_ConfSetMicMute(cli, micMute);
  }

  public static int Mtc_ConfDspSetEnable(boolean enable) {
    return MtcConfJNI.Mtc_ConfDspSetEnable(enable);
  }

  /**
   * TxAnr takes no session but RxAnr takes confSession. Both take level as a short, so an int
   * value must be cast to short.
   */
  public static int Mtc_ConfDspSetTxAnr(boolean enable, short level) {
    return MtcConfJNI.Mtc_ConfDspSetTxAnr(enable, level);
  }

  public static int Mtc_ConfDspSetRxAnr(long confSession, boolean enable, short level) {
    return MtcConfJNI.Mtc_ConfDspSetRxAnr(confSession, enable, level);
  }

  /**
   * Seven ints are forwarded in declared order: vmin, vmax, vstart, mpsMin, mpsMax, width, height.
   * The method returns void, and no Java code checks that each minimum stays below its maximum.
   */
  public static void Mtc_ConfSetNetworkLimits(int vmin, int vmax, int vstart, int mpsMin, int mpsMax, int width, int height) {
    MtcConfJNI.Mtc_ConfSetNetworkLimits(vmin, vmax, vstart, mpsMin, mpsMax, width, height);
  }

  /**
   * The filter wrapper is turned into its raw long with getCPtr, so the native side receives that
   * value rather than the Java object.
   */
  public static int Mtc_ConfSetPlayoutFilter(long channelId, SWIGTYPE_p_f_p_q_const__char_p_void_int_int_int__void filter) {
    return MtcConfJNI.Mtc_ConfSetPlayoutFilter(channelId, SWIGTYPE_p_f_p_q_const__char_p_void_int_int_int__void.getCPtr(filter));
  }

  /**
   * The layout callback is unwrapped the same way. SetLayoutEx takes the arrange order as a string
   * instead.
   */
  public static int Mtc_ConfSetLayout(SWIGTYPE_p_f_int_int_a___struct_tagMTC_CONF_LAYOUT_ITEM_int_int__int arrangeOrder) {
    return MtcConfJNI.Mtc_ConfSetLayout(SWIGTYPE_p_f_int_int_a___struct_tagMTC_CONF_LAYOUT_ITEM_int_int__int.getCPtr(arrangeOrder));
  }

  public static int Mtc_ConfSetLayoutEx(String arrangeOrder) {
    return MtcConfJNI.Mtc_ConfSetLayoutEx(arrangeOrder);
  }

  /**
   * The first parameter is named inst rather than confSession, but it is still a long forwarded
   * unchanged.
   */
  public static int Mtc_ConfChangeDisplayName(long inst, String user, String name) {
    return MtcConfJNI.Mtc_ConfChangeDisplayName(inst, user, name);
  }

  /**
   * Forwarding calls pick one user by string within the session.
   */
  public static int Mtc_ConfStartForwardVideo(long confSession, String user) {
    return MtcConfJNI.Mtc_ConfStartForwardVideo(confSession, user);
  }

  public static int Mtc_ConfStopForwardVideo(long confSession, String user) {
    return MtcConfJNI.Mtc_ConfStopForwardVideo(confSession, user);
  }

  public static int Mtc_ConfStartForwardAudio(long confSession, String user) {
    return MtcConfJNI.Mtc_ConfStartForwardAudio(confSession, user);
  }

  public static int Mtc_ConfStopForwardAudio(long confSession, String user) {
    return MtcConfJNI.Mtc_ConfStopForwardAudio(confSession, user);
  }

  /**
   * The plain start and stop calls act on the whole session and take no user.
   */
  public static int Mtc_ConfStartVideo(long confSession) {
    return MtcConfJNI.Mtc_ConfStartVideo(confSession);
  }

  public static int Mtc_ConfStopVideo(long confSession) {
    return MtcConfJNI.Mtc_ConfStopVideo(confSession);
  }

  public static int Mtc_ConfStartAudio(long confSession) {
    return MtcConfJNI.Mtc_ConfStartAudio(confSession);
  }

  public static int Mtc_ConfStopAudio(long confSession) {
    return MtcConfJNI.Mtc_ConfStopAudio(confSession);
  }

  /**
   * SubscribeAudio takes a single flag, while SubscribeUserAudio adds a uri to select one user.
   */
  public static int Mtc_ConfSubscribeAudio(long confSession, boolean sub) {
    return MtcConfJNI.Mtc_ConfSubscribeAudio(confSession, sub);
  }

  public static int Mtc_ConfSubscribeUserAudio(long confSession, String uri, boolean sub) {
    return MtcConfJNI.Mtc_ConfSubscribeUserAudio(confSession, uri, sub);
  }

  public static int Mtc_ConfSetMergeCapture(long confSession, boolean enable) {
    return MtcConfJNI.Mtc_ConfSetMergeCapture(confSession, enable);
  }

  /**
   * The key interval is passed as a long.
   */
  public static int Mtc_ConfSetMergeKeyInterval(long confSession, long keyInterval) {
    return MtcConfJNI.Mtc_ConfSetMergeKeyInterval(confSession, keyInterval);
  }

  public static int Mtc_ConfSetPlayer(long confSession, String player) {
    return MtcConfJNI.Mtc_ConfSetPlayer(confSession, player);
  }

  public static int Mtc_ConfSetOwner(long confSession, String owner) {
    return MtcConfJNI.Mtc_ConfSetOwner(confSession, owner);
  }

  /**
   * QueryRecord takes the records argument as a string.
   */
  public static int Mtc_ConfQueryRecord(long confSession, String records) {
    return MtcConfJNI.Mtc_ConfQueryRecord(confSession, records);
  }

  /**
   * The override takes only a long codec flag and no session.
   */
  public static int Mtc_ConfSetOverrideAudioCodec(long codecFlag) {
    return MtcConfJNI.Mtc_ConfSetOverrideAudioCodec(codecFlag);
  }

}
