/*
 * Holds three strings for an ad: a picture, the picture for button01 and a video, each null until
 * set. It is Serializable with serialVersionUID 1.
 */
package com.priritro.appstore.pojo;

import java.io.Serializable;

public class OttAdApkVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ad_picture;
    private String button01_pic;
    /**
     * The picture and the video are separate fields; neither getter derives one from the other.
     */
    private String ad_video;

    public String getAd_picture() {
        return ad_picture;
    }

    public void setAd_picture(String ad_picture) {
        this.ad_picture = ad_picture;
    }

    public String getButton01_pic() {
        return button01_pic;
    }

    public void setButton01_pic(String button01_pic) {
        this.button01_pic = button01_pic;
    }

    public String getAd_video() {
        return ad_video;
    }

    public void setAd_video(String ad_video) {
        this.ad_video = ad_video;
    }
}
