/*
 * Converts a network-layer organization, with its single sign-ons, onboarding options and list of
 * name/value configs, into the domain Organization the app uses. mapOrganization builds the domain
 * object first and hands it to the config mappers. As they visit each config, those mappers return
 * a list of OrganizationConfig entries and also write flags, menus and settings straight onto that
 * shared Organization. The feed, discover, top menu, create, learn, me tab, settings and header
 * menu trees all end in mapLabelMenuConfig, which copies one label entry. Configs write into the
 * same object in list order, so a later config can overwrite what an earlier one set.
 */
package com.galvatro.data.feature.user.mapper;

import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.domain.model.MandatoryFieldsConfig;
import com.galvatro.domain.model.MicroOrgSsoUrl;
import com.galvatro.domain.model.MicroServiceSkillsScreen;
import com.galvatro.domain.model.OnBoardingOptions;
import com.galvatro.domain.model.OnBoardingTopicLimit;
import com.galvatro.domain.model.OrgCreateMenuConfig;
import com.galvatro.domain.model.OrgCustomizationMobileConfig;
import com.galvatro.domain.model.OrgCustomizationValue;
import com.galvatro.domain.model.OrgDiscoverMenuConfig;
import com.galvatro.domain.model.OrgFeedMenuConfig;
import com.galvatro.domain.model.OrgHeaderConfig;
import com.galvatro.domain.model.OrgLabelMenuConfig;
import com.galvatro.domain.model.OrgLearnMenuConfig;
import com.galvatro.domain.model.OrgMeTabContentConfig;
import com.galvatro.domain.model.OrgMeTabContentGroupsConfig;
import com.galvatro.domain.model.OrgMeTabContentProfileConfig;
import com.galvatro.domain.model.OrgMeTabMenuConfig;
import com.galvatro.domain.model.OrgMeTabMyContentConfig;
import com.galvatro.domain.model.OrgMeTabSectionsConfig;
import com.galvatro.domain.model.OrgMeTabStatesConfig;
import com.galvatro.domain.model.OrgPrivacyOptions;
import com.galvatro.domain.model.OrgSettingConfig;
import com.galvatro.domain.model.OrgTopMenuConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.PathwayCompletionState;
import com.galvatro.domain.model.SingleSignOns;
import com.galvatro.domain.model.TaxonomyDomain;
import com.galvatro.domain.model.Topic;
import com.galvatro.model.MicroServiceConfig;
import com.galvatro.model.OnBoardingMicroServiceConfig;
import com.galvatro.model.OrgCustomizationWebConfig;
import com.galvatro.model.OrgMandatoryFieldsValues;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Turns network-layer organization models (com.galvatro.model) into domain Organization objects.
 * Every method is static and keeps no state, so the injectable instance and static calls behave
 * the same. Nearly every mapper returns null for null input instead of an empty object.
 */
public class OrganizationEntityDataMapper {

    /**
     * Has no body; the injection annotation only lets callers receive an instance, which holds no
     * fields.
     */
    @Inject
    public OrganizationEntityDataMapper() {

    }

    /**
     * Returns null for a null input; otherwise copies the plain fields and delegates the nested
     * parts. The new Organization must exist before configs are mapped, because
     * mapOrganizationConfigs writes taxonomy, wallet, menus, mandatory fields and more onto it as
     * a side effect. The returned config list keeps only id, name, value and headerBackgroundColor
     * per entry, and null elements of the source list are left out of it.
     */
    public static Organization mapOrganization(com.galvatro.model.Organization organization) {
        Organization entity = null;

        if (organization != null) {
            entity = new Organization();
            entity.id = organization.id;
            entity.bannerUrl = organization.bannerUrl;
            entity.description = organization.description;
            entity.homePage = organization.homePage;
            entity.hostName = organization.hostName;
            entity.imageUrl = organization.imageUrl;
            entity.coBrandingLogo = organization.coBrandingLogo;
            entity.name = organization.name;
            // Never null: mapSingleSignOns yields an empty list for a missing source, so callers
            // can iterate entity.singleSignOns without a null check.
            entity.singleSignOns = mapSingleSignOns(organization.singleSignOns);
            //.........  Move Configs key value into organization Object  .........//
            entity.configs = mapOrganizationConfigs(organization.configs, entity);
            // Mapped after configs. The config pass sets onBoardingTopicLimit separately, and
            // neither step reads the other's result.
            entity.onBoardingOptions = mapOnBoardingOptions(organization.onboardingOptions);
            // Assigned as the same list object, so the domain and network organizations share it.
            entity.readableCardTypes = organization.readableCardTypes;
            entity.customDomain = organization.customDomain;
            entity.memberPay = organization.memberPay;
            entity.eclUrl = organization.eclUrl;
        }
        return entity;
    }

