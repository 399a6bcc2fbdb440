/*
 * Base event that carries only its type. The login result is added by a subclass, and subscribers
 * switch on getEventType.
 */
package io.dcloud.uniplugin.JCWrapper.JCEvent;

/**
 * An event of the calling SDK, posted on EventBus by JCManager.
 */
public class JCEvent {

    public enum EventType {
        LOGIN,
        LOGOUT,
        CLIENT_STATE_CHANGE,
        CALL_ADD,
        CALL_UPDATE,
        CALL_REMOVE,
    }

    private final EventType mEventType;

    public JCEvent(EventType eventType) {
        mEventType = eventType;
    }

    public EventType getEventType() {
        return mEventType;
    }
}
