/*
 * Stand-in for the ad SDK's internals and its ad server (an ad service, not rebuilt here): no
 * network, and every platform ad is a plain placeholder reading 广告.
 */
package ad;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoResponseBean;

import java.io.IOException;

/**
 * Answers ad/info on the main thread: the platform source after the one the request names (the
 * first for -1), so a fallback request gets the other platform. A request without an adsense id
 * fails.
 */
public class ApiClient {
    private static final int PLATFORM_COUNT = 2;
    private static final ApiClient INSTANCE = new ApiClient();
    private final Gson gson = new Gson();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public void request(String path, Object body, RequestCallback<AdInfoResponseBean> callback) {
        JsonObject request = gson.toJsonTree(body).getAsJsonObject();
        new Handler(Looper.getMainLooper()).post(() -> {
            JsonElement adsenseId = request.get("adsense_id");
            if (!"ad/info".equals(path) || adsenseId == null || adsenseId.getAsString().isEmpty()) {
                callback.onFailure(new IOException(path + ": no adsense id"));
                return;
            }
            int failed = request.get("source").getAsInt();
            JsonObject response = new JsonObject();
            response.addProperty("source", failed >= 1 && failed < PLATFORM_COUNT ? failed + 1 : 1);
            callback.onSuccess(gson.fromJson(response, AdInfoResponseBean.class));
        });
    }
}