    /**
     * Unlike the other list mappers here, returns an empty list rather than null for a null
     * source. It also drops null elements, so a source of [a, null, b] maps to a two-entry list.
     */
    public static List<SingleSignOns> mapSingleSignOns(List<com.galvatro.model.SingleSignOns> singleSignOns) {
        List<SingleSignOns> result = new ArrayList<>();
        if (singleSignOns == null) {
            return result;
        }
        for (com.galvatro.model.SingleSignOns entity : singleSignOns) {
            SingleSignOns singleSignOns1 = mapSingleSignOn(entity);
            if (singleSignOns1 != null) {
                result.add(singleSignOns1);
            }
        }
        return result;
    }

    /**
     * Field-by-field copy of one sign-on entry; null in gives null out, which mapSingleSignOns
     * then filters.
     */
    public static SingleSignOns mapSingleSignOn(com.galvatro.model.SingleSignOns entity) {
        SingleSignOns singleSignOns = null;
        if (entity != null) {
            singleSignOns = new SingleSignOns();
            singleSignOns.name = entity.name;
            singleSignOns.iconUrl = entity.iconUrl;
            singleSignOns.authenticationUrl = entity.authenticationUrl;
            singleSignOns.webAuthenticationUrl = entity.webAuthenticationUrl;
            singleSignOns.labelName = entity.labelName;
            singleSignOns.ssoName = entity.ssoName;
        }
        return singleSignOns;
    }

    /**
     * Returns null for a null list. Configs are visited in list order and each call writes onto
     * the shared organization, so for any field that a config sets by name, the last matching
     * entry wins. mapOrganizationConfig returns null only for a null element, so the null check
     * removes just those.
     */
    private static List<OrganizationConfig> mapOrganizationConfigs(List<com.galvatro.model.OrganizationConfig> configs, Organization organization) {
        List<OrganizationConfig> organizationConfigs = null;
        if (configs != null) {
            organizationConfigs = new ArrayList<>();
            for (com.galvatro.model.OrganizationConfig configModel : configs) {
                OrganizationConfig configEntity = mapOrganizationConfig(configModel, organization);
                if (configEntity != null) {
                    organizationConfigs.add(configEntity);
                }
            }
        }
        return organizationConfigs;
    }

