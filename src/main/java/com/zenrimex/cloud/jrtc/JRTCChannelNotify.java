/*
 * Converts a native conference notification, given as a name and a JSON string, into a Conf
 * object. Its type field says which event occurred, and at most one payload field holds the parsed
 * values. The Conf constructor does all the work. It parses the JSON, then compares the name
 * against the notification-name constants it inherits from MtcConfConstants and MtcSgwConstants,
 * and fills the one matching nested holder. User URIs are mapped to user ids through the MtcEngine
 * singleton. Some values are read back from the native layer with MtcConf.Mtc_ConfGetProp, using
 * the conference id taken from the payload. A JSON error stops parsing part-way; type and any
 * fields set before the error keep their values.
 */
package com.zenrimex.cloud.jrtc;

import android.text.TextUtils;
import android.util.Base64;

import com.zenrimex.cloud.rtc.MtcConf;
import com.zenrimex.cloud.rtc.MtcConfConstants;
import com.zenrimex.cloud.rtc.MtcSgwConstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a native conference notification (a name plus a JSON string) into typed Java objects.
 */
class JRTCChannelNotify {
    /**
     * Values for Conf.type. Each value other than CONF_NONE is assigned by exactly one branch of
     * the Conf constructor, except CONF_MESSAGE_RECEIVED, which three notification names share.
     */
    public static final int CONF_NONE = 0;
    public static final int CONF_JOIN_OK = 1;
    public static final int CONF_JOIN_FAIL = 2;
    public static final int CONF_LEAVE = 3;
    public static final int CONF_QUERY_OK = 4;
    public static final int CONF_QUERY_FAIL = 5;
    public static final int CONF_ADD_PARTICIPANT = 6;
    public static final int CONF_REMOVE_PARTICIPANT = 7;
    public static final int CONF_PARTICIPANT_CNANGED = 8;
    public static final int CONF_VOLUME_CHANGED = 9;
    public static final int CONF_ERROR_EVENT = 10;
    public static final int CONF_PROP_CNANGED = 11;
    public static final int CONF_MESSAGE_RECEIVED = 12;
    public static final int CONF_SIP_INVITE_OK = 13;
    public static final int CONF_SIP_INVITE_FAIL = 14;
    public static final int CONF_CANCEL_RESERVATION_Ok = 15;
    public static final int CONF_CANCEL_RESERVATION_FAIL = 16;
    public static final int CONF_NETWORK_STATUSES_CHANGED = 17;
    public static final int CONF_INVITE_RECEIVED = 18;
    public static final int CONF_INVITE_CANCEL = 19;
    public static final int CONF_RECORD_START_OK = 20;
    public static final int CONF_RECORD_START_FAIL = 21;
    public static final int CONF_RECORD_STOP_OK = 22;
    public static final int CONF_RECORD_STOP_FAIL = 23;
    public static final int CONF_RECORD_FAIL = 24;


    /**
     * Marker for int fields that take the CONF_* values above. Its SOURCE retention means it does
     * not exist at runtime, so nothing checks the value.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ConfType {
    }


    /**
     * This is a non-static inner class, so it can only be created through an enclosing
     * JRTCChannelNotify instance. Implementing the two constants interfaces lets the constructor
     * use the notification-name and JSON-key constants without a prefix.
     */
    public class Conf implements MtcConfConstants, MtcSgwConstants {
        /**
         * Stays CONF_NONE when the name matches no branch, or when the JSON string itself cannot
         * be parsed. In both cases every payload field below is null.
         */
        @ConfType
        public int type = CONF_NONE;

        /**
         * Only the field for the matched event is created; all others stay null. Stop is shared by
         * both cancel-reservation outcomes, and Record by the record notifications.
         * CONF_SIP_INVITE_OK, CONF_SIP_INVITE_FAIL, CONF_INVITE_CANCEL and CONF_RECORD_START_OK
         * set no payload field at all.
         */
        public QueryOk queryOk;
        public QueryFail queryFail;
        public JoinOk joinOk;
        public JoinFail joinFail;
        public Leave leave;
        public Stop stop;
        public AddParticipant addParticipant;
        public RemoveParticipant removeParticipant;
        public ParticipantChanged participantChanged;
        public VolumeChanged volumeChanged;
        public ErrorEvent errorEvent;
        public PropChange propChange;
        public MessageReceived messageReceived;
        public InviteReceived inviteReceived;
        public NetStatus netStatus;
        public Record record;

