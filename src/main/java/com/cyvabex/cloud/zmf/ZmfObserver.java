/*
 * A single-method listener, so it can be implemented as a lambda; info is an org.json object.
 */
package com.cyvabex.cloud.zmf;

import org.json.JSONObject;

/**
 * Receives the media engine's notifications: a type code and its details.
 */
public interface ZmfObserver {
    void handleNotification(int type, JSONObject info);
}