    /**
     * Copies id, name and value into the returned entry, then treats the config as a carrier for
     * many optional payloads and writes whatever it finds onto organization. Most payloads are
     * applied whatever the config's name is; the name only picks which named field to copy.
     * Example: a config whose name matches ORG_WALLET_ENABLE with value "TRUE" sets
     * organization.wallet to true, while "yes" or null sets it to false.
     */
    private static OrganizationConfig mapOrganizationConfig(com.galvatro.model.OrganizationConfig config, Organization organization) {
        OrganizationConfig entity = null;
        if (config != null) {
            entity = new OrganizationConfig();
            entity.id = config.id;
            entity.name = config.name;
            entity.value = config.value;

            /*.................... put customization  ........................*/
            OrgCustomizationValue orgCustomizationValue = mapCustomizationValue(organization, config.orgCustomizationValue);
            // The return value is ignored because the limit is stored on organization inside the
            // call, and only when present. A config without a limit leaves an earlier one in
            // place.
            mapOnBoardingTopicLimit(config.onBoardingTopicLimit, organization);
            // Guarded because mapTaxonomyDomain dereferences its argument without a null check; a
            // config lacking a domain keeps any earlier one.
            if (config.taxonomyDomain != null) {
                organization.taxonomyDomain = mapTaxonomyDomain(config.taxonomyDomain);
            }

            // mapCustomizationValue may already have written the web-derived fields onto
            // organization in the call above; this block copies the remaining parts of the value.
            if (orgCustomizationValue != null) {
                // The mobile config and the discover and feed custom tabs are copied only when a
                // version is present. Without one they are dropped, even though
                // mapCustomizationValue built them.
                if (orgCustomizationValue.version != null) {
                    organization.version = orgCustomizationValue.version;
                    organization.mobile = orgCustomizationValue.mobile;
                    organization.orgDiscoverCustomTab = orgCustomizationValue.orgDiscoverCustomTab;
                    organization.orgFeedCustomTab = orgCustomizationValue.orgFeedCustomTab;
                }
                // defaults and details are applied independently of version, and only when
                // non-null, so a later config lacking them does not clear lists set by an earlier
                // one.
                if (orgCustomizationValue.defaults != null) {
                    organization.defaultTopics = orgCustomizationValue.defaults;
                }
                if (orgCustomizationValue.details != null) {
                    organization.microOrgSsoUrlList = orgCustomizationValue.details;
                }
            }

            // equalsIgnoreCase returns false for a null argument, so a config with no name matches
            // none of these name checks.
            if (Organization.ORG_CONFIG_ALLOWED_EMAIL_DOMAINS.equalsIgnoreCase(config.name)) {
                organization.allowedEmailDomains = config.value;
            }

            // Boolean.parseBoolean yields true only for the text "true" in any letter case; null,
            // empty or any other value gives false.
            if (Organization.ORG_WALLET_ENABLE.equalsIgnoreCase(config.name)) {
                organization.wallet = Boolean.parseBoolean(config.value);
            }
            // Same parsing as the wallet flag: only "true", ignoring case, enables it.
            if (Organization.ENABLED_BIA.equalsIgnoreCase(config.name)) {
                organization.enabledBIA = Boolean.parseBoolean(config.value);
            }

            if (Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD.equalsIgnoreCase(config.name)) {
                organization.enableSmartCardPriceField = Boolean.parseBoolean(config.value);
            }

            // Assigned whenever the onboarding micro-service block exists, even if
            // mapMicroServiceSkillsScreen then returns null. Such a config can therefore replace
            // an earlier skills screen with null.
            if (config.onBoardingMicroServiceConfig != null) {
                organization.microServiceSkillsScreen = mapMicroServiceSkillsScreen(config.onBoardingMicroServiceConfig);
            }

            // The only payload stored on the returned config entry rather than on organization; it
            // keeps its default when the source has none.
            if (config.headerBackgroundColor != null) {
                entity.headerBackgroundColor = config.headerBackgroundColor;
            }
            // These keys come from the network-layer OrgLabelMenuConfig constants. Each copies one
            // already-typed field of the config as it is, with no string parsing, unlike the flags
            // above.
            if (com.galvatro.model.OrgLabelMenuConfig.REPORTING_CONTENT.equalsIgnoreCase(config.name)) {
                organization.isContentReportingEnabled = config.isContentReportingEnabled;
            }
            if (com.galvatro.model.OrgLabelMenuConfig.FOOTER_OPTIONS.equalsIgnoreCase(config.name)) {
                // Replaced with null when the footer config carries no privacy options.
                organization.orgPrivacyOptions = mapPrivacyOptions(config.orgPrivacyOptions);
            }
            if (com.galvatro.model.OrgLabelMenuConfig.SHOW_CREATOR_IN_CARD.equalsIgnoreCase(config.name)) {
                organization.showCreatorInCard = config.showCreatorInCard;
            }
            if (com.galvatro.model.OrgLabelMenuConfig.SHOW_CURATOR_IN_CHANNEL.equalsIgnoreCase(config.name)) {
                organization.isCuratedViewEnableForChannel = config.isCuratedViewEnableForChannel;
            }
            if (com.galvatro.model.OrgLabelMenuConfig.CREATE_PRIVATE_CARD_BY_DEFAULT.equalsIgnoreCase(config.name)) {
                organization.isCreatePrivateCardByDefault = config.isCreatePrivateCardByDefault;
            }
            if (com.galvatro.model.OrgLabelMenuConfig.ENABLE_SKILL_PASSPORT.equalsIgnoreCase(config.name)) {
                organization.isEnableSkillPassport = config.isEnableSkillPassport;
            }
            if (com.galvatro.model.OrgLabelMenuConfig.ENABLE_SELF_SIGN_UP.equalsIgnoreCase(config.name)) {
                organization.isEnableSelfSignUp = config.isEnableSelfSignUp;
            }
            if (com.galvatro.model.OrgLabelMenuConfig.HIDE_PROVIDER.equalsIgnoreCase(config.name)) {
                organization.hideProvider = config.hideProvider;
            }
            if (com.galvatro.model.OrgLabelMenuConfig.ENABLE_VIDEO_AUTO_PLAY.equalsIgnoreCase(config.name)) {
                organization.isVideoAutoPlayEnabled = config.isVideoAutoPlayEnabled;
            }
        }

        // Non-null whenever config is non-null, whatever its name matched.
        return entity;
    }

    /**
     * Renames the snake_case network fields to the domain names; null in gives null out.
     */
    private static OrgPrivacyOptions mapPrivacyOptions(com.galvatro.model.OrgPrivacyOptions options) {
        OrgPrivacyOptions orgPrivacyOptions = null;
        if (options != null) {
            orgPrivacyOptions = new OrgPrivacyOptions();
            orgPrivacyOptions.orgPrivacyPolicy = options.privacy_policy;
            orgPrivacyOptions.orgTermsOfService = options.terms_of_service;
        }
        return orgPrivacyOptions;
    }

    /**
     * The argument is dereferenced directly, so the caller must pass a non-null config. Returns
     * null unless both configs and its skillsScreen are present, and then copies only the two
     * heading texts.
     */
    private static MicroServiceSkillsScreen mapMicroServiceSkillsScreen(OnBoardingMicroServiceConfig onBoardingMicroServiceConfig) {
        MicroServiceSkillsScreen microServiceSkillsScreen = null;

        MicroServiceConfig configs = onBoardingMicroServiceConfig.configs;
        if (configs != null && configs.skillsScreen != null) {
            microServiceSkillsScreen = new MicroServiceSkillsScreen();
            microServiceSkillsScreen.titleHeading = configs.skillsScreen.headingTitle;
            microServiceSkillsScreen.subTitleHeading = configs.skillsScreen.subHeadingTitle;
        }


        return microServiceSkillsScreen;

    }


