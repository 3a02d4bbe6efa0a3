/*
 * Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media), which is not served here:
 * what the player knows of the prepared video: its id, duration and the qualities it offers.
 */
package com.aliyun.vodplayer.media;

import java.util.ArrayList;
import java.util.List;

public class AliyunMediaInfo {

    private final String videoId;
    private final int duration;
    private final List<String> qualities;

    AliyunMediaInfo(String videoId, int duration, List<String> qualities) {
        this.videoId = videoId;
        this.duration = duration;
        this.qualities = new ArrayList<String>(qualities);
    }

    public String getVideoId() {
        return videoId;
    }

    public int getDuration() {
        return duration;
    }

    public List<String> getQualities() {
        return new ArrayList<String>(qualities);
    }
}
