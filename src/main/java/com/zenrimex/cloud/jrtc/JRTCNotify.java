/*
 * Turns native notifications, each a name plus an optional JSON parameter string, into typed event
 * objects. The static prefix checks route a name either to Cli, for client and user-entity events,
 * or to Media, for Zmf media events. Each constructor parses the JSON once, sets type to one of
 * the matching constants and fills only the nested payload for that event, leaving the rest null;
 * an unknown name keeps the NONE type. Cli and Media are inner classes, so they are built through
 * an enclosing JRTCNotify instance.
 */
package com.zenrimex.cloud.jrtc;

import android.text.TextUtils;

import com.zenrimex.cloud.rtc.MtcCliConstants;
import com.zenrimex.cloud.rtc.MtcUe;
import com.zenrimex.cloud.rtc.MtcUeConstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

class JRTCNotify {
    private static final String TAG_CLI = "MtcCli";
    private static final String TAG_UE = "MtcUe";
    private static final String TAG_ZMF = "Zmf";

    /**
     * Matches by prefix only, so any name starting with "MtcCli" or "MtcUe" counts as a client
     * event.
     */
    public static boolean canDealClient(String name) {
        return name.startsWith(TAG_CLI) || name.startsWith(TAG_UE);
    }

    /**
     * For example "ZmfVideoRenderDidStart" starts with "Zmf" and goes to Media.
     */
    public static boolean canDealZmf(String name) {
        return name.startsWith(TAG_ZMF);
    }

    /**
     * Values of Cli.type; each is paired with at most one payload field in Cli.
     */
    public static final int CLI_NONE = 0;
    public static final int CLI_LOGIN_OK = 1;
    public static final int CLI_LOGIN_FAIL = 2;
    public static final int CLI_DID_LOGOUT = 3;
    public static final int CLI_LOGOUTED = 4;
    public static final int CLI_RECONNECTING = 5;
    public static final int CLI_RECONNECT_OK = 6;
    public static final int CLI_PROPERTY_GET_OK = 7;
    public static final int CLI_SEND_ONLINE_MESSAGE_OK = 8;
    public static final int CLI_SEND_ONLINE_MESSAGE_FAIL = 9;
    public static final int CLI_RECEIVE_ONLINE_MESSAGE = 10;
    public static final int CLI_ACTIVE = 11;

    @Retention(RetentionPolicy.SOURCE)
    @interface CliType {
    }

    /**
     * Implements the two constant interfaces so their notification names and JSON key names can be
     * used unqualified in the constructor.
     */
    public class Cli implements MtcCliConstants, MtcUeConstants {

        // 当前状态
        public int type;

        /**
         * Only the field that matches type is set; the others stay null, and events such as
         * reconnecting or message-send results carry no payload.
         */
        public LoginOk loginOk;
        public LoginFail loginFail;
        public DidLogout didLogout;
        public Logouted logouted;
        public PropertyGetOk propertyGetOk;
        public OnlineMessage onlineMessage;
        public Active active;

        /**
         * Leaves type at 0, which equals CLI_NONE, and all payloads null.
         */
        public Cli() {
        }

