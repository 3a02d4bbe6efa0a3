/*
 * Bundles what a player view needs into one object: a position, a TokenBean, a list of
 * PlayerServiceEvent.PlayBean entries, an image URL string and a VideoPlayer. Each constructor
 * argument and setter stores the given reference as is.
 */
package com.talrivel.zhuoyueparent.Event;

import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.player.VideoPlayer;

import java.util.List;

public class PlayerViewEvent {

    private int position;
    private TokenBean tokenBean;
    /**
     * Stored by reference, so changes made to the list elsewhere after construction are visible
     * through getPlayBeans.
     */
    private List<PlayerServiceEvent.PlayBean> playBeans;
    private String imgUrl;

    /**
     * Holds the caller's VideoPlayer instance itself, so every reader of this event acts on that
     * same player object.
     */
    private VideoPlayer videoPlayer;

    public PlayerViewEvent(int position, TokenBean tokenBean, List<PlayerServiceEvent.PlayBean> playBeans, String imgUrl, VideoPlayer videoPlayer) {
        this.position = position;
        this.tokenBean = tokenBean;
        this.playBeans = playBeans;
        this.imgUrl = imgUrl;
        this.videoPlayer = videoPlayer;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public TokenBean getTokenBean() {
        return tokenBean;
    }

    public void setTokenBean(TokenBean tokenBean) {
        this.tokenBean = tokenBean;
    }

    public List<PlayerServiceEvent.PlayBean> getPlayBeans() {
        return playBeans;
    }

    public void setPlayBeans(List<PlayerServiceEvent.PlayBean> playBeans) {
        this.playBeans = playBeans;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }
}
