/*
 * Maps a config reply through Gson field names into three parts: a list of ad slots, each tied to
 * a platform source and that platform's slot id, a list of per-platform app ids, and a launch
 * interval. Slots and platforms are linked through the shared source number.
 */
package com.zh.pocket.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponseBean {

    /**
     * ad : [{"id":"xxx","source":1,"source_id":"xxxx"}]
     * ad_source : [{"source":1,"app_id":"xxxx"},{"source":2,"app_id":"xxxxx"},{"source":3,"app_id":"xxxxx"}]
     * launch_interval_time : 5000
     */

    @SerializedName("launch_interval_time")
    private long launchIntervalTime;
    @SerializedName("ad")
    private List<AdDTO> ad;
    @SerializedName("ad_source")
    private List<AdSourceDTO> adSource;

    public List<AdDTO> getAd() {
        return ad;
    }

    /**
     * Null when the reply has no "ad_source" key.
     */
    public List<AdSourceDTO> getAdSource() {
        return adSource;
    }

    /**
     * Stays 0 if the reply omits the key, since Gson leaves unset fields at their defaults.
     */
    public long getLaunchIntervalTime() {
        return launchIntervalTime;
    }

    public static class AdDTO {
        /**
         * id : xxx
         * source : 1
         * source_id : xxxx
         */

        @SerializedName("id")
        private String id;
        /**
         * A boxed Integer, so a slot without a source reads as null rather than 0. Callers that
         * unbox it must check for null first.
         */
        @SerializedName("source")
        private Integer source;
        @SerializedName("source_id")
        private String sourceId;

        public String getId() {
            return id;
        }

        public Integer getSource() {
            return source;
        }

        public String getSourceId() {
            return sourceId;
        }
    }

    public static class AdSourceDTO {
        /**
         * source : 1
         * app_id : xxxx
         */

        @SerializedName("source")
        private Integer source;
        @SerializedName("app_id")
        private String appId;

        public String getAppId() {
            return appId;
        }

        public Integer getSource() {
            return source;
        }
    }
}