    /**
     * Builds the domain customization value and, as a side effect, writes four web-derived
     * settings onto organization when value.web exists. These writes happen before
     * mapOrganizationConfig checks version, so they apply even when the mobile parts are later
     * discarded.
     */
    private static OrgCustomizationValue mapCustomizationValue(Organization organization, com.galvatro.model.OrgCustomizationValue value) {
        OrgCustomizationValue orgCustomizationValue = null;
        if (value != null) {
            orgCustomizationValue = new OrgCustomizationValue();
            orgCustomizationValue.version = value.version;
            // Passed the whole value rather than value.mobile, because feed and discover sit on
            // the value itself while the other menus sit under value.mobile. The result is never
            // null here.
            orgCustomizationValue.mobile = mapCustomizationMobileConfig(value);
            orgCustomizationValue.orgDiscoverCustomTab = mapMobileLabelMenuConfigs(value.orgDiscoverCustomTab);
            orgCustomizationValue.orgFeedCustomTab = mapMobileLabelMenuConfigs(value.orgFeedCustomTab);
            // defaults and details are null when absent, which mapOrganizationConfig reads as
            // leaving the organization unchanged.
            orgCustomizationValue.defaults = mapTopics(value.defaults);
            orgCustomizationValue.details = mapSsoUrls(value.details);

            // The web block feeds only organization fields, not the returned value.
            if (value.web != null) {
                organization.mandatoryFieldsConfig = mapMandatoryFieldsConfig(value.web);
                organization.pathwayCompletionState = mapPathwayCompletionState(value.web);
                // isTeamActivityEnabled does not null-check its argument, so it depends on the
                // value.web guard above.
                organization.enableTeamActivity = isTeamActivityEnabled(value.web);
                organization.isPathwayBadgeOptionEnabled = isPathwayBadgingEnabled(value.web);
            }
        }
        return orgCustomizationValue;
    }


    /**
     * Returns null only for a null model. feed and discover are mapped whenever present. The top
     * menu, create, learn, me tab, settings and header menus stay null when model.mobile is
     * missing.
     */
    private static OrgCustomizationMobileConfig mapCustomizationMobileConfig(com.galvatro.model.OrgCustomizationValue model) {
        OrgCustomizationMobileConfig orgCustomizationMobileConfig = null;
        if (model != null) {
            orgCustomizationMobileConfig = new OrgCustomizationMobileConfig();
            orgCustomizationMobileConfig.feed = mapFeedMenuConfig(model.feed);
            orgCustomizationMobileConfig.discover = mapDiscoverMenuConfig(model.discover);
            if (model.mobile != null) {
                orgCustomizationMobileConfig.topMenu = mapTopMenuConfig(model.mobile.topMenu);
                orgCustomizationMobileConfig.create = mapCreateMenuConfig(model.mobile.create);
                orgCustomizationMobileConfig.learn = mapLearnMenuConfig(model.mobile.learn);
                orgCustomizationMobileConfig.meTabV2 = mapMeTabMenuConfig(model.mobile.meTabV2);
                orgCustomizationMobileConfig.settings = mapSettingConfig(model.mobile.settings);
                orgCustomizationMobileConfig.header = mapHeaderConfig(model.mobile.header);
            }
        }
        return orgCustomizationMobileConfig;
    }

    /**
     * True only when badgings and its pathwayWebBadgeConfig are both present and the
     * pathwayBadgings flag is set; any missing link gives false.
     */
    private static boolean isPathwayBadgingEnabled(OrgCustomizationWebConfig model) {
        return model != null && model.badgings != null &&
                model.badgings.pathwayWebBadgeConfig != null &&
                model.badgings.pathwayWebBadgeConfig.pathwayBadgings;
    }

    /**
     * Requires a non-null model. Returns false unless leftRail and its team-activity entry both
     * exist and that entry is marked visible.
     */
    private static boolean isTeamActivityEnabled(OrgCustomizationWebConfig model) {
        return model.leftRail != null && model.leftRail.leftRailTeamActivity != null &&
                model.leftRail.leftRailTeamActivity.visible;
    }

    /**
     * Returns null for a null list. Null elements are kept as null entries, unlike
     * mapSingleSignOns, which drops them: [a, null] maps to a two-entry list whose second item is
     * null.
     */
    private static List<MicroOrgSsoUrl> mapSsoUrls(List<com.galvatro.model.MicroOrgSsoUrl> details) {
        List<MicroOrgSsoUrl> urlList = null;
        if (details != null) {
            urlList = new ArrayList<>();
            for (com.galvatro.model.MicroOrgSsoUrl url : details) {
                urlList.add(mapSsoUrl(url));
            }
        }
        return urlList;
    }

    /**
     * Copies the PIN and the two URL fields; null in gives null out, and that null is kept in the
     * list.
     */
    private static MicroOrgSsoUrl mapSsoUrl(com.galvatro.model.MicroOrgSsoUrl url) {
        MicroOrgSsoUrl microOrgSsoUrl = null;
        if (url != null) {
            microOrgSsoUrl = new MicroOrgSsoUrl();
            microOrgSsoUrl.companyPIN = url.companyPIN;
            microOrgSsoUrl.url = url.url;
            microOrgSsoUrl.originURL = url.originURL;
        }
        return microOrgSsoUrl;
    }

