/* Stand-in for the native media engine and its cloud (libmtc/librtc): the channel (conference) service. */
package com.zenrimex.cloud.rtc;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channels of the cloud as this client sees them: each joined channel has a handle, a room
 * number, its members (self, and the users named by the system property "jrtc.members", a comma
 * separated list of uids who are in every channel, sending audio and video), what self sends, the
 * audio it takes, the sharer of the screen, the video sizes asked for and the recording. Joining,
 * leaving, the screen sharer and recording are reported as notifications (MtcCli.report).
 * Calls this stand-in does not serve answer ZFAILED, null or ZMAXUINT.
 */
public class MtcConfJNI implements MtcConstants, MtcConfConstants {
    /** The member state and role of a user who joins with audio and video. */
    private static final int MEMBER_STATE = 15;
    private static final int MEMBER_ROLE = 7;

    private static final Map<Long, Channel> CHANNELS = new LinkedHashMap<>();
    private static final Map<String, Integer> ROOMS = new HashMap<>();
    private static long sNextHandle = 1;

    private static class Member {
        String uri;
        String uid;
        int state;
        int role;
        boolean audioTaken = true;
        int pictureWidth;
        int pictureHeight;
    }

    private static class Channel {
        long handle;
        String channelId;
        int number;
        JSONObject config;
        final List<Member> members = new ArrayList<>();
        long sending;
        boolean audioOutput = true;
        String camera;
        String screen;
        String screenUser;
        boolean mergeCapture;
        final Map<String, String> merge = new HashMap<>();
        String recordFile;
    }

    /** Joins a room as the client's channel uid; the members are told at once in the join notification. */
    public static long Mtc_ConfJoinRoom(int cli, String confId, long chair, String displayName, boolean videoFlag, String roomName) {
        if (!MtcCli.connected() || confId == null || confId.isEmpty()) {
            return ZMAXUINT;
        }
        Channel channel = new Channel();
        try {
            channel.config = new JSONObject(roomName == null ? "{}" : roomName);
        } catch (JSONException e) {
            return ZMAXUINT;
        }
        channel.handle = sNextHandle++;
        channel.channelId = confId;
        Integer number = ROOMS.get(confId);
        if (number == null) {
            number = 1000 + ROOMS.size() + 1;
            ROOMS.put(confId, number);
        }
        channel.number = number;
        String self = MtcUeDb.get("ChannelUid");
        channel.members.add(member(self, channel.config.optInt(MtcConfStateKey), channel.config.optInt(MtcConfRoleKey)));
        String others = System.getProperty("jrtc.members", "");
        for (String uid : others.split(",")) {
            uid = uid.trim();
            if (!uid.isEmpty() && !uid.equals(self)) {
                channel.members.add(member(uid, MEMBER_STATE, MEMBER_ROLE));
            }
        }
        CHANNELS.put(channel.handle, channel);

        JSONObject info = event(channel);
        JSONArray list = new JSONArray();
        for (Member member : channel.members) {
            JSONObject item = json(MtcConfUserUriKey, member.uri);
            put(item, MtcConfDisplayNameKey, member.uid);
            put(item, MtcConfStateKey, member.state);
            put(item, MtcConfRoleKey, member.role);
            list.put(item);
        }
        put(info, MtcConfUriKey, "[conf:" + confId + "]");
        put(info, MtcConfTitleKey, confId);
        put(info, MtcConfQualityGradeKey, channel.config.optInt(MtcConfQualityGradeKey));
        put(info, MtcConfPartpLstKey, list);
        MtcCli.report(MtcConfJoinOkNotification, (int) chair, info);
        return channel.handle;
    }

    public static int Mtc_ConfLeave(long confSession) {
        Channel channel = CHANNELS.remove(confSession);
        if (channel == null) {
            return ZFAILED;
        }
        JSONObject info = event(channel);
        put(info, MtcConfEventKey, 0);
        put(info, MtcConfReasonKey, 0);
        MtcCli.report(MtcConfDidLeaveNotification, 0, info);
        return ZOK;
    }

