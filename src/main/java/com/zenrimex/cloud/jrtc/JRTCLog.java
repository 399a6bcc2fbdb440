/*
 * Formats log lines and hands them to the MtcEngine instance, which also receives log upload
 * requests. Each level method goes through log, which stores the level as the record type and
 * builds the text.
 */
package com.zenrimex.cloud.jrtc;

import java.util.Locale;

/**
 *  日志类
 */

class JRTCLog {

    public static boolean uploadLog(String executeId) {
        return MtcEngine.getInstance().uploadLog(executeId);
    }

    public static void info(String tag, String msg, Object... obj) {
        log(JRTCParam.Log.INFO, tag, msg, obj);
    }

    public static void error(String tag, String msg, Object... obj) {
        log(JRTCParam.Log.ERROR, tag, msg, obj);
    }

    public static void debug(String tag, String msg, Object... obj) {
        log(JRTCParam.Log.DEBUG, tag, msg, obj);
    }


    // level：0 info，1 error，其他 debug
    private static void log(int level, String tag, String msg, Object... args) {
        JRTCParam.Log mtcLog = new JRTCParam.Log();
        mtcLog.type = level;
        String smallLevel;
        // Any level other than INFO or ERROR is labelled LogDebug.
        switch (level) {
            case JRTCParam.Log.INFO:
                smallLevel = "LogInfo";
                break;
            case JRTCParam.Log.ERROR:
                smallLevel = "LogError";
                break;
            default:
                smallLevel = "LogDebug";
                break;
        }
        try {
            // For info("Cam", "zoom %d", 3) this yields "JRTCLogInfo-4.1.1:Cam zoom 3".
            mtcLog.log = String.format(Locale.getDefault(), "JRTC%s-%s:%s %s", smallLevel, "4.1.1", tag,
                    String.format(Locale.getDefault(), msg, args));
        } catch (Exception e) {
            //转换失败，则做简单处理
            StringBuilder sb = new StringBuilder();
            // Reached when formatting throws, for example on a message ending in a lone %. The raw
            // message, with each % doubled, is followed by "; " and then every argument with a
            // trailing space.
            sb.append("JRTC").append(smallLevel).append("-").append("4.1.1").append(":")
                    .append(tag).append(" ").append(msg.replace("%", "%%")).append("; ");
            for (Object object : args) {
                if (object == null) {
                    object = "null";
                }
                sb.append(object).append(" ");
            }
            mtcLog.log = sb.toString();
        }
        MtcEngine.getInstance().log(mtcLog);

    }


}