    /**
     * Null unless the web config, its orgMandatoryFields and their values object are all present.
     * In that case the seven pathway and smart-card requirements are copied as they are.
     */
    private static MandatoryFieldsConfig mapMandatoryFieldsConfig(OrgCustomizationWebConfig model) {
        MandatoryFieldsConfig mandatoryFieldsConfig = null;
        if (model != null && model.orgMandatoryFields != null && model.orgMandatoryFields.orgMandatoryFieldsValues != null) {
            mandatoryFieldsConfig = new MandatoryFieldsConfig();
            OrgMandatoryFieldsValues orgMandatoryFieldsValues = model.orgMandatoryFields.orgMandatoryFieldsValues;
            mandatoryFieldsConfig.pathwayDescription = orgMandatoryFieldsValues.pathwayDescription;
            mandatoryFieldsConfig.pathwayDuration = orgMandatoryFieldsValues.pathwayDuration;
            mandatoryFieldsConfig.pathwayTags = orgMandatoryFieldsValues.pathwayTags;
            mandatoryFieldsConfig.smartCardDescription = orgMandatoryFieldsValues.smartCardDescription;
            mandatoryFieldsConfig.smartCardDuration = orgMandatoryFieldsValues.smartCardDuration;
            mandatoryFieldsConfig.smartCardTags = orgMandatoryFieldsValues.smartCardTags;
            mandatoryFieldsConfig.smartCardType = orgMandatoryFieldsValues.smartCardType;
        }
        return mandatoryFieldsConfig;
    }

    /**
     * Returns a state object whenever pathwayCompletionConfig exists, even if both nested entries
     * are missing; state and completionBehaviour then keep their defaults. Each one is taken from
     * its nested entry's defaultValue.
     */
    private static PathwayCompletionState mapPathwayCompletionState(OrgCustomizationWebConfig model) {
        PathwayCompletionState pathwayCompletionState = null;
        if (model != null && model.pathwayCompletionConfig != null) {
            pathwayCompletionState = new PathwayCompletionState();
            if (model.pathwayCompletionConfig.pathwayCompletionState != null) {
                pathwayCompletionState.state = model.pathwayCompletionConfig.pathwayCompletionState.defaultValue;
            }
            if (model.pathwayCompletionConfig.pathwayCompletionBehaviour != null) {
                pathwayCompletionState.completionBehaviour = model.pathwayCompletionConfig.pathwayCompletionBehaviour.defaultValue;
            }
        }
        return pathwayCompletionState;
    }

    /**
     * Writes the limit onto organization and also returns it; a null limit writes nothing and
     * returns null.
     */
    private static OnBoardingTopicLimit mapOnBoardingTopicLimit(com.galvatro.model.OnBoardingTopicLimit limit, Organization organization) {
        OnBoardingTopicLimit onBoardingTopicLimit = null;
        if (limit != null) {
            onBoardingTopicLimit = new OnBoardingTopicLimit();
            onBoardingTopicLimit.expertise_limit = limit.expertise_limit;
            onBoardingTopicLimit.interests_limit = limit.interests_limit;
            organization.onBoardingTopicLimit = onBoardingTopicLimit;
        }
        return onBoardingTopicLimit;
    }

    /**
     * Has no null check, so callers must pass a non-null domain. Renames the snake_case network
     * fields filter_visible, maxdepth, node_id and taxo_id to the domain's camel-case names.
     */
    private static TaxonomyDomain mapTaxonomyDomain(com.galvatro.model.TaxonomyDomain domain) {
        TaxonomyDomain taxonomyDomain = new TaxonomyDomain();
        taxonomyDomain.fields = domain.fields;
        taxonomyDomain.filterVisible = domain.filter_visible;
        taxonomyDomain.maxDepth = domain.maxdepth;
        taxonomyDomain.nodeId = domain.node_id;
        taxonomyDomain.taxoId = domain.taxo_id;
        return taxonomyDomain;
    }

    /**
     * Keeps only entries meant for mobile: those whose only field is null, empty, or equal to
     * TYPE_ONLY_MOBILE ignoring case. Example: three items whose only values are null, "" and
     * something other than TYPE_ONLY_MOBILE yield a two-entry list. Returns null for a null list;
     * mapLabelMenuConfigs is the unfiltered variant.
     */
    private static List<OrgLabelMenuConfig> mapMobileLabelMenuConfigs(List<com.galvatro.model.OrgLabelMenuConfig> topics) {
        List<OrgLabelMenuConfig> orgLabelMenuConfigs = null;
        if (topics != null) {
            orgLabelMenuConfigs = new ArrayList<>();
            for (com.galvatro.model.OrgLabelMenuConfig item : topics) {
                if (item.only == null || item.only.isEmpty() || item.only.equalsIgnoreCase(com.galvatro.model.OrgLabelMenuConfig.TYPE_ONLY_MOBILE)) {
                    orgLabelMenuConfigs.add(mapLabelMenuConfig(item));
                }
            }
        }
        return orgLabelMenuConfigs;
    }

