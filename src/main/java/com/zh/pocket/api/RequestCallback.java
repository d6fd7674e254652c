package com.zh.pocket.api;

/**
 * Answer of an ad server request: the parsed response, or the reason the request failed.
 */
public interface RequestCallback<T> {
    void onSuccess(T response);

    void onFailure(Throwable e);
}
