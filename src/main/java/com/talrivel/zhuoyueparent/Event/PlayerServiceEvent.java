package com.talrivel.zhuoyueparent.Event;

import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.controller.VoicePlayerController;

import java.util.List;

/**
 * Hands the player service a play list, the position to play and the controllers of the page.
 * Position -100 stops the service, -10 releases its player; the list and controllers may be null.
 */
public class PlayerServiceEvent {

    private int position;
    private List<PlayBean> playBeans;
    private VoicePlayerController voicePlayerController;
    private VideoPlayerController videoPlayerController;

    public PlayerServiceEvent(int position, List<PlayBean> playBeans, VoicePlayerController voicePlayerController, VideoPlayerController videoPlayerController) {
        this.position = position;
        this.playBeans = playBeans;
        this.voicePlayerController = voicePlayerController;
        this.videoPlayerController = videoPlayerController;
    }

    public int getPosition() {
        return position;
    }

    public List<PlayBean> getPlayBeans() {
        return playBeans;
    }

    public VoicePlayerController getVoicePlayerController() {
        return voicePlayerController;
    }

    public VideoPlayerController getVideoPlayerController() {
        return videoPlayerController;
    }

    /**
     * One entry of the play list: the video id ("K?" + chapter id when the real id must be fetched
     * first), the chapter id, its name, cover, duration (seconds), resource type and, in a study
     * plan, the day it is due ("yyyy-MM-dd").
     */
    public static class PlayBean {

        private String videoId;
        private String kpId;
        private String name;
        private String image;
        private long duration;
        private int type;
        private String time;

        public PlayBean() {
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getKpId() {
            return kpId;
        }

        public void setKpId(String kpId) {
            this.kpId = kpId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public long getDuration() {
            return duration;
        }

        /** The duration in seconds, of any number type; a fraction is dropped. */
        public void setDuration(double duration) {
            this.duration = (long) duration;
        }

        /** A duration given as text (seconds); text that is no number counts as 0. */
        public void setDuration(String duration) {
            try {
                this.duration = duration == null ? 0 : (long) Double.parseDouble(duration.trim());
            } catch (NumberFormatException e) {
                this.duration = 0;
            }
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
