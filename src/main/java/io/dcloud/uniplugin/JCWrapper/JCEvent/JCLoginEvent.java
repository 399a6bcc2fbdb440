/*
 * A LOGIN event whose type is fixed by the constructor; its fields are public and mutable.
 */
package io.dcloud.uniplugin.JCWrapper.JCEvent;

/**
 * The result of a login: reason is the SDK's code when result is false.
 */
public class JCLoginEvent extends JCEvent {

    public boolean result;
    public int reason;

    public JCLoginEvent(boolean result, int reason) {
        super(EventType.LOGIN);
        this.result = result;
        this.reason = reason;
    }
}
