/*
 * Holds the platform source id that the "ad/info" reply assigns.
 */
package com.zh.pocket.api.bean;

public class AdInfoResponseBean {

    /**
     * 广告平台id
     */
    private int source;

    public int getSource() {
        return source;
    }

}
