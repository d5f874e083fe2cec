/*
 * Holds video data as two strings plus two lists, one of integers and one of Video objects. It
 * implements Serializable so the whole set can travel as one extra.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoValue implements Serializable {

    private String nvrStr;
    private String platformStr;

    /**
     * Both lists start out empty rather than null, so the getters return an empty list before any
     * setter runs. The setters store the caller's own list reference, so later changes to that
     * list show through here.
     */
    private List<Integer> videoList = new ArrayList<Integer>();

    private List<Video> cameraList = new ArrayList<>();

    public List<Integer> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<Integer> videoList) {
        this.videoList = videoList;
    }

    public List<Video> getCameraList() {
        return cameraList;
    }

    public void setCameraList(List<Video> cameraList) {
        this.cameraList = cameraList;
    }

    public String getNvrStr() {
        return nvrStr;
    }

    public void setNvrStr(String nvrStr) {
        this.nvrStr = nvrStr;
    }

    public String getPlatformStr() {
        return platformStr;
    }

    public void setPlatformStr(String platformStr) {
        this.platformStr = platformStr;
    }
}