        public Cli(String mtcFunction, String mtcParam) {

            type = CLI_NONE;

            // Stays null when mtcParam is null or is not valid JSON; the parse error is only
            // printed, not thrown.
            JSONObject json = null;

            if (mtcParam != null) {
                try {
                    json = new JSONObject(mtcParam);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (mtcFunction.equals(MtcCliServerLoginOkNotification)) {

                type = CLI_LOGIN_OK;
                loginOk = new LoginOk();
                // The uid comes from the user-entity layer at the time of construction, not from
                // the JSON parameter.
                loginOk.uid = MtcUe.Mtc_UeGetUid();

            } else if (mtcFunction.equals(MtcCliServerLoginDidFailNotification)) {

                type = CLI_LOGIN_FAIL;
                loginFail = new LoginFail();
                // optInt yields 0 when the status-code key is absent.
                loginFail.statusCode = json.optInt(MtcCliStatusCodeKey);

            } else if (mtcFunction.equals(MtcCliServerDidLogoutNotification)) {

                type = CLI_DID_LOGOUT;
                didLogout = new DidLogout();
                didLogout.statusCode = json.optInt(MtcCliStatusCodeKey);

            } else if (mtcFunction.equals(MtcCliServerLogoutedNotification)) {

                type = CLI_LOGOUTED;
                logouted = new Logouted();
                logouted.statusCode = json.optInt(MtcCliStatusCodeKey);

            } else if (mtcFunction.equals(MtcCliReconnectingNotification)) {

                type = CLI_RECONNECTING;

            } else if (mtcFunction.equals(MtcCliReconnectOkNotification)) {

                type = CLI_RECONNECT_OK;

            } else if (mtcFunction.equals(MtcUeGetPropertyOkNotification)) {

                String propertyKey = json.optString(MtcUePropertyNameKey);
                String propertyValue = json.optString(MtcUePropertyValueKey);

                // Only the nickname property produces an event; for any other property name type
                // stays CLI_NONE and propertyGetOk stays null.
                if (TextUtils.equals(propertyKey, "Basic.NickName")) {
                    type = CLI_PROPERTY_GET_OK;
                    propertyGetOk = new PropertyGetOk();
                    propertyGetOk.name = propertyValue;
                }

            } else if (mtcFunction.equals(MtcUeSendOnlineMessageOkNotification)) {

                type = CLI_SEND_ONLINE_MESSAGE_OK;

            } else if (mtcFunction.equals(MtcUeSendOnlineMessageDidFailNotification)) {

                type = CLI_SEND_ONLINE_MESSAGE_FAIL;

            } else if (mtcFunction.equals(MtcUeOnlineMessageDidReceiveNotification)) {

                type = CLI_RECEIVE_ONLINE_MESSAGE;
                onlineMessage = new OnlineMessage();
                // The sender URI is turned into a user id through the engine singleton; optString
                // gives an empty string for a missing key.
                onlineMessage.userId = MtcEngine.getInstance()
                        .userUriToUserId(json.optString("MtcImSenderUriKey"));
                onlineMessage.content = json.optString("MtcImTextKey");

            } else if (mtcFunction.equals(MtcCliActiveNotification)) {

                type = CLI_ACTIVE;
                active = new Active();
                active.event = json.optString(MtcCliActiveEventKey);
                // optLong yields 0 when the id key is missing.
                active.id = json.optLong(MtcCliActiveIdKey);

            }

        }

        /**
         * Payload holders are inner classes of Cli, each filled by the Cli constructor right after
         * it is created.
         */
        public class LoginOk {
            // MtcUe.Mtc_UeGetUid()
            public String uid;
        }

        public class LoginFail {
            // MtcCliStatusCode*
            public int statusCode;
        }

        public class DidLogout {
            // MtcCliStatusCode*
            public int statusCode;
        }

        public class Logouted {
            // MtcCliStatusCode*
            public int statusCode;
        }


        public class PropertyGetOk {
            // 昵称
            public String name;
        }

        public class OnlineMessage {
            // 发送者，用户ID
            public String userId;
            // 消息内容
            public String content;
        }

        public class Active {
            // MtcCliActiveEventKey
            public String event;
            // MtcCliActiveIdKey
            public long id;
        }

    }

    // 媒体事件
    static final int MEDIA_TYPE_NONE = 0;
    static final int MEDIA_TYPE_RENDER_RECEIVED = 1;
    static final int MEDIA_TYPE_RENDER_START = 2;
    static final int MEDIA_TYPE_VIDEO_ERROR = 3;
    static final int MEDIA_TYPE_AUDIO_ERROR = 4;

    @Retention(RetentionPolicy.SOURCE)
    @interface MediaType {
    }

    /**
     * Built from a name that passed canDealZmf; like Cli it parses the JSON once and fills only
     * the payload matching type.
     */
    class Media {

        // 媒体类型
        int type;

        RenderReceived renderReceived;
        RenderStart renderStart;
        VideoError videoError;
        InputVolume inputVolume;
        OutputVolume outputVolume;

        Media(String mtcFunction, String mtcParam) {

            type = MEDIA_TYPE_NONE;

            JSONObject json = null;

            if (mtcParam != null) {
                try {
                    json = new JSONObject(mtcParam);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Both render events read the render id from the "Render" key; a missing key gives an
            // empty string.
            if ("ZmfVideoRenderDidReceive".equals(mtcFunction)) {

                type = MEDIA_TYPE_RENDER_RECEIVED;
                renderReceived = new RenderReceived();
                renderReceived.renderId = json.optString("Render");

            } else if ("ZmfVideoRenderDidStart".equals(mtcFunction)) {

                type = MEDIA_TYPE_RENDER_START;
                renderStart = new RenderStart();
                renderStart.renderId = json.optString("Render");

            } else if ("ZmfVideoErrorOccurred".equals(mtcFunction)) {

                type = MEDIA_TYPE_VIDEO_ERROR;
                videoError = new VideoError();

                // The render id is cut out of a free-text message: first everything from the last
                // colon on is dropped, then everything up to and including the first space. For
                // example "Capture r1:Failed" becomes "Capture r1" and then "r1"; with no colon or
                // no space the matching step leaves the text unchanged.
                String errorString = json.optString("VideoError");
                int spaceIndex;
                // remove the last error word
                int lastColonIndex = errorString.lastIndexOf(":");
                if (lastColonIndex != -1) {
                    errorString = errorString.substring(0, lastColonIndex);
                }

                // get the renderId
                spaceIndex = errorString.indexOf(" ");
                if (spaceIndex != -1) {
                    errorString = errorString.substring(spaceIndex + 1);
                }

                videoError.renderId = errorString;

            } else if ("ZmfAudioErrorOccurred".equals(mtcFunction)) {

                // Audio errors set only the type; no payload is filled.
                type = MEDIA_TYPE_AUDIO_ERROR;

            }

        }

        class RenderReceived {
            public String renderId;
        }

        class RenderStart {
            public String renderId;
        }

        class VideoError {
            public String renderId;
        }

        class InputVolume {
            public String audioInput;
            public int channelNumber;
            public int samplingRate;
            public int inputVolume;
            public int inputVolumeAvg;
        }

        class OutputVolume {
            public String audioOutput;
            public int channelNumber;
            public int samplingRate;
            public int outputVolume;
            public int outputVolumeAvg;
        }

    }

}