        /**
         * Returns "" for null or empty input, for text that is not valid base64 (the
         * IllegalArgumentException is swallowed), and for input that decodes to no bytes.
         * Otherwise it returns the decoded bytes read as UTF-8, so callers never get null.
         */
        private String transUserData(String userData) {
            if (!TextUtils.isEmpty(userData)) {
                String decoded = null;
                try {
                    // NO_WRAP only affects encoding; when decoding, this call still accepts
                    // standard base64, with or without padding.
                    byte[] data = Base64.decode(userData, Base64.NO_WRAP);
                    if (data != null) {
                        decoded = new String(data, StandardCharsets.UTF_8);
                    }
                } catch (IllegalArgumentException e) {
                }
                // An empty decode result and a failed decode both end here as "".
                return !TextUtils.isEmpty(decoded) ? decoded : "";
            }
            return "";
        }

        /**
         * The name selects the branch, and the JSON supplies the values. Almost all fields are
         * read with opt* calls, which give 0, "" or false when a key is missing. The getJSONArray,
         * getJSONObject, getString and array getString calls instead throw JSONException. That
         * exception is caught at the end, so a missing list ends parsing with type already set and
         * only part of the payload filled.
         */
        public Conf(String name, String json) {
            try {
                // A null or empty json is treated as an empty object. Every opt* read then returns
                // its default, while the get* reads still throw.
                JSONObject jo = new JSONObject(TextUtils.isEmpty(json) ? "{}" : json);
                // Notification names are compared with TextUtils.equals, so a null name matches no
                // branch and simply leaves type as CONF_NONE.
                if (TextUtils.equals(name, MtcConfQueryOkNotification)) {
                    type = CONF_QUERY_OK;
                    queryOk = new QueryOk();
                    queryOk.number = jo.optInt(MtcConfNumberKey);
                    queryOk.capacity = jo.optInt(MtcConfCapacityKey);
                    queryOk.title = jo.optString(MtcConfTitleKey);
                    queryOk.video = jo.optBoolean(MtcConfIsVideoKey);
                    queryOk.region = new Region();
                    queryOk.region.rid = jo.optInt(MtcRegionIdKey);
                    queryOk.region.name = jo.optString(MtcRegionNameKey);
                    queryOk.region.desc = jo.optString(MtcRegionDescKey);
                    queryOk.clientCount = jo.optInt(MtcConfClientCountKey);
                    // The member list is required here. If it is missing, the JSONException leaves
                    // queryOk with every field except mMembers filled, and mMembers stays empty.
                    JSONArray arrayMembers = jo.getJSONArray(MtcConfMemberListKey);
                    for (int i = 0; i < arrayMembers.length(); i++) {
                        // Each member entry is a user URI string and is stored as the user id that
                        // MtcEngine maps it to, in the same order as the array.
                        queryOk.mMembers.add(MtcEngine.getInstance()
                                .userUriToUserId(arrayMembers.getString(i)));
                    }
                } else if (TextUtils.equals(name, MtcConfQueryDidFailNotification)) {
                    type = CONF_QUERY_FAIL;
                    queryFail = new QueryFail();
                    queryFail.reason = jo.optInt(MtcConfReasonKey);
                    queryFail.detailReason = jo.optString(MtcConfDetailReasonKey);
                } else if (TextUtils.equals(name, MtcConfJoinOkNotification)) {
                    type = CONF_JOIN_OK;
                    joinOk = new JoinOk();
                    joinOk.confUri = jo.optString(MtcConfUriKey);
                    joinOk.confId = jo.optInt(MtcConfIdKey);
                    joinOk.number = jo.optInt(MtcConfNumberKey);
                    joinOk.viewMode = jo.optInt(MtcConfViewModeKey);
                    joinOk.qualityGrade = jo.optInt(MtcConfQualityGradeKey);
                    joinOk.videoSquare = jo.optBoolean(MtcConfVideoSquareKey);
                    joinOk.title = jo.optString(MtcConfTitleKey);
                    joinOk.screenUserUri = jo.optString(MtcConfScreenUserKey);
                    // screenUserId and screenRenderId are only filled when a screen-sharing user
                    // URI is present. Otherwise they stay null, not "".
                    if (!TextUtils.isEmpty(joinOk.screenUserUri)) {
                        joinOk.screenUserId = MtcEngine.getInstance().userUriToUserId(joinOk.screenUserUri);
                        joinOk.screenRenderId = MtcConf.Mtc_ConfGetProp(joinOk.confId, "ScreenURI");
                    }
                    joinOk.region = new Region();
                    joinOk.region.rid = jo.optInt(MtcRegionIdKey);
                    joinOk.region.name = jo.optString(MtcRegionNameKey);
                    joinOk.region.desc = jo.optString(MtcRegionDescKey);
                    joinOk.data = jo.optString(MtcConfDataKey);
                    joinOk.partps = new ArrayList<>();
                    // The conference id was already read at the start of this branch, so the
                    // native property lookups here use the joined conference's id.
                    joinOk.deliveryUri = MtcConf.Mtc_ConfGetProp(joinOk.confId, "DeliveryURI");
                    // The participant list is required. When it is missing, partps stays an empty
                    // list, and customProperty and sessionId stay null.
                    JSONArray arrayPartps = jo.getJSONArray(MtcConfPartpLstKey);
                    for (int i = 0; i < arrayPartps.length(); i++) {
                        JSONObject joPartp = arrayPartps.getJSONObject(i);
                        Partp partp = new Partp();
                        partp.uri = joPartp.optString(MtcConfUserUriKey);
                        partp.userId = MtcEngine.getInstance().userUriToUserId(partp.uri);
                        partp.displayName = joPartp.optString(MtcConfDisplayNameKey);
                        partp.state = joPartp.optInt(MtcConfStateKey);
                        partp.role = joPartp.optInt(MtcConfRoleKey);
                        if (TextUtils.equals(partp.displayName, partp.uri)) {
                            partp.displayName = partp.userId;
                        }
                        joinOk.partps.add(partp);
                    }
                    // customProperty holds the decoded form of the same raw value that is stored
                    // undecoded in data.
                    joinOk.customProperty = transUserData(jo.optString(MtcConfDataKey));
                    joinOk.sessionId = MtcConf.Mtc_ConfGetProp(joinOk.confId, "ScreenURI");
                } else if (TextUtils.equals(name, MtcConfJoinDidFailNotification)) {
                    type = CONF_JOIN_FAIL;
                    joinFail = new JoinFail();
                    joinFail.confId = jo.optInt(MtcConfIdKey);
                    joinFail.number = jo.optInt(MtcConfNumberKey);
                    joinFail.event = jo.optInt(MtcConfEventKey);
                    joinFail.reason = jo.optInt(MtcConfReasonKey);
                } else if (TextUtils.equals(name, MtcConfJoinedNotification)) {
                    // A joined notification means another participant entered, so it is reported
                    // as CONF_ADD_PARTICIPANT and carries a single Partp built from top-level
                    // keys.
                    type = CONF_ADD_PARTICIPANT;
                    addParticipant = new AddParticipant();
                    addParticipant.partp = new Partp();
                    addParticipant.confId = jo.optInt(MtcConfIdKey);
                    addParticipant.number = jo.optInt(MtcConfNumberKey);
                    addParticipant.partp.uri = jo.optString(MtcConfUserUriKey);
                    addParticipant.partp.userId = MtcEngine.getInstance()
                            .userUriToUserId(addParticipant.partp.uri);
                    addParticipant.partp.displayName = jo.optString(MtcConfDisplayNameKey);
                    addParticipant.partp.state = jo.optInt(MtcConfStateKey);
                    addParticipant.partp.role = jo.optInt(MtcConfRoleKey);
                    if (TextUtils.equals(addParticipant.partp.displayName, addParticipant.partp.uri)) {
                        addParticipant.partp.displayName = addParticipant.partp.userId;
                    }
                } else if (TextUtils.equals(name, MtcConfDidLeaveNotification)) {
                    type = CONF_LEAVE;
                    leave = new Leave();
                    leave.confId = jo.optInt(MtcConfIdKey);
                    leave.number = jo.optInt(MtcConfNumberKey);
                    leave.event = jo.optInt(MtcConfEventKey);
                    leave.reason = jo.optInt(MtcConfReasonKey);
                } else if (TextUtils.equals(name, MtcConfCancelReservationOkNotification)) {
                    // Both cancel-reservation outcomes fill the same Stop holder; only the failure
                    // branch adds reason and reasonDescription.
                    type = CONF_CANCEL_RESERVATION_Ok;
                    stop = new Stop();
                    stop.number = jo.optInt(MtcConfNumberKey);
                } else if (TextUtils.equals(name, MtcConfCancelReservationDidFailNotification)) {
                    type = CONF_CANCEL_RESERVATION_FAIL;
                    stop = new Stop();
                    stop.number = jo.optInt(MtcConfNumberKey);
                    stop.reason = jo.optInt(MtcConfReasonKey);
                    stop.reasonDescription = jo.optString(MtcConfDetailReasonKey);
                } else if (TextUtils.equals(name, MtcConfLeavedNotification)) {
                    // A leaved notification is reported as CONF_REMOVE_PARTICIPANT. Only uri and
                    // userId of its Partp are filled, so displayName stays null and state and role
                    // stay 0.
                    type = CONF_REMOVE_PARTICIPANT;
                    removeParticipant = new RemoveParticipant();
                    removeParticipant.partp = new Partp();
                    removeParticipant.confId = jo.optInt(MtcConfIdKey);
                    removeParticipant.number = jo.optInt(MtcConfNumberKey);
                    removeParticipant.partp.uri = jo.optString(MtcConfUserUriKey);
                    removeParticipant.partp.userId = MtcEngine.getInstance()
                            .userUriToUserId(removeParticipant.partp.uri);
                } else if (TextUtils.equals(name, MtcConfParticipantChangedNotification)) {
                    type = CONF_PARTICIPANT_CNANGED;
                    participantChanged = new ParticipantChanged();
                    participantChanged.confId = jo.optInt(MtcConfIdKey);
                    participantChanged.number = jo.optInt(MtcConfNumberKey);
                    participantChanged.uri = jo.optString(MtcConfUserUriKey);
                    participantChanged.userId = MtcEngine.getInstance().userUriToUserId(participantChanged.uri);
                    participantChanged.displayName = jo.optString(MtcConfDisplayNameKey);
                    participantChanged.state = jo.optInt(MtcConfStateKey);
                    participantChanged.role = jo.optInt(MtcConfRoleKey);
                    if (TextUtils.equals(participantChanged.displayName, participantChanged.uri)) {
                        participantChanged.displayName = participantChanged.userId;
                    }
                } else if (TextUtils.equals(name, MtcConfVolumeChangedNotification)) {
                    type = CONF_VOLUME_CHANGED;
                    volumeChanged = new VolumeChanged();
                    volumeChanged.confId = jo.optInt(MtcConfIdKey);
                    volumeChanged.number = jo.optInt(MtcConfNumberKey);
                    volumeChanged.mapVolume = new HashMap<>();
                    // optJSONArray returns null when the key is absent, and the map then stays
                    // empty.
                    JSONArray arrayVolume = jo.optJSONArray(MtcConfPartpVolumeLstKey);
                    // Map keys are user ids. If two entries map to the same id, the later entry's
                    // volume replaces the earlier one.
                    for (int i = 0; arrayVolume != null && i < arrayVolume.length(); i++) {
                        JSONObject joVolume = arrayVolume.getJSONObject(i);
                        volumeChanged.mapVolume.put(MtcEngine.getInstance()
                                        .userUriToUserId(joVolume.optString(MtcConfUserUriKey)),
                                joVolume.optInt(MtcConfVolumeKey));
                    }
                } else if (TextUtils.equals(name, MtcConfErrorNotification)) {
                    type = CONF_ERROR_EVENT;
                    errorEvent = new ErrorEvent();
                    errorEvent.confId = jo.optInt(MtcConfIdKey);
                    errorEvent.number = jo.optInt(MtcConfNumberKey);
                    errorEvent.event = jo.optInt(MtcConfEventKey);
                    errorEvent.reason = jo.optInt(MtcConfReasonKey);
                } else if (TextUtils.equals(name, MtcConfPropertyChangedNotfication)) {
                    type = CONF_PROP_CNANGED;
                    propChange = new PropChange();
                    propChange.confId = jo.optInt(MtcConfIdKey);
                    propChange.number = jo.optInt(MtcConfNumberKey);
                    propChange.title = jo.optString(MtcConfTitleKey);
                    propChange.screenUserUri = jo.optString(MtcConfScreenUserKey);
                    if (!TextUtils.isEmpty(propChange.screenUserUri)) {
                        propChange.screenUserId = MtcEngine.getInstance().userUriToUserId(propChange.screenUserUri);
                        propChange.screenRenderId = MtcConf.Mtc_ConfGetProp(propChange.confId, "ScreenURI");
                    }
                    // Unlike the join branch, this uses getString, so a payload without the data
                    // key throws. propChange then keeps its other fields, and customProperty stays
                    // null.
                    propChange.customProperty = transUserData(jo.getString(MtcConfDataKey));
                } else if (TextUtils.equals(name, MtcConfDataReceivedNotification)
                        || TextUtils.equals(name, MtcConfBypassDataReceivedNotification)
                        || TextUtils.equals(name, MtcConfTextReceivedNotification)) {
                    type = CONF_MESSAGE_RECEIVED;
                    messageReceived = new MessageReceived();
                    messageReceived.confId = jo.optInt(MtcConfIdKey);
                    messageReceived.number = jo.optInt(MtcConfNumberKey);
                    // Only text notifications carry a sender: for them type is fixed to "text" and
                    // fromUserId is filled. For the two data notifications, type comes from the
                    // payload and fromUserId stays null.
                    if (TextUtils.equals(name, MtcConfTextReceivedNotification)) {
                        messageReceived.type = "text";
                        messageReceived.fromUserId = MtcEngine.getInstance()
                                .userUriToUserId(jo.optString(MtcConfUserUriKey));
                        messageReceived.content = jo.optString(MtcConfTextKey);
                    } else {
                        messageReceived.type = jo.optString(MtcConfDataTypeKey);
                        messageReceived.content = jo.optString(MtcConfDataContentKey);
                    }
                } else if (TextUtils.equals(name, MtcSgwDeliInviteOkNotification)) {
                    type = CONF_SIP_INVITE_OK;
                } else if (TextUtils.equals(name, MtcSgwDeliInviteDidFailNotification)) {
                    type = CONF_SIP_INVITE_FAIL;
                } else if (MtcConfInviteReceivedNotification.equals(name)) {
                    type = CONF_INVITE_RECEIVED;
                    inviteReceived = new InviteReceived();
                    inviteReceived.confUri = jo.optString(MtcConfUriKey);
                    Partp partp = new Partp();
                    partp.uri = jo.optString(MtcConfUserUriKey);
                    partp.userId = MtcEngine.getInstance().userUriToUserId(partp.uri);

                    // The extra-info value is itself a JSON object encoded as a string. Each of
                    // its values is flattened to a string with optString, so nested objects are
                    // kept as their JSON text.
                    String exinfo = jo.optString(MtcConfExInfoKey);
                    try {
                        Map<String, String> map = new HashMap<>();
                        JSONObject jsonObject = new JSONObject(TextUtils.isEmpty(exinfo) ? "{}" : exinfo);
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            map.put(key, jsonObject.optString(key));
                        }
                        // If the extra-info string is not valid JSON, the inner catch leaves
                        // extraMap null, and parsing of the rest of the invite continues.
                        inviteReceived.extraMap = map;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The inviter is attached before the participant list is read, so a missing
                    // list still leaves an inviter with uri and userId, but with a null
                    // displayName.
                    inviteReceived.inviter = partp;

                    JSONArray jsonArray = jo.getJSONArray(MtcConfPartpLstKey);
                    // Only the first list entry is used. It supplies the inviter's display name
                    // and the "CustomSerial" value; an empty list leaves both null.
                    if (jsonArray.length() > 0) {
                        JSONObject object = jsonArray.getJSONObject(0);
                        partp.displayName = object.optString(MtcConfDisplayNameKey);
                        if (TextUtils.equals(partp.displayName, partp.uri)) {
                            partp.displayName = partp.userId;
                        }
                        inviteReceived.serialNumber = object.optString("CustomSerial");
                    }
                } else if (MtcConfCancelReceivedNotification.equals(name)) {
                    type = CONF_INVITE_CANCEL;
                } else if (TextUtils.equals(name, MtcConfNetworkStatusChangedNotification)) {
                    type = CONF_NETWORK_STATUSES_CHANGED;
                    netStatus = new NetStatus();
                    netStatus.partpNetStatusList = new ArrayList<>();
                    netStatus.confId = jo.optInt(MtcConfIdKey);
                    netStatus.number = jo.optInt(MtcConfNumberKey);
                    // A missing status list throws here, which leaves partpNetStatusList empty but
                    // keeps confId and number set.
                    JSONArray array = jo.getJSONArray(MtcConfPartpNetworkStatusListKey);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        PartpNetStatus partpNetStatus = new PartpNetStatus();
                        partpNetStatus.userId = MtcEngine.getInstance().userUriToUserId(jsonObject.optString(MtcConfUserUriKey));
                        partpNetStatus.status = jsonObject.optInt(MtcConfNetworkStatusKey);
                        partpNetStatus.isUpstream = jsonObject.optBoolean(MtcConfIsUpstreamKey);
                        netStatus.partpNetStatusList.add(partpNetStatus);
                    }

                } else if (TextUtils.equals(name, MtcConfRecordFailNotification)) {
                    // Record failure, start failure and stop failure all read the same two keys.
                    // The reason is read under the literal key "reason" rather than a named
                    // constant.
                    type = CONF_RECORD_FAIL;
                    record = new Record();
                    record.reason = jo.optString("reason");
                    record.filePath = jo.optString(MtcConfRecordFilePathKey);
                } else if (TextUtils.equals(name, MtcConfRecordStartOkNotification)) {
                    // Start success carries no payload, so record stays null for this type.
                    type = CONF_RECORD_START_OK;
                } else if (TextUtils.equals(name, MtcConfRecordStartFailNotification)) {
                    type = CONF_RECORD_START_FAIL;
                    record = new Record();
                    record.reason = jo.optString("reason");
                    record.filePath = jo.optString(MtcConfRecordFilePathKey);
                } else if (TextUtils.equals(name, MtcConfRecordStopOkNotification)) {
                    type = CONF_RECORD_STOP_OK;
                    record = new Record();
                    record.filePath = jo.optString(MtcConfRecordFilePathKey);
                } else if (TextUtils.equals(name, MtcConfRecordStopFailNotification)) {
                    type = CONF_RECORD_STOP_FAIL;
                    record = new Record();
                    record.reason = jo.optString("reason");
                    record.filePath = jo.optString(MtcConfRecordFilePathKey);
                }
            } catch (JSONException e) {
                // Only JSONException is caught. Anything else thrown by the engine or the native
                // lookups propagates out of the constructor.
                e.printStackTrace();
            }
        }

