package com.zh.pocket.error;

/**
 * Why an ad did not show: the ad/info request failed, or no platform ad exists for its source.
 */
public enum ADError {
    REQUEST_FAILED,
    NO_PLATFORM_AD
}
