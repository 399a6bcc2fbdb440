/*
 * Plain per-user data holder; pictureSize starts at 1, other fields unset.
 */
package com.zenrimex.cloud.jrtc;

public class UserInfo {

    public String uid;
    public int pictureSize = 1;
    public int netStatus;
    public boolean publishLocalAudio;
    public boolean publishLocalVideo;
}