    /**
     * Builds the me-tab tree from its stats, content and sections parts; each part is null on its
     * own when the source lacks it.
     */
    private static OrgMeTabMenuConfig mapMeTabMenuConfig(com.galvatro.model.OrgMeTabMenuConfig menuConfig) {
        OrgMeTabMenuConfig orgMeTabMenuConfig = null;
        if (menuConfig != null) {
            orgMeTabMenuConfig = new OrgMeTabMenuConfig();
            orgMeTabMenuConfig.meTabStats = mapMeTabStatesConfig(menuConfig.meTabStats);
            orgMeTabMenuConfig.meTabContent = mapMeTabContentConfig(menuConfig.meTabContent);
            orgMeTabMenuConfig.meTabSections = mapMeTabSectionsConfig(menuConfig.meTabSections);
        }
        return orgMeTabMenuConfig;
    }

    /**
     * Sections reuse the same profile, groups and my-content mappers as mapMeTabContentConfig.
     * Both trees map identically, but each call creates separate objects.
     */
    private static OrgMeTabSectionsConfig mapMeTabSectionsConfig(com.galvatro.model.OrgMeTabSectionsConfig sectionsConfig) {
        OrgMeTabSectionsConfig orgMeTabMenuConfig = null;
        if (sectionsConfig != null) {
            orgMeTabMenuConfig = new OrgMeTabSectionsConfig();
            orgMeTabMenuConfig.meTabSectionsProfile = mapMeTabContentProfileConfig(sectionsConfig.meTabSectionsProfile);
            orgMeTabMenuConfig.meTabSectionsMyGroups = mapMeTabContentGroupsConfig(sectionsConfig.meTabSectionsMyGroups);
            orgMeTabMenuConfig.meTabSectionsMyContent = mapMeTabMyContentConfig(sectionsConfig.meTabSectionsMyContent);
        }
        return orgMeTabMenuConfig;
    }

    /**
     * Content tree mapper; profile, groups and myContent are each null when the source lacks them.
     */
    private static OrgMeTabContentConfig mapMeTabContentConfig(com.galvatro.model.OrgMeTabContentConfig content) {
        OrgMeTabContentConfig orgMeTabMenuConfig = null;
        if (content != null) {
            orgMeTabMenuConfig = new OrgMeTabContentConfig();
            orgMeTabMenuConfig.profile = mapMeTabContentProfileConfig(content.profile);
            orgMeTabMenuConfig.groups = mapMeTabContentGroupsConfig(content.groups);
            orgMeTabMenuConfig.myContent = mapMeTabMyContentConfig(content.myContent);
        }
        return orgMeTabMenuConfig;
    }

    /**
     * Copies visibility and labels, then maps the single nested my-groups label entry.
     */
    private static OrgMeTabContentGroupsConfig mapMeTabContentGroupsConfig(com.galvatro.model.OrgMeTabContentGroupsConfig content) {
        OrgMeTabContentGroupsConfig orgMeTabMenuConfig = null;
        if (content != null) {
            orgMeTabMenuConfig = new OrgMeTabContentGroupsConfig();
            orgMeTabMenuConfig.visible = content.visible;
            orgMeTabMenuConfig.label = content.label;
            orgMeTabMenuConfig.defaultLabel = content.defaultLabel;
            orgMeTabMenuConfig.myGroups = mapLabelMenuConfig(content.meTabContentMyGroups);
        }
        return orgMeTabMenuConfig;
    }

    /**
     * Each nested content kind goes through mapLabelMenuConfig and is null when the source lacks
     * it. Several names change on the way, for example meTabMyContentSharedWithMe becomes
     * sharedWithMeCard.
     */
    private static OrgMeTabMyContentConfig mapMeTabMyContentConfig(com.galvatro.model.OrgMeTabMyContentConfig content) {
        OrgMeTabMyContentConfig orgMeTabMenuConfig = null;
        if (content != null) {
            orgMeTabMenuConfig = new OrgMeTabMyContentConfig();
            orgMeTabMenuConfig.visible = content.visible;
            orgMeTabMenuConfig.label = content.label;
            orgMeTabMenuConfig.defaultLabel = content.defaultLabel;
            orgMeTabMenuConfig.mySmartbites = mapLabelMenuConfig(content.meTabMyContentMySmartbites);
            orgMeTabMenuConfig.myLivestreams = mapLabelMenuConfig(content.meTabMyContentMyLivestreams);
            orgMeTabMenuConfig.myPathways = mapLabelMenuConfig(content.meTabMyContentMyPathways);
            orgMeTabMenuConfig.myJourneys = mapLabelMenuConfig(content.meTabMyContentMyJourneys);
            orgMeTabMenuConfig.myPitches = mapLabelMenuConfig(content.meTabMyContentMyPitches);
            orgMeTabMenuConfig.sharedWithMeCard = mapLabelMenuConfig(content.meTabMyContentSharedWithMe);
            orgMeTabMenuConfig.sharedWithTeamCard = mapLabelMenuConfig(content.meTabMyContentSharedWithTeam);
            orgMeTabMenuConfig.myPrivateCard = mapLabelMenuConfig(content.meTabMyContentMyPrivate);
            orgMeTabMenuConfig.myCompletedCard = mapLabelMenuConfig(content.meTabMyContentMyCompleted);
            orgMeTabMenuConfig.myChannels = mapLabelMenuConfig(content.meTabMyContentMyChannels);
        }
        return orgMeTabMenuConfig;
    }