        public class QueryOk {
            public int number;
            public int capacity;
            public String title;
            public Region region;
            public boolean video;
            public int clientCount;
            /**
             * Initialised eagerly so it is never null, even when query parsing stops before the
             * member loop.
             */
            public List<String> mMembers = new ArrayList<>();
        }

        public class Region {
            public int rid;
            public String desc;
            public String name;
        }

        public class QueryFail {
            public int reason;
            public String detailReason;
        }

        public class JoinOk {
            public String confUri;
            /**
             * The id is read with optInt, so it always fits in an int even though the field is a
             * long.
             */
            public long confId;
            public int number;
            public int viewMode;
            public int qualityGrade;
            public boolean videoSquare;
            public String title;
            public String screenUserUri;
            public String screenUserId;
            public String screenRenderId;
            public Region region;
            public String data;
            public String customProperty;
            public List<Partp> partps;
            public String deliveryUri;
            public String sessionId;
        }

        public class Partp {
            public String uri;
            public String userId;
            public String displayName;
            public int state;
            public int role;
            public String screenRenderId;
        }

        public class JoinFail {
            public long confId;
            public int number;
            public int event;
            public int reason;
        }

        public class AddParticipant {
            public long confId;
            public int number;
            public Partp partp;
        }

        public class Leave {
            public long confId;
            public int number;
            public int event;
            public int reason;
        }

