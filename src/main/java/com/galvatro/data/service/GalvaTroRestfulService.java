/*
 * Process-wide holder that configures the shared GalvatroService REST client. On first use it
 * picks the base URL, builds an OkHttp client with interceptors, long timeouts and TLS setup,
 * installs both, then calls initApi. reconfigure rebuilds the client against a caller-given base
 * URL. Both paths set the base URL and install the client before calling initApi.
 */
package com.galvatro.data.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.restapi.GalvatroService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class GalvaTroRestfulService {

    public GalvatroService galvatroService;
    private OkHttpClient httpClient;
    /**
     * volatile so the double-checked lazy creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile GalvaTroRestfulService instance;
    private SharedPreferences preferences;

    private HttpLoggingInterceptor loggingInterceptor;

    private GalvaTroRestfulService(Context context) {
        init(context);
    }

    /**
     * Only the Context passed on the first call is used; later calls ignore theirs.
     */
    public static GalvaTroRestfulService getInstance(Context context) {
        if (instance == null) {
            synchronized (GalvatroService.class) {
                if (instance == null)
                    instance = new GalvaTroRestfulService(context);
            }
        }
        return instance;
    }

    private void init(Context context) {
        galvatroService = GalvatroService.getInstance();
        resolveEndpoint(context);


        buildHttpClient(context);

        galvatroService.setHttpClient(this.httpClient);
        galvatroService.initApi();
    }

    public void reconfigure(Context context, String callerImplementation) {
        galvatroService = GalvatroService.getInstance();
        buildHttpClient(context);
        galvatroService.setHttpClient(this.httpClient);
        galvatroService.setBaseUrl(callerImplementation);
        galvatroService.initApi();
    }

    private void buildHttpClient(Context context) {

        // The logging interceptor is created once and reused across rebuilds, while each build
        // asks DefaultInterceptor.getInstance for the other interceptor.
        if (loggingInterceptor == null) {
            loggingInterceptor = EdDataUtility.createLoggingInterceptor();
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(DefaultInterceptor.getInstance(context))
                .addInterceptor(loggingInterceptor)
                .connectTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS);

        EdDataUtility.enableTls12Support(builder);

        // Below API 21 (LOLLIPOP), extra connection-spec and socket-factory setup is applied on
        // top of the general TLS 1.2 step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            EdDataUtility.applyConnectionSpec(builder);
            EdDataUtility.applyTlsSocketFactory(builder);
        }
        this.httpClient = builder.build();
    }

    private void resolveEndpoint(Context context) {
        // The default endpoint is the api.endpoint.key property from the environment properties
        // file; the cast assumes that value is a String.
        String endpoint = (String) EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context)).get("api.endpoint.key");

        try {
            if (preferences == null) {
                preferences = context.getSharedPreferences(EdDomainConstant.preferencesName, Context.MODE_PRIVATE);
            }
            boolean applicationCrashed = preferences.getBoolean("application_crashed", false);

            // If the crash flag is set and a non-blank URL was saved with it, that URL replaces
            // the properties endpoint; any error while reading preferences keeps the properties
            // value.
            if (applicationCrashed) {
                String urlSaved = preferences.getString("application_crashed_on_endpoint", null);
                if (urlSaved != null && urlSaved.trim().length() > 0) {
                    endpoint = urlSaved;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught " + e.getMessage());
        }
        if (EdDataConstant.enableLog)
            Timber.d("API Endpoint ====>  " + endpoint);
        galvatroService.setBaseUrl(endpoint);
    }

    public GalvatroService getGalvatroService() {
        return galvatroService;
    }
}
