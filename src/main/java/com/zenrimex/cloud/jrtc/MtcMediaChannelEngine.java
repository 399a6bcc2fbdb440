/*
 * Turns conference requests from the channel layer into calls on the native conference, media and
 * gateway APIs, and wraps each outcome in a JRTCResult. The join methods build a JSON options
 * string from the request fields, leaving out fields that still hold their "unset" values, and
 * pass it with a fresh cookie from MtcEngine.genCookie. Most other methods choose one native call
 * by the request's type field and report success when it returns ZOK. Recording is a fixed
 * sequence of merge and record commands on one conference. The shared instance has no fields, so
 * it carries no state between calls.
 */
package com.zenrimex.cloud.jrtc;

import android.text.TextUtils;
import android.util.Base64;

import com.zenrimex.cloud.rtc.MtcCli;
import com.zenrimex.cloud.rtc.MtcConf;
import com.zenrimex.cloud.rtc.MtcConfConstants;
import com.zenrimex.cloud.rtc.MtcConstants;
import com.zenrimex.cloud.rtc.MtcMedia;
import com.zenrimex.cloud.rtc.MtcSgw;
import com.zenrimex.cloud.rtc.MtcUeDb;
import com.zenrimex.cloud.rtc.MtcUserConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the constant interfaces only so that ZOK, ZMAXUINT and the state and media constants
 * can be used unqualified.
 */
class MtcMediaChannelEngine implements MtcConstants, MtcConfConstants, MtcUserConstants {

    /**
     * Returns the shared instance, which is built lazily: the holder class is initialised on the
     * first call, and the JVM runs that initialisation once under its class-initialisation lock.
     */
    static MtcMediaChannelEngine getInstance() {
        return MtcMediaChannelEngineHolder.INSTANCE;
    }

    private static final class MtcMediaChannelEngineHolder {
        private static final MtcMediaChannelEngine INSTANCE = new MtcMediaChannelEngine();
    }

    /**
     * The constructor is public, so separate instances can still be made beside the shared one;
     * none of them carry fields.
     */
    public MtcMediaChannelEngine() {
    }