        public class Stop {
            public int number;
            public int reason;
            public String reasonDescription;
        }

        public class RemoveParticipant {
            public long confId;
            public int number;
            public Partp partp;
        }

        public class ParticipantChanged {
            public long confId;
            public int number;
            public String uri;
            public String userId;
            public String displayName;
            public int state;
            public int role;
        }

        public class VolumeChanged {
            public long confId;
            public int number;
            /**
             * Maps user id to the volume read for that user; built fresh for each notification.
             */
            public Map<String, Integer> mapVolume;
        }

        public class ErrorEvent {
            public long confId;
            public int number;
            public int event;
            public int reason;
        }

        public class PropChange {
            public long confId;
            public int number;
            public String title;
            public String screenUserUri;
            public String screenUserId;
            public String screenRenderId;
            public String customProperty;
        }

        public class MessageReceived {
            public long confId;
            public int number;
            public String type;
            public String content;
            public String fromUserId;
        }

        public class InviteReceived {
            public String confUri;
            public Partp inviter;
            public String serialNumber;
            /**
             * Null when the invite's extra info could not be parsed; an absent or empty extra info
             * gives an empty map.
             */
            public Map<String, String> extraMap;
        }

        public class NetStatus {
            public long confId;
            public int number;
            public List<PartpNetStatus> partpNetStatusList;
        }

        public class PartpNetStatus {
            public String userId;
            public int status;
            public boolean isUpstream;
        }

        public class Record {
            public String filePath;
            public String reason;
        }
    }


}
