package com.talrivel.zhuoyueparent.Event;

import java.util.List;

/**
 * What to play next: either a video id with its list position and chapter id, or a position in a
 * play list.
 */
public class VideoIdEvent {

    private String videoId;
    private int position;
    private String kpointId;
    private List<PlayerServiceEvent.PlayBean> playBeans;

    public VideoIdEvent(String videoId, int position, String kpointId) {
        this.videoId = videoId;
        this.position = position;
        this.kpointId = kpointId;
    }

    public VideoIdEvent(int position, List<PlayerServiceEvent.PlayBean> playBeans) {
        this.position = position;
        this.playBeans = playBeans;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getPosition() {
        return position;
    }

    public String getKpointId() {
        return kpointId;
    }

    public List<PlayerServiceEvent.PlayBean> getPlayBeans() {
        return playBeans;
    }
}
