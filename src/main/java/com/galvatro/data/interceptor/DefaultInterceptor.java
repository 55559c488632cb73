package com.galvatro.data.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Adds the session headers to every request of the shared REST client: the organization domain,
 * the API token, the session cookie, an authorization value and one custom header, each only while
 * a caller has it set. It also reads the answers: an expired token or a deactivated account ends
 * the session, and a refused request is reported to the user.
 */
public class DefaultInterceptor implements Interceptor {

    public static final String apiTokenHeader = "X-API-TOKEN";
    public static final String domainHeader = "X-Domain";
    public static final String authorizationHeader = "Authorization";
    public static final String customHeader = "X-Api-Key";
    public static final String acceptHeader = "Accept";
    public static final String jsonMediaType = "application/json";

    /**
     * Write timeout for requests sent while an upload is in progress, so large bodies are not cut
     * off by the client's default.
     */
    private static final int uploadWriteTimeoutMinutes = 10;

    private static volatile DefaultInterceptor instance;

    private volatile String domain;
    private volatile String apiToken;
    private volatile String cookie;
    private volatile String authorization;
    private volatile String customHeaderValue;
    private final AtomicInteger uploadsInProgress = new AtomicInteger();

    private DefaultInterceptor() {
    }

    /**
     * One interceptor is shared by the whole process, so values set here reach every client built
     * with it.
     */
    public static DefaultInterceptor getInstance(Context context) {
        if (instance == null) {
            synchronized (DefaultInterceptor.class) {
                if (instance == null) {
                    instance = new DefaultInterceptor();
                }
            }
        }
        return instance;
    }

    /**
     * Takes an endpoint URL or a bare host; the header carries the host only.
     */
    public void setDomain(String endpoint) {
        this.domain = hostOf(endpoint);
    }

    public String getDomain() {
        return domain;
    }

    public void clearDomain() {
        this.domain = null;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void clearApiToken() {
        this.apiToken = null;
    }

    /**
     * The value of the session cookie; it is sent as {@code _galvatro_session=<value>} unless it
     * already names its cookies.
     */
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getCookie() {
        return cookie;
    }

    public void clearCookie() {
        this.cookie = null;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void clearAuthorization() {
        this.authorization = null;
    }

    public void setCustomHeader(String value) {
        this.customHeaderValue = value;
    }

    public void clearCustomHeader() {
        this.customHeaderValue = null;
    }

    /**
     * Calls must be paired with {@link #finishUpload()}; uploads may overlap.
     */
    public void startUpload() {
        uploadsInProgress.incrementAndGet();
    }

    public void finishUpload() {
        // Never below zero, even if a finish comes without its start.
        int count;
        do {
            count = uploadsInProgress.get();
        } while (count > 0 && !uploadsInProgress.compareAndSet(count, count - 1));
    }

    public boolean isUploading() {
        return uploadsInProgress.get() > 0;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        if (original.header(acceptHeader) == null) {
            builder.header(acceptHeader, jsonMediaType);
        }
        setIfPresent(builder, domainHeader, domain);
        setIfPresent(builder, apiTokenHeader, apiToken);
        setIfPresent(builder, EdDataConstant.cookieHeader, cookieValue(cookie));
        setIfPresent(builder, authorizationHeader, authorization);
        setIfPresent(builder, customHeader, customHeaderValue);
        Request request = builder.build();

        Chain target = chain;
        if (isUploading()) {
            target = chain.withWriteTimeout(uploadWriteTimeoutMinutes, TimeUnit.MINUTES);
        }
        Response response = target.proceed(request);
        try {
            inspect(response);
        } catch (RuntimeException e) {
            // Reporting must never fail the request itself.
            Timber.e("Could not report the answer of %s: %s", request.url(), e.getMessage());
        }
        return response;
    }

    /**
     * 401 with the expired-token message ends the session; 401 or 403 with the not-activated or
     * suspended message ends it too; any other 403 is shown to the user as a refused request.
     */
    private void inspect(Response response) {
        int code = response.code();
        if (code != HttpURLConnection.HTTP_UNAUTHORIZED && code != HttpURLConnection.HTTP_FORBIDDEN) {
            return;
        }
        String message = EdDataUtility.getInstance().getErrorMessage(response);
        if (EdDataConstant.enableLog) {
            Timber.d("Request to %s refused with %d: %s", response.request().url(), code, message);
        }
        if (message == null) {
            return;
        }
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED
                && (message.equalsIgnoreCase(EdDataConstant.jwtExpiredOrInvalidMessage)
                || message.equalsIgnoreCase(EdDataConstant.jwtInvalidMessage)
                || message.equalsIgnoreCase(EdDataConstant.sessionExpiredMessage))) {
            EdDataUtility.publishJwtExpired();
        } else if (message.equalsIgnoreCase(EdDataConstant.accountNotActivatedMessage)
                || message.equalsIgnoreCase(EdDataConstant.accountSuspendedMessage)) {
            EdDataUtility.publishAccountNotActivated();
        } else if (code == HttpURLConnection.HTTP_FORBIDDEN) {
            EdDataUtility.publishRequestDenied(message);
        }
    }

    private static void setIfPresent(Request.Builder builder, String name, String value) {
        if (value != null && TextUtils.getTrimmedLength(value) > 0) {
            builder.header(name, value.trim());
        }
    }

    private static String cookieValue(String cookie) {
        if (cookie == null || TextUtils.getTrimmedLength(cookie) == 0) {
            return null;
        }
        return cookie.contains("=") ? cookie : EdDataConstant.sessionCookieName + "=" + cookie;
    }

    private static String hostOf(String endpoint) {
        if (endpoint == null || TextUtils.getTrimmedLength(endpoint) == 0) {
            return null;
        }
        String value = endpoint.trim();
        HttpUrl url = HttpUrl.parse(value.contains(EdDataConstant.schemeSeparator) ? value : EdDataConstant.httpsUrlPrefix + value);
        return url != null ? url.host() : value;
    }
}