    /**
     * Follows the groups mapper's pattern, with four nested label entries: profile score, pathway
     * badges, clcOverview and clcBadges.
     */
    private static OrgMeTabContentProfileConfig mapMeTabContentProfileConfig(com.galvatro.model.OrgMeTabContentProfileConfig content) {
        OrgMeTabContentProfileConfig orgMeTabMenuConfig = null;
        if (content != null) {
            orgMeTabMenuConfig = new OrgMeTabContentProfileConfig();
            orgMeTabMenuConfig.visible = content.visible;
            orgMeTabMenuConfig.label = content.label;
            orgMeTabMenuConfig.defaultLabel = content.defaultLabel;
            orgMeTabMenuConfig.profileScore = mapLabelMenuConfig(content.meTabContentProfileScore);
            orgMeTabMenuConfig.pathwayBadges = mapLabelMenuConfig(content.meTabContentPathwayBadges);
            orgMeTabMenuConfig.clcOverview = mapLabelMenuConfig(content.meTabContentClcOverview);
            orgMeTabMenuConfig.clcBadges = mapLabelMenuConfig(content.meTabContentClcBadges);
        }
        return orgMeTabMenuConfig;
    }

    /**
     * The header colors are mapped as label-menu entries, not as plain strings; either is null
     * when absent.
     */
    private static OrgHeaderConfig mapHeaderConfig(com.galvatro.model.OrgHeaderConfig content) {
        OrgHeaderConfig orgMeTabMenuConfig = null;
        if (content != null) {
            orgMeTabMenuConfig = new OrgHeaderConfig();
            orgMeTabMenuConfig.headerBackgroundColor = mapLabelMenuConfig(content.headerBackgroundColor);
            orgMeTabMenuConfig.headerIconColor = mapLabelMenuConfig(content.headerIconColor);
        }
        return orgMeTabMenuConfig;
    }

    /**
     * Several network fields are renamed on the way, such as meTabStatsCareerAdvisor to
     * meCareerAdvisor.
     */
    private static OrgMeTabStatesConfig mapMeTabStatesConfig(com.galvatro.model.OrgMeTabStatesConfig meTabStats) {
        OrgMeTabStatesConfig config = null;
        if (meTabStats != null) {
            config = new OrgMeTabStatesConfig();
            config.meTabStatsFollowing = mapLabelMenuConfig(meTabStats.meTabStatsFollowing);
            config.meTabStatsFollowers = mapLabelMenuConfig(meTabStats.meTabStatsFollowers);
            config.meCareerAdvisor = mapLabelMenuConfig(meTabStats.meTabStatsCareerAdvisor);
            config.meLeaderboard = mapLabelMenuConfig(meTabStats.meTabStatsLeaderboard);
            config.meExpertise = mapLabelMenuConfig(meTabStats.meTabStatsExpertise);
            config.meInterest = mapLabelMenuConfig(meTabStats.meTabStatsInterest);
            config.meTabStatsSmartbiteScore = mapLabelMenuConfig(meTabStats.meTabStatsSmartbiteScore);
        }
        return config;
    }

    /**
     * Each of the six top-menu tabs maps to its own label entry, which is null when missing.
     */
    private static OrgTopMenuConfig mapTopMenuConfig(com.galvatro.model.OrgTopMenuConfig topMenu) {
        OrgTopMenuConfig config = null;
        if (topMenu != null) {
            config = new OrgTopMenuConfig();
            config.home = mapLabelMenuConfig(topMenu.home);
            config.discover = mapLabelMenuConfig(topMenu.discover);
            config.create = mapLabelMenuConfig(topMenu.create);
            config.learn = mapLabelMenuConfig(topMenu.learn);
            config.me = mapLabelMenuConfig(topMenu.me);
            config.channels = mapLabelMenuConfig(topMenu.channels);
        }
        return config;
    }

    /**
     * Called with the customization value's own feed field, not one under its mobile block, so it
     * is mapped even when mobile is absent.
     */
    private static OrgFeedMenuConfig mapFeedMenuConfig(com.galvatro.model.OrgFeedMenuConfig feed) {
        OrgFeedMenuConfig config = null;
        if (feed != null) {
            config = new OrgFeedMenuConfig();
            config.todaysLearning = mapLabelMenuConfig(feed.todaysLearning);
            config.teamLearning = mapLabelMenuConfig(feed.teamLearning);
            config.featured = mapLabelMenuConfig(feed.featured);
            config.teamActivity = mapLabelMenuConfig(feed.teamActivity);
            config.myAssignments = mapLabelMenuConfig(feed.myAssignments);
        }
        return config;
    }

