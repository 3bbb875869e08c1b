/*
 * The singleton INSTANCE holds the user id and token. Static create() lazily builds one Retrofit,
 * under the class lock. Its OkHttp interceptor asks INSTANCE for headers as each request is sent,
 * so setUserId and setToken also affect services created earlier. setBaseUrl drops the cached
 * Retrofit so the next create() rebuilds it. Before the first create(), a base URL must be set or
 * given as the system property.
 */
package app.core.net;

import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

import app.base.AppContext;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the app's server. The server address is a setting: setBaseUrl, or else the
 * system property "app.server.url". The user id and token go with every request as headers.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "app.server.url";

    private static final ApiClient INSTANCE = new ApiClient();
    private static String baseUrl;
    /**
     * Cached across create() calls; null means it is built on the next one.
     */
    private static Retrofit retrofit;

    private String userId;
    private String token;

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Takes effect for services created afterwards, e.g. "http://127.0.0.1:8080/".
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        // Services already made keep the old Retrofit and so the old address.
        retrofit = null;
    }

    public static String getBaseUrl() {
        // The property is read again on each call, and a URL set with setBaseUrl always takes
        // precedence over it.
        return baseUrl != null ? baseUrl : System.getProperty(BASE_URL_PROPERTY);
    }

    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(INSTANCE.addHeaders(chain.request().newBuilder()).build()))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    private Request.Builder addHeaders(Request.Builder builder) {
        // A null id or token just leaves that header out; header() replaces any earlier value of
        // the same name.
        if (userId != null) {
            builder.header("userid", userId);
        }
        if (token != null) {
            builder.header("token", token);
        }
        return builder;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A new map on each call, so callers may add their own entries.
     */
    public Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        // ANDROID_ID is read fresh from the system settings on each call.
        params.put("androidid", Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        return params;
    }
}
