/*
 * Bean for one tip: its name, description and video link, each a String with a plain getter and
 * setter. No checks are made, so null or empty values are stored as given.
 */
package com.veltavio.Model;

public class TipsPojo {

    private String tipName, tipDescription, tipVideo;

    public String getTipName() {
        return tipName;
    }

    public void setTipName(String tipName) {
        this.tipName = tipName;
    }

    public String getTipDescription() {
        return tipDescription;
    }

    public void setTipDescription(String tipDescription) {
        this.tipDescription = tipDescription;
    }

    public String getTipVideo() {
        return tipVideo;
    }

    public void setTipVideo(String tipVideo) {
        this.tipVideo = tipVideo;
    }
}