    public static String Mtc_ConfGetProp(long confSession, String key) {
        Channel channel = CHANNELS.get(confSession);
        if (channel == null) {
            return null;
        }
        // The screen is shown as the sharer's screen render id.
        return "ScreenURI".equals(key) && channel.screenUser != null ? channel.screenUser + "/screen" : null;
    }

    public static int Mtc_ConfStartSend(long confSession, long mediaType) {
        Channel channel = CHANNELS.get(confSession);
        if (channel == null) {
            return ZFAILED;
        }
        channel.sending |= mediaType;
        return ZOK;
    }

    public static int Mtc_ConfStopSend(long confSession, long mediaType) {
        Channel channel = CHANNELS.get(confSession);
        if (channel == null) {
            return ZFAILED;
        }
        channel.sending &= ~mediaType;
        return ZOK;
    }

    public static int Mtc_ConfSubscribeAudio(long confSession, boolean sub) {
        Channel channel = CHANNELS.get(confSession);
        if (channel == null) {
            return ZFAILED;
        }
        channel.audioOutput = sub;
        return ZOK;
    }

    /** The user is named by uid or by URI. */
    public static int Mtc_ConfSubscribeUserAudio(long confSession, String uri, boolean sub) {
        Member member = find(CHANNELS.get(confSession), uri);
        if (member == null) {
            return ZFAILED;
        }
        member.audioTaken = sub;
        return ZOK;
    }

    public static int Mtc_ConfSetVideoCapture(long confSession, String camera) {
        Channel channel = CHANNELS.get(confSession);
        if (channel == null) {
            return ZFAILED;
        }
        channel.camera = camera;
        return ZOK;
    }

    public static int Mtc_ConfSetScreenCapture(long confSession, String screen) {
        Channel channel = CHANNELS.get(confSession);
        if (channel == null) {
            return ZFAILED;
        }
        channel.screen = screen;
        return ZOK;
    }

    /** A member, by uid or URI, shares the screen; null ends the share. Members are told of the change. */
    public static int Mtc_ConfSetScreenUser(long confSession, String uri, String window) {
        Channel channel = CHANNELS.get(confSession);
        Member member = find(channel, uri);
        if (channel == null || (uri != null && member == null)) {
            return ZFAILED;
        }
        channel.screenUser = member == null ? null : member.uri;
        JSONObject info = event(channel);
        put(info, MtcConfTitleKey, channel.channelId);
        put(info, MtcConfScreenUserKey, channel.screenUser == null ? "" : channel.screenUser);
        put(info, MtcConfDataKey, "");
        MtcCli.report(MtcConfPropertyChangedNotfication, 0, info);
        return ZOK;
    }

    public static int Mtc_ConfSetMergeCapture(long confSession, boolean enable) {
        Channel channel = CHANNELS.get(confSession);
        if (channel == null) {
            return ZFAILED;
        }
        channel.mergeCapture = enable;
        return ZOK;
    }

    /**
     * Commands: a video size asked of a member ("MtcConfCmdRequestVideoX"), the merge of the
     * channel's media and its recording into a file.
     */
    public static int Mtc_ConfCommand(long confSession, String command, String extra) {
        Channel channel = CHANNELS.get(confSession);
        if (channel == null) {
            return ZFAILED;
        }
        JSONObject args;
        try {
            args = new JSONObject(extra == null ? "{}" : extra);
        } catch (JSONException e) {
            return ZFAILED;
        }
        if ("MtcConfCmdRequestVideoX".equals(command)) {
            String uri = args.optString(MtcConfUserUriKey);
            Member member = find(channel, uri.endsWith("/screen") ? uri.substring(0, uri.length() - 7) : uri);
            if (member == null || (member.state & 4) == 0) {
                return ZFAILED;
            }
            member.pictureWidth = args.optInt("MtcConfPictureWidthKey");
            member.pictureHeight = args.optInt("MtcConfPictureHeightKey");
            return ZOK;
        } else if ("Mtc_ConfConfigMediaMerge".equals(command) || "Mtc_ConfConfigMediaMerge_i".equals(command)) {
            for (Iterator<String> keys = args.keys(); keys.hasNext(); ) {
                String key = keys.next();
                channel.merge.put(key, args.optString(key));
            }
            return ZOK;
        } else if ("Mtc_ConfStartMediaRecord".equals(command)) {
            String file = args.optString("FileName");
            if (!channel.mergeCapture || channel.recordFile != null || file.isEmpty()) {
                return ZFAILED;
            }
            channel.recordFile = file;
            JSONObject info = event(channel);
            put(info, MtcConfRecordFilePathKey, file);
            MtcCli.report(MtcConfRecordStartOkNotification, 0, info);
            return ZOK;
        } else if ("Mtc_ConfStopMediaRecord".equals(command)) {
            if (channel.recordFile == null) {
                return ZFAILED;
            }
            JSONObject info = event(channel);
            put(info, MtcConfRecordFilePathKey, channel.recordFile);
            channel.recordFile = null;
            MtcCli.report(MtcConfRecordStopOkNotification, 0, info);
            return ZOK;
        }
        return ZFAILED;
    }