    /**
     * Builds the join options and enters the room by region and channel id. On success the result
     * carries the value returned by Mtc_ConfJoinRoom; otherwise it is a plain failure, including
     * when building the JSON throws.
     */
    JRTCResult joinConf(JRTCChannelParam.ConfJoin param) {
        // participant state bits: base 3, local audio adds 8, local video adds 4
        int type = 3;
        if (param.localAudio) {
            type += MTC_CONF_STATE_AUDIO;
        }
        if (param.localVideo) {
            type += MTC_CONF_STATE_VIDEO;
        }
        // customState is added after the local flags, so with audio on, video off and customState
        // 0 the state is 3 + MTC_CONF_STATE_AUDIO.
        type += param.customState;
        try {

            // The cookie is taken before the options are built, so an early return leaves it
            // unused.
            int cookie = MtcEngine.genCookie();
            JSONObject dataJSON = new JSONObject();
            // In IoT mode a non-empty license key is required; without one the method fails before
            // any native call. IoT mode also sends device type "3" instead of "2".
            if (MtcEngine.getInstance().isIot()) {
                if (TextUtils.isEmpty(param.licenseKey)) {
                    return new JRTCResult(false);
                }
                dataJSON.put("MtcConfLicenseKeyKey", param.licenseKey);
            }
            dataJSON.put("MtcConfCapacityKey", param.capacity);
            if (!TextUtils.isEmpty(param.password)) {
                dataJSON.put("MtcConfChannelTokenKey", param.password);
            }
            dataJSON.put("MtcConfQualityGradeKey", param.maxResolution);
            // Smooth mode is sent only for MAINTAIN_FRAMERATE; any other degradation mode leaves
            // the key out rather than sending false.
            if (param.degradationMode == JRTCChannelConfig.MAINTAIN_FRAMERATE) {
                dataJSON.put("MtcConfSmoothModeKey", true);
            }
            // -1 marks either heartbeat value as unset, and its key is then omitted.
            if (param.heartbeatTime != -1) {
                dataJSON.put("MtcConfHbTimeKey", param.heartbeatTime);
            }
            if (param.heartbeatTimeout != -1) {
                dataJSON.put("MtcConfHbTimeoutKey", param.heartbeatTimeout);
            }
            // OR-ing with 7 always sets the three low bits, so customRole 0 becomes 7 and
            // customRole 8 becomes 15.
            dataJSON.put("MtcConfRoleKey", param.customRole | 7);
            dataJSON.put("MtcConfFpsKey", param.frameRate);
            if (!TextUtils.isEmpty(param.resolutionInfo)) {
                dataJSON.put("MtcConfResolutionInfoKey", param.resolutionInfo);
            }
            // Zero marks bitrate and image ratio as unset; the ratio is sent as its String.valueOf
            // text, not as a number.
            if (param.defaultBitrate != 0) {
                dataJSON.put("MtcConfDefaultBitrateKey", param.defaultBitrate);
            }
            if (param.imageRatio != 0) {
                dataJSON.put("MtcConfImageRatioKey", String.valueOf(param.imageRatio));
            }
            dataJSON.put("MtcConfStateKey", type);
            if (MtcEngine.getInstance().isIot()) {
                dataJSON.put("MtcConfDevTypeKey", "3");
            } else {
                dataJSON.put("MtcConfDevTypeKey", "2");
            }
            dataJSON.put("MtcConfDevUniqueIDKey", MtcCli.Mtc_CliGetDevId());
            // The display name is stored as the channel uid before joining, so it stays set even
            // if the join call then fails.
            MtcUeDb.Mtc_UeDbSetChannelUid(param.displayName);
            long result = MtcConf.Mtc_ConfJoinRoom(param.regionId, param.channelId, cookie, param.displayName, true, dataJSON.toString());
            // ZMAXUINT is the join call's failure value; any other value counts as success and is
            // returned in the result.
            if (result != ZMAXUINT) {
                return new JRTCResult(true, result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JRTCResult(false);
    }

    /**
     * Joins by conference URI instead of region and channel. The options carry only the fixed
     * state 3 and the display name, with no local audio or video flags, and the role gets its low
     * three bits set as in joinConf.
     */
    JRTCResult joinConfEx(JRTCChannelParam.ConfJoinEx param) {
        try {
            long result;
            JSONObject dataJSON = new JSONObject();
            int type = 3;
            dataJSON.put("MtcConfStateKey", type);
            dataJSON.put("MtcConfDisplayNameKey", param.displayName);
            result = MtcConf.Mtc_ConfJoin(
                    param.confUri,
                    MtcEngine.genCookie(),
                    param.password,
                    param.role | 7,
                    dataJSON.toString());
            if (result != ZMAXUINT) {
                return new JRTCResult(true, result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JRTCResult(false);
    }

    /**
     * LEAVE leaves the conference by id. TERMINATE cancels the reservation with a zero first
     * argument and the id narrowed to int. Any other type keeps ZFAILED and reports failure.
     */
    JRTCResult leaveConf(JRTCChannelParam.ConfLeave param) {
        int result = ZFAILED;
        if (param.type == JRTCChannelParam.ConfLeave.LEAVE) {
            result = MtcConf.Mtc_ConfLeave(param.confId);
        } else if (param.type == JRTCChannelParam.ConfLeave.TERMINATE) {
            result = MtcConf.Mtc_ConfCancelReservation(0L, (int) param.confId);
        }
        return new JRTCResult(result == ZOK);
    }

    JRTCResult sendConfMessage(JRTCChannelParam.ConfMessage param) {
        int result;
        // A null or empty recipient is passed on as null, so an empty string never reaches the
        // native call.
        if (TextUtils.isEmpty(param.toUserID)) {
            result = MtcConf.Mtc_ConfSendText(param.confId, null, param.content);
        } else {
            result = MtcConf.Mtc_ConfSendText(param.confId, param.toUserID, param.content);
        }
        return new JRTCResult(result == ZOK);
    }

    /**
     * A name not already starting with "Mtc" gets the "MtcConfCmd" prefix, e.g. "Mute" becomes
     * "MtcConfCmdMute". The change is written back into param.name, so sending the same param
     * again does not add the prefix twice.
     */
    JRTCResult confSendCmd(JRTCChannelParam.ConfCommand param) {
        if (!param.name.startsWith("Mtc")) {
            param.name = "MtcConfCmd" + param.name;
        }
        int result = MtcConf.Mtc_ConfCommand(param.confId, param.name, param.param);
        return new JRTCResult(result == ZOK);
    }

    /**
     * Dispatches on param.type. result starts as ZFALSE, and an unmatched type, or a JSON error
     * while building a video request, leaves it there.
     */
    JRTCResult confMedia(JRTCChannelParam.ConfMedia param) {
        int result = ZFALSE;
        if (param.type == JRTCChannelParam.ConfMedia.LOCAL_ALL) {
            if (param.on) {
                result = MtcConf.Mtc_ConfStartSend(param.confId, MTC_CONF_MEDIA_ALL);
            } else {
                result = MtcConf.Mtc_ConfStopSend(param.confId, MTC_CONF_MEDIA_ALL);
            }
        } else if (param.type == JRTCChannelParam.ConfMedia.LOCAL_AUDIO) {
            if (param.on) {
                result = MtcConf.Mtc_ConfStartSend(param.confId, MTC_CONF_MEDIA_AUDIO);
            } else {
                result = MtcConf.Mtc_ConfStopSend(param.confId, MTC_CONF_MEDIA_AUDIO);
            }
        } else if (param.type == JRTCChannelParam.ConfMedia.LOCAL_AUDIO_MUTE) {
            // Mic mute goes through the media layer and does not use confId.
            result = MtcMedia.Mtc_MediaSetMicMute(param.on);
        } else if (param.type == JRTCChannelParam.ConfMedia.LOCAL_VIDEO) {
            if (param.on) {
                result = MtcConf.Mtc_ConfStartSend(param.confId, MTC_CONF_MEDIA_VIDEO);
            } else {
                result = MtcConf.Mtc_ConfStopSend(param.confId, MTC_CONF_MEDIA_VIDEO);
            }
        } else if (param.type == JRTCChannelParam.ConfMedia.LOCAL_AUDIO_OUT) {
            result = MtcConf.Mtc_ConfSubscribeAudio(param.confId, param.on);
        } else if (param.type == JRTCChannelParam.ConfMedia.REQUEST_VIDEO) {
            try {
                // The video request is sent as the MtcConfCmdRequestVideoX command, with the
                // target URI and the requested picture size in JSON.
                JSONObject dataJSON = new JSONObject();
                dataJSON.put("MtcConfUserUriKey", param.uri);
                dataJSON.put("MtcConfPictureHeightKey", param.pictureHight);
                dataJSON.put("MtcConfPictureWidthKey", param.pictureWidth);
                result = MtcConf.Mtc_ConfCommand(param.confId, "MtcConfCmdRequestVideoX", dataJSON.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (param.type == JRTCChannelParam.ConfMedia.BIND_CAMERA) {
            result = MtcConf.Mtc_ConfSetVideoCapture(param.confId, param.camera);
        } else if (param.type == JRTCChannelParam.ConfMedia.SCREEN_SHARE) {
            if (param.on) {
                // The screen capture source is set first. The screen user is configured only when
                // that call returns ZOK, and the method then reports the second call's result.
                result = MtcConf.Mtc_ConfSetScreenCapture(param.confId, param.camera);
                if (result == ZOK) {
                    JSONObject dataJSON = new JSONObject();
                    try {
                        if (param.screenShareBitrate != 0) {
                            dataJSON.put("MtcConfScreenVideoBitrateKey", param.screenShareBitrate);
                        }
                        if (param.screenShareFrameRate != 0) {
                            dataJSON.put("MtcConfScreenVideoFramerateKey", param.screenShareFrameRate);
                        }
                        if (param.screenShareResolution != 0) {
                            dataJSON.put("MtcConfScreenVideoSizeKey", param.screenShareResolution);
                        }
                        // When no screen option is non-zero, the options argument is null rather
                        // than an empty JSON object.
                        if (dataJSON.length() == 0) {
                            result = MtcConf.Mtc_ConfSetScreenUser(param.confId, param.userId, null);
                        } else {
                            result = MtcConf.Mtc_ConfSetScreenUser(param.confId, param.userId, dataJSON.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Turning sharing off clears the screen user by passing a null user and null
                // options; the capture source is not reset here.
                result = MtcConf.Mtc_ConfSetScreenUser(param.confId, null, null);
            }
        } else if (param.type == JRTCChannelParam.ConfMedia.SELF_VIDEO_RATIO) {
            result = MtcConf.Mtc_ConfSetAdaptiveAspect(param.confId, param.on, param.ratio);
        } else if (param.type == JRTCChannelParam.ConfMedia.SUBSCRIBE_PARTICIPANT_AUDIO) {
            result = MtcConf.Mtc_ConfSubscribeUserAudio(param.confId, param.userId, param.on);
        }
        return new JRTCResult(result == ZOK);
    }

    /**
     * Collects config, network and transport statistics, plus one entry per participant URI, into
     * a single JSON string. Empty or null native answers become "", and participants with empty
     * stats are dropped: for parts ["a", "b"] where only "a" has stats, Participants is [{"a":
     * ...}].
     */
    JRTCResult confStatistics(JRTCChannelParam.ConfStatistics param) {
        try {
            JSONObject config = new JSONObject();
            String state = MtcConf.Mtc_ConfGetStatistics(param.confId, "MtcConfStsConfig", null);
            config.put("Config", (TextUtils.isEmpty(state)) ? "" : state);

            String network = MtcConf.Mtc_ConfGetStatistics(param.confId, "MtcConfStsNetwork", null);
            config.put("Network", (TextUtils.isEmpty(network)) ? "" : network);

            String transport = MtcConf.Mtc_ConfGetStatistics(param.confId, "MtcConfStsTransport", null);
            config.put("Transport", (TextUtils.isEmpty(transport)) ? "" : transport);

            JSONArray array = new JSONArray();
            for (String uri : param.parts) {
                String participant = MtcConf.Mtc_ConfGetStatistics(param.confId, "MtcConfStsParticipant", uri);
                if (!TextUtils.isEmpty(participant)) {
                    JSONObject data = new JSONObject();
                    data.put(uri, participant);
                    array.put(data);
                }
            }
            config.put("Participants", array);
            return new JRTCResult(true, config.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JRTCResult(true, "");
    }

    JRTCResult confUpdateCustomProperty(JRTCChannelParam.ConfCustomProperty param) {
        // The property string is Base64-encoded with NO_WRAP, so no line breaks are inserted, and
        // it is stored under MtcConfDataKey.
        int ret = MtcConf.Mtc_ConfSetProp(param.confId, "MtcConfDataKey", Base64.encodeToString(param.customProperty.getBytes(), Base64.NO_WRAP));
        return new JRTCResult(ret == ZOK, 0, 0);
    }

    /**
     * Asks the gateway to invite a SIP user into the channel. The channel number is sent as text,
     * empty optional fields become null, and the cookie used is passed as the result's second
     * argument.
     */
    JRTCResult confInviteSipUser(JRTCChannelParam.ConfInviteSipUser param) {
        int cookie = MtcEngine.genCookie();
        int result = MtcSgw.Mtc_SgwDeliSipInviteX(cookie,
                String.valueOf(param.channelNumber),
                param.password,
                param.userId,
                TextUtils.isEmpty(param.callerNum) ? null : param.callerNum,
                TextUtils.isEmpty(param.coreNetId) ? null : param.coreNetId,
                TextUtils.isEmpty(param.param) ? null : param.param);
        return new JRTCResult(result == ZOK, cookie, 0);
    }

    JRTCResult confSetAdaptiveAspect(JRTCChannelParam.ConfSetAdaptiveAspect param) {
        // Always enables adaptive aspect; the SELF_VIDEO_RATIO case of confMedia can also turn it
        // off.
        int result = MtcConf.Mtc_ConfSetAdaptiveAspect(param.confId, true, param.ratio);
        return new JRTCResult(result == ZOK);
    }

    /**
     * Runs four steps in order: enable merged capture, select merge mode 5, set the merged video
     * size and frame rate, then start recording to param.filePath. Only the last command's return
     * value is checked; on failure its code is passed as the result's third argument, and a JSON
     * error gives 303.
     */
    JRTCResult confRecordStart(JRTCChannelParam.ConfRecord param) {
        try {
            int ret;
            JRTCLog.info("JRTC", "confRecordStart width: %s", param.width);
            JRTCLog.info("JRTC", "confRecordStart height: %s", param.height);
            MtcConf.Mtc_ConfSetMergeCapture(param.confId, true);
            JSONObject json;

            json = new JSONObject();
            json.put("MergeMode", 5);
            MtcConf.Mtc_ConfCommand(param.confId, "Mtc_ConfConfigMediaMerge", json.toString());

            json = new JSONObject();
            json.put("MergeModeI", 1);
            json.put("ScsMode", 2);
            json.put("UserName", "");
            json.put("VideoWidth", param.width);
            json.put("VideoHeight", param.height);
            json.put("MergeFPS", param.frameRate);
            JRTCLog.info("JRTC", "confRecordStart json1: %s", json.toString());
            MtcConf.Mtc_ConfCommand(param.confId, "Mtc_ConfConfigMediaMerge_i", json.toString());

            json = new JSONObject();
            json.put("FileName", param.filePath);
            json.put("RecAudio", param.audio);
            json.put("RecVideo", param.video);
            JRTCLog.info("JRTC", "confRecordStart json2: %s", json.toString());
            ret = MtcConf.Mtc_ConfCommand(param.confId, "Mtc_ConfStartMediaRecord", json.toString());
            if (ret == ZOK) {
                return new JRTCResult(true);
            }
            return new JRTCResult(false, 0, ret);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JRTCResult(false, 0, 303);
        }

    }

    JRTCResult confRecordStop(JRTCChannelParam.ConfRecord param) {
        // Stops recording with no options; the native return code goes into the result whether or
        // not it succeeded.
        int ret = MtcConf.Mtc_ConfCommand(param.confId, "Mtc_ConfStopMediaRecord", null);
        return new JRTCResult(ret == ZOK, 0, ret);
    }


}
