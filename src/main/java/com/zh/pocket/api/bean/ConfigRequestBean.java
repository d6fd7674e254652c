/*
 * Wraps the app id for a config request, fixed at construction.
 */
package com.zh.pocket.api.bean;

public class ConfigRequestBean {

    /**
     * app_id : xxx
     */
    private String app_id;

    public ConfigRequestBean(String app_id) {
        this.app_id = app_id;
    }

}
