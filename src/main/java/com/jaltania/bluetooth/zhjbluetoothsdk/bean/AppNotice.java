/*
 * Holds one on/off notification flag for each of several messaging and social apps, plus sms and
 * incoming, all as public booleans that callers read and write directly.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class AppNotice {

    /**
     * Every flag starts false, the Java default for boolean fields, so each one stays off until a
     * caller sets it.
     */
    public boolean qq, facebook, wechat, linked, skype, instagram, twitter, line, whatsApp, vk, messager, sms,incoming,
            telegram, viber, dingtalk, sina ,kakaotalk;

    /**
     * The text covers qq through messager only; sms, incoming and the flags declared after them
     * are not printed.
     */
    @Override
    public String toString() {
        return "AppNotice{" +
                "qq=" + qq +
                ", facebook=" + facebook +
                ", wechat=" + wechat +
                ", linked=" + linked +
                ", skype=" + skype +
                ", instagram=" + instagram +
                ", twitter=" + twitter +
                ", line=" + line +
                ", whatsApp=" + whatsApp +
                ", vk=" + vk +
                ", messager=" + messager +
                '}';
    }
}
