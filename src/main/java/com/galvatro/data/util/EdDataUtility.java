/*
 * Provides data-layer helpers that turn failed REST responses into readable messages and typed
 * exceptions, build per-organization API URLs from the org.domainname property, configure an
 * OkHttp client builder, and post session events on the default EventBus. Error text moves from a
 * Retrofit or OkHttp response through parseJson. A JSON object's message key wins, then its error
 * key, then the raw body text. createException then maps the HTTP status to a domain exception.
 * buildApiUrl records each URL it builds in EdDataConstant.lastValue. The TLS helpers all change
 * the same builder, so a later call can replace what an earlier one set. Logging in the static
 * helpers' catch blocks and in the HTTP interceptor appears only when
 * EdDataConstant.enableVerboseLog is set.
 */
package com.galvatro.data.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.service.TLSSocketFactory;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.BadRequestException;
import com.galvatro.domain.exception.ForbiddenException;
import com.galvatro.domain.exception.InternalServerException;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.ServiceUnavailableException;
import com.galvatro.domain.exception.UnauthorizedException;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.domain.feature.session.event.RequestDeniedEvent;
import com.galvatro.domain.feature.session.event.SessionExpiredEvent;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Combines a lazily created singleton, which serves getErrorMessage and createException, with
 * static helpers that need no instance.
 */
public class EdDataUtility {

    /**
     * Shared with removeScheme and buildApiUrl; buildApiUrl always emits the https form.
     */
    public static final String httpsPrefix = "https://";
    public static final String httpPrefix = "http://";
    /**
     * Compared without regard to case, so "WWW" and "www" both count as the bare domain.
     */
    public static final String wwwSubdomain = "www";

    /**
     * getInstance creates this on first use without locking; every later call returns the same
     * object.
     */
    private static EdDataUtility instance = null;
    private static final String newline = "\n";
    private static final String errorCodeLabel = "Error code ==>> ";
    private static final String messageLabel = "Message ==>> ";
    private static final String dot = ".";
    /**
     * The trailing Z is a quoted literal, not a zone offset, so getCurrentTimestamp must format in
     * UTC for the suffix to be true.
     */
    private static final String dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Checked before errorKey, so a body carrying both keys yields the message value.
     */
    private static final String messageKey = "message";
    private static final String errorKey = "error";

    public static EdDataUtility getInstance() {
        if (instance == null) {
            instance = new EdDataUtility();
        }
        return instance;
    }

    public String getErrorMessage(final Response response) {
        String errorMessage = "There was an application error";
        // A null response or a response without an error body falls through to the status-line
        // branch or keeps the default text.
        final ResponseBody responseBody = (response != null) ? response.errorBody() : null;
        try {
            if (responseBody != null) {
                final String message = responseBody.string();
                if (message != null) {
                    // Gson may read some plain text as a primitive instead of failing, so the next
                    // check treats anything that is not a JSON object as plain text.
                    final JsonElement jsonElement = parseJson(message);
                    if (jsonElement == null || !jsonElement.isJsonObject()) { // Plain text error message
                        errorMessage = message;
                    } else { // JSON error message
                        final JsonObject jsonObject = jsonElement.getAsJsonObject();
                        // If the JSON object has neither key, errorMessage keeps the default text.
                        // For example, {"error":"bad token"} yields "bad token".
                        if (jsonObject.has(messageKey)) {
                            errorMessage = jsonObject.get(messageKey).getAsString();
                        } else if (jsonObject.has(errorKey)) {
                            errorMessage = jsonObject.get(errorKey).getAsString();
                        }
                    }
                } else {
                    // Produces a two-line text such as "\nError code ==>> 404\nMessage ==>> Not
                    // Found" from the status code and reason phrase.
                    errorMessage = newline + errorCodeLabel + response.code() + newline + messageLabel + response.message();
                }
            } else {
                if (response != null) {
                    errorMessage = newline + errorCodeLabel + response.code() + newline + messageLabel + response.message();
                }
            }
        } catch (Exception e) {
            Timber.e("Exception caught in generateRestAPIError ==>> %s ", e.getMessage());
        }
        return errorMessage;
    }

