/*
 * Gson deserializer that turns one organization setting, a JSON object with id, name and value,
 * into an OrganizationConfig. deserialize hands off to parseOrganizationConfig, which copies id
 * and name and then uses the name to decide where the value goes. The name is compared, ignoring
 * case, against OrgLabelMenuConfig constants. A primitive value becomes a string, plus a boolean
 * flag for some names, while an object value is parsed into a typed sub-model. Carousel tab lists
 * gathered from the value are attached to orgCustomizationValue only at the end, and only when
 * that object was parsed.
 */
package com.galvatro.adapter;

import com.galvatro.model.OnBoardingMicroServiceConfig;
import com.galvatro.model.OnBoardingTopicLimit;
import com.galvatro.model.OrgCustomizationValue;
import com.galvatro.model.OrgLabelMenuConfig;
import com.galvatro.model.OrgPrivacyOptions;
import com.galvatro.model.OrganizationConfig;
import com.galvatro.model.TaxonomyDomain;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

@Instrumented
public class OrganizationTypeAdapter implements JsonDeserializer<OrganizationConfig> {
    @Override
    public OrganizationConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseOrganizationConfig(json, typeOfT, context);
    }

    /**
     * Returns null when json is null. A non-null element that is not an object, such as an array
     * or JSON null, makes getAsJsonObject throw out of the method. Failures inside the value
     * branches are caught per branch and logged; they leave that field unset, and the rest of the
     * config is still returned.
     */
    public OrganizationConfig parseOrganizationConfig(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        OrganizationConfig organizationConfig = null;
        JsonObject jsonObject = json != null ? json.getAsJsonObject() : null;
        // Filled while reading the customization value's discover and feed maps and attached only
        // at the end. They are declared out here so they outlive the try block, and they stay
        // empty for every other setting name.
        List<OrgLabelMenuConfig> orgLabelMenuConfigsDiscover = new ArrayList<>();
        List<OrgLabelMenuConfig> orgLabelMenuConfigsFeed = new ArrayList<>();
        if (jsonObject != null) {
            organizationConfig = new OrganizationConfig();
            JsonElement id = jsonObject.get("id");
            JsonElement name = jsonObject.get("name");
            JsonElement value = jsonObject.get("value");
            // A missing key leaves id or name at its default. Because routing rereads name, a
            // setting without a name can only store its primitive value and sets no flag or
            // sub-model.
            if (id != null) {
                organizationConfig.id = id.getAsInt();
            }

            if (name != null) {
                organizationConfig.name = name.getAsString();
            }

            // A JSON null value is present but is neither primitive nor object, so, like an array,
            // it sets nothing beyond id and name.
            if(value != null) {
                if (value.isJsonPrimitive()) {
                    // The raw text is kept for every primitive value, whatever the name, and the
                    // boolean flags below come in addition. getAsBoolean on a primitive that is
                    // not a JSON boolean parses its text, so "TRUE" gives true while "yes" or 1
                    // give false.
                    organizationConfig.value = value.getAsString();
                    // Because this is an else-if chain, at most one flag is set per setting, and a
                    // name in any letter case selects the same field.
                    if (name != null && name.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.REPORTING_CONTENT)) {
                        try {
                            organizationConfig.isContentReportingEnabled = value.getAsBoolean();
                        }catch (Exception e) {
                            Timber.e("Exception inside setting isContentReportingEnabled in OrganizationTypeAdapter" , e.getMessage());
                        }
                    } else if(name != null && name.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.SHOW_CREATOR_IN_CARD)) {
                        try {
                            organizationConfig.showCreatorInCard = value.getAsBoolean();
                        }catch (Exception e) {
                            Timber.e("Exception inside setting showCreatorInCard in OrganizationTypeAdapter" , e.getMessage());
                        }
                    } else if(name != null && name.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.SHOW_CURATOR_IN_CHANNEL)) {
                        try {
                            organizationConfig.isCuratedViewEnableForChannel = value.getAsBoolean();
                        }catch (Exception e) {
                            Timber.e("Exception inside setting showCreatorInCard in OrganizationTypeAdapter" , e.getMessage());
                        }
                    } else if(name != null && name.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.CREATE_PRIVATE_CARD_BY_DEFAULT)) {
                        try {
                            organizationConfig.isCreatePrivateCardByDefault = value.getAsBoolean();
                        }catch (Exception e) {
                            Timber.e("Exception inside setting isCreatePrivateCardByDefault in OrganizationTypeAdapter" , e.getMessage());
                        }
                    }else if(name != null && name.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.ENABLE_SKILL_PASSPORT)) {
                        try {
                            organizationConfig.isEnableSkillPassport = value.getAsBoolean();
                        }catch (Exception e) {
                            Timber.e("Exception inside setting isEnableSkillPassport in OrganizationTypeAdapter" , e.getMessage());
                        }
                    }else if(name != null && OrgLabelMenuConfig.ENABLE_VIDEO_AUTO_PLAY.equalsIgnoreCase(name.getAsString())) {
                        try {
                            organizationConfig.isVideoAutoPlayEnabled = value.getAsBoolean();
                        }catch (Exception e) {
                            Timber.e("Exception inside setting isVideoAutoPlayEnabled in OrganizationTypeAdapter" , e.getMessage());
                        }
                    }else if(name != null && OrgLabelMenuConfig.ENABLE_SELF_SIGN_UP.equalsIgnoreCase(name.getAsString())) {
                        try {
                            organizationConfig.isEnableSelfSignUp = value.getAsBoolean();
                        }catch (Exception e) {
                            Timber.e("Exception inside setting isEnableSelfSignUp in OrganizationTypeAdapter" , e.getMessage());
                        }
                    }else if(name != null && OrgLabelMenuConfig.HIDE_PROVIDER.equalsIgnoreCase(name.getAsString())) {
                        try {
                            organizationConfig.hideProvider = value.getAsBoolean();
                        }catch (Exception e) {
                            Timber.e("Exception inside setting hideProvider in OrganizationTypeAdapter" , e.getMessage());
                        }
                    }
                } else if(name != null && value.isJsonObject()){
                    if(OrgLabelMenuConfig.orgCustomizationConfigString.equalsIgnoreCase(name.getAsString())) {
                        try {
                            // Each discover entry becomes one OrgLabelMenuConfig whose
                            // carouselsKey is the entry's key, kept in the JSON's entry order. For
                            // example, {"discover": {"a": {...}, "b": {...}}} yields two configs
                            // keyed "a" then "b". An entry that is not an object throws, which
                            // skips parsing the whole value below, so the tabs gathered so far are
                            // never attached.
                            if(value.getAsJsonObject().has("discover")) {
                                JsonObject jsonObject1 = value.getAsJsonObject().getAsJsonObject("discover");
                                Set<Map.Entry<String, JsonElement>> entrySet1 = jsonObject1.entrySet();
                                for (Map.Entry<String, JsonElement> entry : entrySet1) {
                                    OrgLabelMenuConfig orgLabelMenuConfig = GsonInstrumentation.fromJson(new Gson(), entry.getValue().getAsJsonObject(), OrgLabelMenuConfig.class);
                                    orgLabelMenuConfig.carouselsKey = entry.getKey();
                                    orgLabelMenuConfigsDiscover.add(orgLabelMenuConfig);
                                }
                            }
                            if(value.getAsJsonObject().has("feed")) {
                                JsonObject jsonObject2 = value.getAsJsonObject().getAsJsonObject("feed");
                                Set<Map.Entry<String, JsonElement>> entrySet2 = jsonObject2.entrySet();
                                for (Map.Entry<String, JsonElement> entry : entrySet2) {
                                    OrgLabelMenuConfig orgLabelMenuConfig = GsonInstrumentation.fromJson(new Gson(), entry.getValue().getAsJsonObject(), OrgLabelMenuConfig.class);
                                    orgLabelMenuConfig.carouselsKey = entry.getKey();
                                    orgLabelMenuConfigsFeed.add(orgLabelMenuConfig);
                                }
                            }
                            // The whole value is also bound to OrgCustomizationValue. Its discover
                            // and feed tab fields are set at the end from the keyed lists above
                            // whenever those lists are non-empty.
                            organizationConfig.orgCustomizationValue = GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), OrgCustomizationValue.class);
                        }catch(Exception e){
                            Timber.e("Error :-"+e.getMessage());
                        }
                    }else if(OrgLabelMenuConfig.ORG_LIMIT_OPTIONS.equalsIgnoreCase(name.getAsString())){
                        try{
                            organizationConfig.onBoardingTopicLimit =  GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), OnBoardingTopicLimit.class);
                        }catch (Exception e){
                            Timber.e("Error :-"+e.getMessage());
                        }
                    }else if(OrgLabelMenuConfig.DEFAULT_INTEREST_TOPICS.equalsIgnoreCase(name.getAsString())){
                        try{
                            // This name, like the SSO URL name further down, binds to the same
                            // orgCustomizationValue field but fills no tab lists, since those
                            // lists are built only under the customization name.
                            organizationConfig.orgCustomizationValue = GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), OrgCustomizationValue.class);
                        }catch(Exception e){
                            Timber.e("Error :-"+e.getMessage());
                        }
                    }else if(OrgLabelMenuConfig.TAXONOMY_DOMAIN.equalsIgnoreCase(name.getAsString())){
                        try{
                            organizationConfig.taxonomyDomain = GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), TaxonomyDomain.class);
                        }catch(Exception e){
                            Timber.e("Error :-"+e.getMessage());
                        }
                    }else if (OrgLabelMenuConfig.ON_BOARDING_MICRO_SERVICE_CONFIG.equalsIgnoreCase(name.getAsString())) {
                        try{
                            organizationConfig.onBoardingMicroServiceConfig = GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), OnBoardingMicroServiceConfig.class);
                        }catch(Exception e){
                            Timber.e("Error :-"+e.getMessage());
                        }
                    }else if(OrgLabelMenuConfig.ORG_CUSTOM_CSS_STYLE.equalsIgnoreCase(name.getAsString())){
                        try{
                            // Walks the ORG_KEY_CONFIG, ORG_KEY_HEADER,
                            // ORG_KEY_HEADER_BACKGROUND_COLOR and ORG_KEY_STYLES objects down to
                            // the ORG_KEY_BACKGROUND_COLOR element. If a level is missing,
                            // getAsJsonObject returns null and the next call throws. If a level is
                            // JSON null or not an object, its cast fails. Either way the catch
                            // logs the error and headerBackgroundColor stays unset.
                            if(!value.isJsonNull()){
                                JsonObject jsonObjectConfig = value.getAsJsonObject().getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_CONFIG);
                                if(!jsonObjectConfig.isJsonNull()){
                                    JsonObject jsonObjectHeader = jsonObjectConfig.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_HEADER);
                                    if(!jsonObjectHeader.isJsonNull()){
                                        JsonObject jsonObjectHeaderBg = jsonObjectHeader.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_HEADER_BACKGROUND_COLOR);
                                        if(!jsonObjectHeaderBg.isJsonNull()){
                                            JsonObject jsonObjectStyles = jsonObjectHeaderBg.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_STYLES);
                                            if(!jsonObjectStyles.isJsonNull()){
                                                JsonElement headerBackgrounColor = jsonObjectStyles.get(OrgLabelMenuConfig.ORG_KEY_BACKGROUND_COLOR);
                                                if(headerBackgrounColor != null){
                                                    // getAsString takes a primitive's text; a JSON null
                                                    // or object at this key throws and is caught below.
                                                    organizationConfig.headerBackgroundColor = headerBackgrounColor.getAsString();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            Timber.e("Error :-"+e.getMessage());
                        }

                    }else if(OrgLabelMenuConfig.FOOTER_OPTIONS.equalsIgnoreCase(name.getAsString())){
                        try{
                            organizationConfig.orgPrivacyOptions =  GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), OrgPrivacyOptions.class);
                        }catch (Exception e){
                            Timber.e("Error :-"+e.getMessage());
                        }
                    }else if(OrgLabelMenuConfig.MICRO_ORG_SSO_URL.equalsIgnoreCase(name.getAsString())){
                        try{
                            organizationConfig.orgCustomizationValue = GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), OrgCustomizationValue.class);
                        }catch (Exception e){
                            Timber.e("Error :-"+e.getMessage());
                        }
                    }
                }
            }
        }

        // Attaching needs orgCustomizationValue, which exists only if the customization branch
        // parsed fully, so the lists are dropped when that parse failed. Empty lists never
        // overwrite what Gson bound.
        if (orgLabelMenuConfigsDiscover.size() > 0 && organizationConfig != null && organizationConfig.orgCustomizationValue != null) {
            organizationConfig.orgCustomizationValue.orgDiscoverCustomTab = orgLabelMenuConfigsDiscover;
        }
        if (orgLabelMenuConfigsFeed.size() > 0 && organizationConfig != null && organizationConfig.orgCustomizationValue != null) {
            organizationConfig.orgCustomizationValue.orgFeedCustomTab = orgLabelMenuConfigsFeed;
        }

        // Null only when json was null; otherwise a config holding whatever fields the branches
        // managed to set.
        return organizationConfig;
    }
}