    /**
     * Like the feed menu, read from the customization value itself rather than its mobile block.
     */
    private static OrgDiscoverMenuConfig mapDiscoverMenuConfig(com.galvatro.model.OrgDiscoverMenuConfig discover) {
        OrgDiscoverMenuConfig config = null;
        if (discover != null) {
            config = new OrgDiscoverMenuConfig();
            config.users = mapLabelMenuConfig(discover.users);
            config.channels = mapLabelMenuConfig(discover.channels);
            config.videos = mapLabelMenuConfig(discover.videos);
            config.courses = mapLabelMenuConfig(discover.courses);
            config.featuredProviders = mapLabelMenuConfig(discover.featuredProviders);
            config.pathways = mapLabelMenuConfig(discover.pathways);
            config.trending = mapLabelMenuConfig(discover.trending);
        }
        return config;
    }

    /**
     * Maps the four create-menu entries; each is null when the source lacks it.
     */
    private static OrgCreateMenuConfig mapCreateMenuConfig(com.galvatro.model.OrgCreateMenuConfig create) {
        OrgCreateMenuConfig config = null;
        if (create != null) {
            config = new OrgCreateMenuConfig();
            config.livestream = mapLabelMenuConfig(create.livestream);
            config.perfectYourPitch = mapLabelMenuConfig(create.perfectYourPitch);
            config.createSmartbite = mapLabelMenuConfig(create.createSmartbite);
            config.ama = mapLabelMenuConfig(create.ama);
        }
        return config;
    }

    /**
     * Maps the three learn-menu entries; each is null when the source lacks it.
     */
    private static OrgLearnMenuConfig mapLearnMenuConfig(com.galvatro.model.OrgLearnMenuConfig learn) {
        OrgLearnMenuConfig config = null;
        if (learn != null) {
            config = new OrgLearnMenuConfig();
            config.assignments = mapLabelMenuConfig(learn.assignments);
            config.bookmarks = mapLabelMenuConfig(learn.bookmarks);
            config.courses = mapLabelMenuConfig(learn.courses);
        }
        return config;
    }

    /**
     * Settings such as shouldUseBrowser and share are mapped as whole label-menu entries, not as
     * booleans.
     */
    private static OrgSettingConfig mapSettingConfig(com.galvatro.model.OrgSettingConfig settings) {
        OrgSettingConfig config = null;
        if (settings != null) {
            config = new OrgSettingConfig();
            config.forums = mapLabelMenuConfig(settings.forums);
            config.search = mapLabelMenuConfig(settings.search);
            config.shouldUseBrowser = mapLabelMenuConfig(settings.shouldUseBrowser);
            config.hideCourseInstructor = mapLabelMenuConfig(settings.hideCourseInstructor);
            config.share = mapLabelMenuConfig(settings.share);
        }
        return config;
    }

    /**
     * Public, unfiltered counterpart of mapMobileLabelMenuConfigs: every element is mapped, and a
     * null element becomes a null entry. Returns null for a null list.
     */
    public static List<OrgLabelMenuConfig> mapLabelMenuConfigs(List<com.galvatro.model.OrgLabelMenuConfig> topics) {
        List<OrgLabelMenuConfig> topicList = null;
        if (topics != null) {
            topicList = new ArrayList<>();
            for (com.galvatro.model.OrgLabelMenuConfig item : topics) {
                topicList.add(mapLabelMenuConfig(item));
            }
        }
        return topicList;
    }

    /**
     * Leaf mapper used by every menu tree here. It copies the nine display fields one-to-one and
     * returns null for null input, so absent menu entries stay null all the way up the tree.
     */
    public static OrgLabelMenuConfig mapLabelMenuConfig(com.galvatro.model.OrgLabelMenuConfig model) {
        OrgLabelMenuConfig entity = null;
        if (model != null) {
            entity = new OrgLabelMenuConfig();
            entity.defaultLabel = model.defaultLabel;
            entity.index = model.index;
            entity.label = model.label;
            entity.visible = model.visible;
            entity.url = model.url;
            entity.carouselsKey = model.carouselsKey;
            entity.customCarousel = model.customCarousel;
            entity.id = model.id;
            entity.value = model.value;
        }
        return entity;
    }

    /**
     * Delegates each element to OnBoardingEntityDataMapper.mapTopic, so topics are converted the
     * same way as in onboarding; returns null for a null list.
     */
    private static List<Topic> mapTopics(List<com.galvatro.model.Topic> topics) {
        List<Topic> topicList = null;
        if (topics != null) {
            topicList = new ArrayList<>();
            for (com.galvatro.model.Topic topic : topics) {
                topicList.add(OnBoardingEntityDataMapper.mapTopic(topic));
            }
        }
        return topicList;
    }


    /**
     * Copies the three onboarding step settings; a null source leaves
     * organization.onBoardingOptions null.
     */
    private static OnBoardingOptions mapOnBoardingOptions(com.galvatro.model.OnBoardingOptions options) {
        OnBoardingOptions entity = null;
        if (options != null) {
            entity = new OnBoardingOptions();
            entity.profileSetup = options.profileSetup;
            entity.addInterests = options.addInterests;
            entity.addExpertise = options.addExpertise;
        }
        return entity;
    }
}
