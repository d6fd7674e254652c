/*
 * Holds the ad slot id and the platform source id sent with each "ad/info" request.
 */
package com.zh.pocket.api.bean;

public class AdInfoRequestBean {


    /**
     * 广告位id
     */
    private String adsense_id;
    /**
     * 广告平台id
     */
    private int source;
    public void setAdsense_id(String adsense_id) {
        this.adsense_id = adsense_id;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