    /**
     * "MtcConfStsConfig", "MtcConfStsNetwork" and "MtcConfStsTransport" describe the channel,
     * "MtcConfStsParticipant" a member named by uid or URI.
     */
    public static String Mtc_ConfGetStatistics(long confSession, String uri, String user) {
        Channel channel = CHANNELS.get(confSession);
        if (channel == null) {
            return null;
        }
        JSONObject sts = new JSONObject();
        if ("MtcConfStsConfig".equals(uri)) {
            put(sts, "ChannelId", channel.channelId);
            put(sts, "Number", channel.number);
            put(sts, "Members", channel.members.size());
            put(sts, "Capacity", channel.config.optInt("MtcConfCapacityKey"));
            put(sts, "SendAudio", (channel.sending & 1) != 0);
            put(sts, "SendVideo", (channel.sending & 2) != 0);
            put(sts, "AudioOutput", channel.audioOutput);
            put(sts, "Camera", channel.camera);
            put(sts, "ScreenCapture", channel.screen);
            put(sts, "ScreenUser", channel.screenUser);
            put(sts, "Merge", new JSONObject(channel.merge));
            put(sts, "Recording", channel.recordFile);
        } else if ("MtcConfStsNetwork".equals(uri)) {
            put(sts, "NetworkType", MtcCli.netType());
        } else if ("MtcConfStsTransport".equals(uri)) {
            put(sts, "Server", MtcUeDb.get("Network"));
            put(sts, "Connected", MtcCli.connected());
        } else if ("MtcConfStsParticipant".equals(uri)) {
            Member member = find(channel, user);
            if (member == null) {
                return null;
            }
            put(sts, "Uri", member.uri);
            put(sts, "State", member.state);
            put(sts, "Role", member.role);
            put(sts, "AudioTaken", member.audioTaken);
            put(sts, "PictureWidth", member.pictureWidth);
            put(sts, "PictureHeight", member.pictureHeight);
        } else {
            return null;
        }
        return sts.toString();
    }

    /** Ends every channel without telling, as when the client stops. */
    static void closeAll() {
        CHANNELS.clear();
    }

    static JSONObject json(String key, Object value) {
        return put(new JSONObject(), key, value);
    }

