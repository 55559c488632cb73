package com.galvatro.util;

import android.content.Context;

import com.galvatro.domain.model.MandatoryFieldsConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.User;

/**
 * Reads what an organization has switched on: its configs, the fields its content must carry and
 * what cards show. A null organization has nothing switched on and nothing mandatory.
 */
public class OrganizationUtil {

    public static final String FLAG_DIRECT_VIDEO_PLAYBACK = "directVideoPlayback";

    private OrganizationUtil() {
    }

    /**
     * Whether the organization's config with that name is set to true.
     */
    public static boolean isConfigEnabled(String configName, Organization organization) {
        if (configName == null || organization == null || organization.configs == null) {
            return false;
        }
        for (OrganizationConfig config : organization.configs) {
            if (config != null && configName.equalsIgnoreCase(config.name)) {
                return "true".equalsIgnoreCase(config.value != null ? config.value.trim() : null);
            }
        }
        return false;
    }

    private static MandatoryFieldsConfig mandatoryFields(Organization organization) {
        return organization != null ? organization.mandatoryFieldsConfig : null;
    }

    public static boolean isTagsMandatory(Organization organization) {
        MandatoryFieldsConfig config = mandatoryFields(organization);
        return config != null && (config.smartCardTags || config.pathwayTags);
    }

    public static boolean isDurationMandatory(Organization organization) {
        MandatoryFieldsConfig config = mandatoryFields(organization);
        return config != null && (config.smartCardDuration || config.pathwayDuration);
    }

    public static boolean isDescriptionMandatory(Organization organization) {
        MandatoryFieldsConfig config = mandatoryFields(organization);
        return config != null && (config.smartCardDescription || config.pathwayDescription);
    }

    public static boolean isContentTypeMandatory(Organization organization) {
        MandatoryFieldsConfig config = mandatoryFields(organization);
        return config != null && config.smartCardType;
    }

    /**
     * Cards show their provider or source logo unless the organization hides providers.
     */
    public static boolean showProviderLogo(Organization organization) {
        return organization != null && !organization.hideProvider;
    }

    /**
     * Cards show who created them when the organization allows it.
     */
    public static boolean showAuthor(Organization organization) {
        return organization != null && organization.showCreatorInCard;
    }

    public static boolean isPriceEnabled(Organization organization) {
        return organization != null && organization.enableSmartCardPriceField;
    }

    public static boolean isCuratorsEnabled(Organization organization) {
        return organization != null && organization.isCuratedViewEnableForChannel;
    }

    public static boolean isVideoAutoPlayEnabled(Context context, Organization organization) {
        return organization != null && organization.isVideoAutoPlayEnabled;
    }

    /**
     * Whether recorded videos play straight in the app's video player rather than on the video
     * screen.
     */
    public static boolean isVideoPlaybackEnabled(Context context, Organization organization) {
        return context != null && organization != null
                && PresentationUtility.isFlagEnabled(context, FLAG_DIRECT_VIDEO_PLAYBACK, organization.id);
    }

    /**
     * Members of an organization that makes its members pay must have paid the annual
     * subscription; until they have, the pay wall applies.
     */
    public static boolean isPayWallEnabled(Context context, Organization organization, User user) {
        return organization != null && organization.memberPay && user != null && !user.orgAnnualSubscriptionPaid;
    }
}