    public String getErrorMessage(final okhttp3.Response response) {
        // Stays null when the body is a JSON object without message or error, or when reading
        // fails. Callers must handle a null result, unlike the Retrofit overload, which always
        // returns text.
        String errorMessage = null;
        try {
            // peekBody copies the body without consuming it, so the response can still be read by
            // whoever handles it next.
            final String message = response.peekBody(Long.MAX_VALUE).string();
            if (message != null) {
                final JsonElement jsonElement = parseJson(message);
                if (jsonElement == null || !jsonElement.isJsonObject()) { // Plain text error message
                    errorMessage = message;
                } else { // JSON error message
                    final JsonObject jsonObject = jsonElement.getAsJsonObject();
                    if (jsonObject.has(messageKey)) {
                        errorMessage = jsonObject.get(messageKey).getAsString();
                    } else if (jsonObject.has(errorKey)) {
                        errorMessage = jsonObject.get(errorKey).getAsString();
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("Exception caught in getErrorMessage ==>> %s ", e.getMessage());
        }
        return errorMessage;
    }

    /**
     * Returns the exception rather than throwing it. For example, 401 gives UnauthorizedException
     * and 409 falls to UnknownException, each carrying errorMessage unchanged.
     */
    public Exception createException(final int responseCode, final String errorMessage) {
        if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
            return new BadRequestException(errorMessage);
        } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            return new UnauthorizedException(errorMessage);
        } else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
            return new ForbiddenException(errorMessage);
        } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
            return new NotFoundException(errorMessage);
        } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            return new InternalServerException(errorMessage);
        } else if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            return new ServiceUnavailableException(errorMessage);
        } else {
            return new UnknownException(errorMessage);
        }
    }

    /**
     * Swallows every parse failure and returns null, so callers need only a null check and never a
     * try block.
     */
    private JsonElement parseJson(final String json) {
        JsonElement jsonElement = null;
        try {
            jsonElement = new JsonParser().parse(json);
        } catch (Exception e) {
            // Input that is not valid JSON yields null
        }
        return jsonElement;
    }

    public static String pluralize(final String name) {
        // Null and "" come back unchanged, because makePlural would fail on null and would turn ""
        // into "s".
        return (TextUtils.isEmpty(name)) ? name : makePlural(name);
    }

    private static String makePlural(final String name) {
        // Locale.US keeps lowercasing independent of the device language, such as Turkish dotless
        // i. "Course" becomes "courses", while "Class" only becomes "class" because it already
        // ends in s.
        final String lowerCase = name.toLowerCase(Locale.US);
        return (lowerCase.endsWith("s")) ? lowerCase : lowerCase + "s";
    }

    public static String getSubdomainUrl(final Context context, final String subdomain) {
        // A null baseDomain skips the domain rewrite in buildApiUrl, but the result still
        // overwrites EdDataConstant.lastValue.
        return buildApiUrl(context, subdomain, null);
    }

    /**
     * Builds the https URL for the subdomain; when baseDomain differs from the second label of the
     * configured domain, that label is replaced by baseDomain. The result is also stored in
     * {@link EdDataConstant#lastValue}.
     */
    public static String buildApiUrl(final Context context, final String subdomain, String baseDomain) {
        // Reads the properties file on every call; nothing here caches the loaded domain.
        String domainName = (String) EdDomainUtility.loadProperties(context,
                EdDomainUtility.getEnvironmentPropertiesFile(context)).get("org.domainname");
        if (domainName != null && baseDomain != null && !baseDomain.isEmpty()) {
            // split takes a regular expression, so the dot is quoted. An unquoted "." would match
            // every character and leave no parts.
            final String [] parts = domainName.split(Pattern.quote(dot));
            if (parts.length > 1) {
                if (!baseDomain.equalsIgnoreCase(parts[1])) {
                    // Example: with org.domainname "eu.sample.net" and baseDomain "demo.org",
                    // parts[1] is "sample", so the domain becomes "eu.demo.org". Everything after
                    // the first label is replaced by baseDomain.
                    domainName = parts[0] + dot + baseDomain;
                }
            }
        }
        // If the property is missing, domainName is null and string concatenation writes the text
        // "null" into the URL.
        EdDataConstant.lastValue = httpsPrefix + subdomain + dot + domainName;
        return EdDataConstant.lastValue;
    }

    public static String getBaseDomain(final Context context) {
        String domain = null;
        // Unlike getFullDomain and buildApiUrl, any failure while loading properties is caught
        // here, so callers get null rather than an exception.
        try {
            domain = (String) EdDomainUtility.loadProperties(context,
                    EdDomainUtility.getEnvironmentPropertiesFile(context)).get("org.domainname");
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in getBaseDomain ==>> %s ", t.getMessage());
            }
        }
        return domain;
    }

    public static boolean isWwwSubdomain(String subdomain) {
        return (subdomain != null && subdomain.equalsIgnoreCase(wwwSubdomain));
    }

    public static String getFullDomain(final Context context, final String organizationCode) {
        final String domainName = (String) EdDomainUtility.loadProperties(context,
                EdDomainUtility.getEnvironmentPropertiesFile(context)).get("org.domainname");
        // Example: "acme" gives "acme." followed by the configured domain. null, "www" or "WWW"
        // gives the configured domain alone.
        return (organizationCode != null && !organizationCode.equalsIgnoreCase(wwwSubdomain))
                ? organizationCode + dot + domainName : domainName;
    }

    public static Cache createCache(final User user, final String accessToken) {
        // user must be non-null; only authInfo is optional, and without it authProvider and
        // authUserId keep the Cache defaults.
        final Cache cache = new Cache();
        cache.uid = user.id;
        cache.oid = user.organizationId;
        cache.accessToken = accessToken;
        if (user.authInfo != null) {
            cache.authProvider = user.authInfo.authProviderOrPassword;
            cache.authUserId = user.authInfo.authUserId;
        }
        return cache;
    }

    public static String getCurrentTimestamp() {
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state and
        // is not thread-safe. Locale.US keeps the digits ASCII.
        final SimpleDateFormat format = new SimpleDateFormat(dateFormatPattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        final Date date = new Date();
        return format.format(date);
    }

    public static boolean isSameUser(final User smallUser, final User bigUser) {
        // Returns false when either user is null, even when both are null.
        return (smallUser != null && bigUser != null && smallUser.id == bigUser.id);
    }

    public static void enableTls12Support(final OkHttpClient.Builder okHttpClientBuilder) {
        try {
            final TrustManagerFactory trustManagerFactory
                    = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
            // Assumes the first trust manager is an X509TrustManager; if the cast fails, the catch
            // block leaves the builder's socket factory as it was.
            okHttpClientBuilder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager)trustManagers[0]);
            // Hostname checks are delegated to the platform's default HttpsURLConnection verifier
            // through verifyHostname.
            okHttpClientBuilder.hostnameVerifier((hostname, session) -> verifyHostname(hostname, session));
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in setTls12Support %s ", t.getMessage());
            }
        }
    }

    private static boolean verifyHostname(String hostname, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }

    public static void pinCertificates(final OkHttpClient.Builder okHttpClientBuilder) {
        CertificatePinner certificatePinner = null;
        try {
            // Each host pattern may carry several pins; a connection to a matching host succeeds
            // if any one pin matches its certificate chain. In OkHttp a leading "*." matches
            // exactly one subdomain label.
            certificatePinner = new CertificatePinner.Builder()
                    .add("*.learnhub.example", "sha256/Wo6eauwCtLZ+HQT/6X6cDunx7MoKBeQjXdLwXBJRyYc=")
                    .add("*.learnhub.example", "sha256/klO23nT2ehFDXCfx3eHTDRESMz3asj1muO+4aIdjiuY=")
                    .add("*.learnhub.example", "sha256/grX4Ta9HpZx6tSHkmCrvpApTQGo67CYDnvprLg5yRME=")
                    .add("*.learnhub-eu.example", "sha256/XzWhJJ81jTrCXEHh/2ENtchenUe/AFNHO8Nk5VRETQo=")
                    .add("*.learnhub-eu.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("*.learnhub-eu.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.learnhub-eu.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.learncloud.example", "sha256/syTdI5k79DU3laj58jRmqfyHhMdV+WDWi8VRu27L3k4=")
                    .add("*.learncloud.example", "sha256/4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng=")
                    .add("*.learncloud.example", "sha256/x4QzPSC810K5/cMjb05Qm4k3Bw5zBn4lTdO/nEW/Td4=")
                    .add("*.learnhub-io.example", "sha256/1Comqnj7bYZLWib6fiVJxzf8vXjE41gtEcTgHdjCZQs=")
                    .add("*.learnhub-io.example", "sha256/SMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("*.learnhub-io.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.learnhub-io.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.learnhub-io.example", "sha256/mOawbQSsQ8ncAIL4TKl6rN56uvFagJK3MjJEuiuU2io=")
                    .add("*.learnhub-io.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("*.learnhub-io.example", "sha256/1OCyqCEwAjSIob3sSsHMIJhaA5cl75rMrntEboDTKDg=")
                    .add("*.qa.learnhub-io.example", "sha256/0C7OFxPLJuFjczk+gnG65HJMSrSl6UkPptKiwVhH1u4=")
                    .add("*.qa.learnhub-io.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("*.qa.learnhub-io.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.qa.learnhub-io.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("emsiservices.com", "sha256/ZqLx/VHVHxVCfQtyciQF9sOmSepcIAodowoP42Gv6fk=")
                    .add("app.launchdarkly.com", "sha256/84Y8jO9td8i0vCkw18020IKSyTrGbeqjN1C4VJgvFYk=")
                    .add("app.launchdarkly.com", "sha256/+VZJxHgrOOiVyUxgMRbfoo+GIWrMKd4aellBBHtBcKg=")
                    .add("app.launchdarkly.com", "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=")
                    .add("*.partnernet.example", "sha256/CbD3r4eJwbqqyLE2vrL26LWAhY0zjQJbkOhvX3WlO2E=")
                    .add("*.partnernet.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("*.partnernet.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.partnernet.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.learnhub-me.example", "sha256/VUAED9IKjdg7V5dxBlKorBorBZHkbQyLMadtCzoINr0=")
                    .add("*.learnhub-me.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("*.learnhub-me.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.learnhub-me.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.learnhubqa.example", "sha256/zpDcFqE4UsXU/0x+rdwTyouhqHmdEGt5xqYR11c0wlM=")
                    .add("*.learnhubqa.example", "sha256/NY9E87cn8zRRooR4GZJFdcSPmpmnYu5rPVQf9Bh+OE4=")
                    .add("*.learnhubqa.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("*.learnhubqa.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.learnpreview-eu.example", "sha256/0n1AYD0B5OMyyWa7TrcbpElmhctS9onEsn3qVkWC5U8=")
                    .add("*.learnpreview.example", "sha256/IGI7rRwq4a89DU6uG9NKGC/hEDcBoW1seP93xYb9zHw=")
                    .add("*.learnpreview.example", "sha256//J0D+6Loh14KoBsst8DqWEkHqeLNX70Whi9NRHtr3Ck=")
                    .add("*.learnpreview.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("*.learnpreview.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("aws-eu-central1-ecl-app.learnpreview.example",
                            "sha256/LVMhDi2SrtBGco5SULY1Lsf+QlH00+OKEqiyVF6bwTA=")
                    .add("aws-eu-central1-ecl-app.learnpreview.example",
                            "sha256/cFXJ6nUGZ6G4IvJiFo5N5OBPk6io/ZJ5r7/tqS83kYU=")
                    .add("aws-eu-central1-ecl-app.learnpreview.example",
                            "sha256/N8rEaDWY0tS/08aPYszlh/6iBIsW+i1SQsVBRqbGFA8=")
                    .add("ecl-app-us-prod3.learnhub.example", "sha256/kikJqgiOocpFmBeMnEJsWvbR6ds46+0LNFPOYtKtb4w=")
                    .add("ecl-app-us-prod3.learnhub.example", "sha256/42xTigAt1/HF3Vphg0ghWkLy0q3bQaLiww44SH1S0kk=")
                    .add("ecl-app-us-prod3.learnhub.example", "sha256/1OGIPI8fc7j22PL5R00OwavlGE+2Lrou+hMK4ZG7ARI=")
                    .add("ecl-south-asia-prod1.learnhub.example", "sha256/4qHFG2vfsj71BCJ1sFKZ/ruKh09lEhmqCialeUp6WVE=")
                    .add("ecl-south-asia-prod1.learnhub.example", "sha256/EtNc10q6Eeryc0dxU2qG8twJ5Hh9W92ecpS13aNMQQc=")
                    .add("ecl-south-asia-prod1.learnhub.example", "sha256/s5LuELZomAdBss/VbizWUDDRSuCL3jMSgg/DDjVl9lA=")
                    .add("ecl-us-west2.learnhubqa.example", "sha256/oCTEnteykk6lv0crnONppuR/9SzFQruxvAyB7xa1XcA=")
                    .add("ecl-us-west2.learnhubqa.example", "sha256/p1D0J5hoTWIIKd721kPkJb5iz+sxqa7n3RxLqFQkzq0=")
                    .add("ecl-us-west2.learnhubqa.example", "sha256/+RmhTb8Is4WCjO8yRht9L5qBCp0LzhodW+FmwKd1Khw=").build();
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in setCertificatePinner ==>> %s ", t.getMessage());
            }
            // A malformed pin makes the builder throw; the fallback is an empty pinner, which pins
            // no host, so the builder always receives some pinner.
            certificatePinner = new CertificatePinner.Builder().build();
        }
        okHttpClientBuilder.certificatePinner(certificatePinner);
    }

    public static void applyConnectionSpec(final OkHttpClient.Builder okHttpClientBuilder) {
        try {
            // The spec limits the allowed TLS versions and cipher suites; a server that offers
            // none of the listed suites cannot complete a handshake.
            final ConnectionSpec connectionSpec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_1, TlsVersion.TLS_1_2)
                    .cipherSuites(
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256).build();
            okHttpClientBuilder.connectionSpecs(Collections.singletonList(connectionSpec));
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in getConnectionSpec ==>> %s ", t.getMessage());
            }
        }
    }

    public static void applyTlsSocketFactory(final OkHttpClient.Builder okHttpClientBuilder) {
        try {
            // Also sets the builder's socket factory, so whichever of this and enableTls12Support
            // runs last decides the factory in use.
            okHttpClientBuilder.sslSocketFactory(new TLSSocketFactory());
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in setSSLSocketFactory ==>> %s ", t.getMessage());
            }
        }
    }

    public static HttpLoggingInterceptor createLoggingInterceptor() {
        final HttpLoggingInterceptor loggingInterceptor
                = new HttpLoggingInterceptor(message -> logMessage(message));
        // BODY level renders headers and full bodies for every call; logMessage then drops them
        // unless verbose logging is on.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    private static void logMessage(final String message) {
        if (EdDataConstant.enableVerboseLog) {
            Timber.i("REST Client ==>> %s ", message);
        }
    }

    public static int getVersionCode(final PackageInfo packageInfo) {
        // -1 stands for an unknown version when no PackageInfo is given, and getVersionName uses
        // "" the same way.
        return (packageInfo != null) ? packageInfo.versionCode : -1;
    }

    public static String getVersionName(final PackageInfo packageInfo) {
        return (packageInfo != null) ? packageInfo.versionName : "";
    }

    /**
     * Keeps only the last two labels of the domain, e.g. "a.b.c" becomes "b.c".
     */
    public static String getLastSegment(String baseDomain) {
        try {
            // Example "a.b.c.d": firstIndex 1, secondIndex 5. The loop moves lastSegmentIndex to
            // 2, then 4, and stops when firstIndex reaches 5, so the result is "c.d".
            int firstIndex = baseDomain.indexOf(dot);
            int secondIndex = baseDomain.lastIndexOf(dot);
            int lastSegmentIndex = 0;
            while (firstIndex < secondIndex) {
                lastSegmentIndex = firstIndex + 1;
                firstIndex = baseDomain.indexOf(dot, lastSegmentIndex);
            }
            // Stays 0 when there are at most one dot, so "b.c" and "localhost" come back
            // unchanged. A null input throws inside the try, which is caught, and null is
            // returned.
            if (lastSegmentIndex > 0) {
                baseDomain = baseDomain.substring(lastSegmentIndex);
            }
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in getBaseDomain ==>> %s ", t.getMessage());
            }
        }
        return baseDomain;
    }

    public static void publishRequestDenied(final String message) {
        final RequestDeniedEvent requestDeniedEvent = new RequestDeniedEvent();
        requestDeniedEvent.message = message;
        // Delivered to every subscriber registered for RequestDeniedEvent on the default bus.
        EventBus.getDefault().post(requestDeniedEvent);
    }

    public static void publishJwtExpired() {
        final SessionExpiredEvent sessionExpiredEvent = new SessionExpiredEvent();
        // type 1 marks an expired or invalid JWT, and publishAccountNotActivated uses type 2 so
        // subscribers can tell the two apart.
        sessionExpiredEvent.type = 1;
        sessionExpiredEvent.message = "JWTToken is expired or invalid";
        // Set before posting, so subscribers that run on the posting thread already see the flag
        // when they handle the event.
        EdDomainConstant.featureFlagThree = true;
        EventBus.getDefault().post(sessionExpiredEvent);
    }

    public static void publishAccountNotActivated() {
        final SessionExpiredEvent sessionExpiredEvent = new SessionExpiredEvent();
        sessionExpiredEvent.type = 2;
        sessionExpiredEvent.message = "Your account is not activated yet.";
        EdDomainConstant.featureFlagThree = true;
        EventBus.getDefault().post(sessionExpiredEvent);
    }

    public static String removeScheme(final String url) {
        return (url != null) ?
                url.replaceFirst((url.startsWith(httpsPrefix)) ? httpsPrefix : httpPrefix, "") : url;
    }

    public static ArrayList<String> toLowerCaseList(final ArrayList<String> srcList) {
        // Always returns a new list, never null; null entries are dropped, and lowercasing uses
        // the device's default locale.
        final ArrayList<String> dstList = new ArrayList<>();
        if (srcList != null && srcList.size() > 0) {
            for (final String src : srcList) {
                if (src != null) {
                    dstList.add(src.toLowerCase());
                }
            }
        }
        return dstList;
    }

    public static String getAdminContactMessage(final int errorCode) {
        final String adminFormat = "Contact administrator, Error Code :- %d";
        // The default locale can change the digits' script. For example, 403 gives "Contact
        // administrator, Error Code :- 403" in an English locale.
        return String.format(Locale.getDefault(), adminFormat, errorCode);
    }
}