    private static JSONObject put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
        return json;
    }

    private static JSONObject event(Channel channel) {
        return put(json(MtcConfIdKey, channel.handle), MtcConfNumberKey, channel.number);
    }

    private static Member member(String uid, int state, int role) {
        Member member = new Member();
        member.uid = uid;
        member.uri = MtcUser.Mtc_UserFormUri(3, uid);
        member.state = state;
        member.role = role;
        return member;
    }

    private static Member find(Channel channel, String user) {
        if (channel != null && user != null) {
            for (Member member : channel.members) {
                if (user.equals(member.uid) || user.equals(member.uri)) {
                    return member;
                }
            }
        }
        return null;
    }

    // Not served by this stand-in.

    public static String Mtc_GetJsmVersion() {
        return null;
    }

    public static String Mtc_ConfGetRegionInfo() {
        return null;
    }

    public static int Mtc_ConfLoadRegionInfo() {
        return ZFAILED;
    }

    public static long Mtc_ConfJoinRoom2(String confId, long chair, String displayName, boolean videoFlag, String roomName, String jrules) {
        return ZMAXUINT;
    }

    public static long Mtc_ConfJoinRoomAsViewer(int cli, String confId, long videoScale) {
        return ZMAXUINT;
    }

    public static long Mtc_ConfJoinRoomAsViewerNew(int cli, String confId, long videoScale) {
        return ZMAXUINT;
    }

    public static int Mtc_ConfQueryRoom(int cli, String confId, long seq) {
        return ZFAILED;
    }

    public static int Mtc_ConfCreateEx(long cli, int confType, String confId, String token, boolean videoFlag, String subject) {
        return ZFAILED;
    }

    public static int Mtc_ConfQuery(long cli, int confType) {
        return ZFAILED;
    }

    public static int Mtc_ConfReserve(long cli, int confType, BigInteger startTime, BigInteger endTime, String accessCode, boolean videoFlag, String roomName) {
        return ZFAILED;
    }

    public static int Mtc_ConfCancelReservation(long cli, int confType) {
        return ZFAILED;
    }

    public static long Mtc_ConfJoinEx(String token, long videoFlag, String displayName, long seq, String accessCode) {
        return ZMAXUINT;
    }

    public static long Mtc_ConfJoin(String token, long videoFlag, String displayName, long seq, String cop) {
        return ZMAXUINT;
    }

    public static long Mtc_ConfJoinAsViewer(String token, long videoScale, String cop) {
        return ZMAXUINT;
    }

    public static int Mtc_ConfSendText(long confSession, String text, String property) {
        return ZFAILED;
    }

    public static int Mtc_ConfSendData(long confSession, String data, String type, String property) {
        return ZFAILED;
    }

    public static int Mtc_ConfSendBypassData(long confSession, String data, String type) {
        return ZFAILED;
    }

    public static int Mtc_ConfSendUserEvent(long confSession, long event) {
        return ZFAILED;
    }

    public static int Mtc_ConfInviteUser(long confSession, String uri) {
        return ZFAILED;
    }

    public static int Mtc_ConfDeclineInvite(String confId, String chairURI, String reason) {
        return ZFAILED;
    }

    public static int Mtc_ConfKickUser(long confSession, String uri) {
        return ZFAILED;
    }

    public static int Mtc_ConfImportCandidate(long confSession, String uri) {
        return ZFAILED;
    }

    public static int Mtc_ConfCandidateReject(String confId, long isAccpet, String reason) {
        return ZFAILED;
    }

    public static int Mtc_ConfCloseVideoCapture(long confSession, String cameraPath) {
        return ZFAILED;
    }

    public static int Mtc_ConfSetVideoCaptureLayout(long confSession, long videoScale, String layout) {
        return ZFAILED;
    }

    public static int Mtc_ConfSetFileAsMicrophone(long confSession, String fileName, boolean fUseToMic, boolean fRepeat) {
        return ZFAILED;
    }

    public static int Mtc_ConfOpenFileAsCamera(String fileName) {
        return ZFAILED;
    }

    public static void Mtc_ConfCloseFile(String path) {
    }

    public static int Mtc_ConfSetAdaptiveAspect(long confSession, boolean adaptive, float captAsp) {
        return ZFAILED;
    }

    public static int Mtc_ConfStartSendAll(long confSession, long mediaType) {
        return ZFAILED;
    }

    public static int Mtc_ConfStopSendAll(long confSession, long mediaType) {
        return ZFAILED;
    }

    public static int Mtc_ConfStartCdn(long confSession) {
        return ZFAILED;
    }

    public static int Mtc_ConfStopCdn(long confSession) {
        return ZFAILED;
    }

    public static int Mtc_ConfSetRole(long confSession, String userUri, long confRole, long operMode) {
        return ZFAILED;
    }

    public static long Mtc_ConfGetRole(long confSession) {
        return ZMAXUINT;
    }

    public static int Mtc_ConfSetState(long confSession, String user, long stateId, long stateOper) {
        return ZFAILED;
    }

    public static int Mtc_ConfSetProp(long confSession, String key, String value) {
        return ZFAILED;
    }

    public static long Mtc_ConfGetPartpCount(long confSession) {
        return ZMAXUINT;
    }

    public static String Mtc_ConfGetAllPartp(long confSession) {
        return null;
    }

    public static String Mtc_ConfGetPartpProp(long confSession, String partId) {
        return null;
    }

    public static int Mtc_ConfDspSetSpkGain(int gain) {
        return ZFAILED;
    }

    public static int Mtc_ConfDspSetSpkScale(int scale) {
        return ZFAILED;
    }

    public static int Mtc_ConfDspSetAecMode(int AecSec) {
        return ZFAILED;
    }

    public static String Mtc_ConfGetJsonStats(long frequency) {
        return null;
    }

    public static String Mtc_ConfGetEventJsonStats(long eventId) {
        return null;
    }

    public static String Mtc_ConfGetAudioMutedUserList(long cli) {
        return null;
    }

    public static int Mtc_ConfTestStart(long cli, String config) {
        return ZFAILED;
    }

    public static int Mtc_ConfTestStop(long cli) {
        return ZFAILED;
    }

    public static int Mtc_ConfDspSetMicAgc(boolean agc, int level) {
        return ZFAILED;
    }

    public static int Mtc_ConfDspGetSpkLevel() {
        return ZFAILED;
    }

    public static int Mtc_ConfDspGetMicLevel() {
        return ZFAILED;
    }

    public static boolean Mtc_ConfGetSpkMute(long cli) {
        return false;
    }

    public static int Mtc_ConfSetSpkMute(long cli, boolean spkMute) {
        return ZFAILED;
    }

    public static boolean Mtc_ConfGetMicMute(long cli) {
        return false;
    }

    public static int Mtc_ConfSetMicMute(long cli, boolean micMute) {
        return ZFAILED;
    }

    public static int Mtc_ConfDspSetEnable(boolean enable) {
        return ZFAILED;
    }

    public static int Mtc_ConfDspSetTxAnr(boolean enable, short level) {
        return ZFAILED;
    }

    public static int Mtc_ConfDspSetRxAnr(long confSession, boolean enable, short level) {
        return ZFAILED;
    }

    public static void Mtc_ConfSetNetworkLimits(int vmin, int vmax, int vstart, int mpsMin, int mpsMax, int width, int height) {
    }

    public static int Mtc_ConfSetPlayoutFilter(long channelId, long filter) {
        return ZFAILED;
    }

    public static int Mtc_ConfSetLayout(long arrangeOrder) {
        return ZFAILED;
    }

    public static int Mtc_ConfSetLayoutEx(String arrangeOrder) {
        return ZFAILED;
    }

    public static int Mtc_ConfChangeDisplayName(long inst, String user, String name) {
        return ZFAILED;
    }

    public static int Mtc_ConfStartForwardVideo(long confSession, String user) {
        return ZFAILED;
    }

    public static int Mtc_ConfStopForwardVideo(long confSession, String user) {
        return ZFAILED;
    }

    public static int Mtc_ConfStartForwardAudio(long confSession, String user) {
        return ZFAILED;
    }

    public static int Mtc_ConfStopForwardAudio(long confSession, String user) {
        return ZFAILED;
    }

    public static int Mtc_ConfStartVideo(long confSession) {
        return ZFAILED;
    }

    public static int Mtc_ConfStopVideo(long confSession) {
        return ZFAILED;
    }

    public static int Mtc_ConfStartAudio(long confSession) {
        return ZFAILED;
    }

    public static int Mtc_ConfStopAudio(long confSession) {
        return ZFAILED;
    }

    public static int Mtc_ConfSetMergeKeyInterval(long confSession, long keyInterval) {
        return ZFAILED;
    }

    public static int Mtc_ConfSetPlayer(long confSession, String player) {
        return ZFAILED;
    }

    public static int Mtc_ConfSetOwner(long confSession, String owner) {
        return ZFAILED;
    }

    public static int Mtc_ConfQueryRecord(long confSession, String records) {
        return ZFAILED;
    }

    public static int Mtc_ConfSetOverrideAudioCodec(long codecFlag) {
        return ZFAILED;
    }
}
