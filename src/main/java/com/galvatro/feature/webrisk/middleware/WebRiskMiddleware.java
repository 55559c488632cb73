package com.galvatro.feature.webrisk.middleware;

import android.content.Context;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.util.PresentationUtility;

import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Checks a link with the Web Risk service before the app opens it. The check runs only where the
 * organization has the malware link scanner flag on; otherwise every link is reported as allowed.
 * A failed check (no network, server error) does not block the link, since it says nothing about
 * the link itself.
 */
public class WebRiskMiddleware {

    /**
     * The threat list the link is matched against.
     */
    private static final String THREAT_TYPE_MALWARE = "MALWARE";

    private static WebRiskMiddleware instance;

    private final WebRiskUseCase webRiskUseCase;

    public interface OnWebRiskAPICallback {
        void onLinkValidated(boolean valid);
    }

    @Inject
    public WebRiskMiddleware(WebRiskUseCase webRiskUseCase) {
        this.webRiskUseCase = webRiskUseCase;
    }

    /**
     * The shared middleware, built on first use from the application graph.
     */
    public static synchronized WebRiskMiddleware getInstance() {
        if (instance == null) {
            ApplicationComponent component = GalvaTroApplication.getApplicationComponent();
            instance = new WebRiskMiddleware(new WebRiskUseCase(component.webRiskRepository(),
                    component.threadExecutor(), component.postExecutionThread()));
        }
        return instance;
    }

    /**
     * Reports through the callback whether url may be opened. organizationId selects whose
     * malware link scanner flag applies.
     */
    public void checkUrl(Context context, int organizationId, final String url, final OnWebRiskAPICallback callback) {
        if (callback == null) {
            return;
        }
        if (context == null || url == null
                || !PresentationUtility.isFlagEnabled(context, LaunchDarklyManager.MOBILE_MALWARE_LINK_SCANNER, organizationId)) {
            callback.onLinkValidated(true);
            return;
        }
        Properties properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context));
        String endpoint = properties != null ? properties.getProperty("web.risk.api.end.point") : null;
        String apiKey = properties != null ? properties.getProperty("web.risk.api.key") : null;
        if (endpoint == null || apiKey == null) {
            callback.onLinkValidated(true);
            return;
        }
        webRiskUseCase.checkWebRisk(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean safe) {
                callback.onLinkValidated(safe != null && safe);
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Web Risk check failed for %s ==>> %s", url, error.getMessage());
                }
                callback.onLinkValidated(true);
            }
        }, endpoint, apiKey, THREAT_TYPE_MALWARE, url);
    }

    public void validateLink(Context context, int organizationId, String url, OnWebRiskAPICallback callback) {
        checkUrl(context, organizationId, url, callback);
    }

    /**
     * Drops the result of any check still running, so only the next checkUrl reports back.
     */
    public void cancel() {
        webRiskUseCase.unsubscribe();
    }

    public void reset() {
        cancel();
    }

    public void stopCheck() {
        cancel();
    }

    public void initialize() {
        cancel();
    }

    public void prepare() {
        cancel();
    }
}
