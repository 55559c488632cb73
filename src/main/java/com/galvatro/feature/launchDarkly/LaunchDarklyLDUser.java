package com.galvatro.feature.launchDarkly;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.Expose;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@link LaunchDarklyLDUser} object contains attributes describing a user. Setting the {@code key} is required,
 * but the rest of the fields are optional.
 * <p>
 * To create an {@link LaunchDarklyLDUser}, use the {@link LaunchDarklyLDUser.Builder}.
 */
@Instrumented
public class LaunchDarklyLDUser {

    /**
     * Reserved user attributes that custom attribute names are checked against.
     */
    enum UserAttribute {
        /**
         * The only reserved attribute; custom attribute names are compared against this constant's
         * name, "key".
         */
        key {
            @Override
            JsonElement get(LaunchDarklyLDUser user) {
                return user.getKey();
            }};

        abstract JsonElement get(LaunchDarklyLDUser user);
    }

    @Expose
    private JsonPrimitive key;
    @Expose
    private Map<String, JsonElement> custom;
    @Expose( deserialize = false, serialize = false )
    private String urlSafeBase64;

    /**
     * Set once in the constructor, so it reflects the key and custom attributes as they were at
     * build time.
     */
    public String getAsUrlSafeBase64(){ return this.urlSafeBase64; }



    /*Package private*/
    JsonPrimitive getKey() {
        return key;
    }

    /**
     * The custom map is copied, so later calls on the same builder don't change an already built
     * user.
     */
    LaunchDarklyLDUser(Builder builder) {
        // A null builder key fails here, because JsonPrimitive rejects a null string.
        this.key = new JsonPrimitive(builder.key);
        this.custom = new HashMap<>(builder.custom);

        // A plain Gson ignores @Expose, so all fields are serialized. urlSafeBase64 is still null
        // at this point, and Gson omits nulls by default, so the output holds only key and custom.
        Gson gson = new GsonBuilder().create();
        String builtAsStr = !(gson instanceof Gson) ? gson.toJson(this) : GsonInstrumentation.toJson(gson, this);
        // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP adds no line breaks, so
        // the value can go into a URL as is.
        this.urlSafeBase64 = Base64.encodeToString(builtAsStr.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * A {@link LaunchDarklyLDUser.Builder} is used to build a {@link LaunchDarklyLDUser} object using a fluent builder pattern.
     */
    public static class Builder {
        private String key;
        private Map<String, JsonElement> custom;

        /**
         * Construct a new {@link LaunchDarklyLDUser.Builder} object with the given key.
         *
         * @param key the unique key of the user.
         */
        public Builder(String key) {
            this.key = key;
            // Starts empty, so a user with no custom attributes serializes an empty custom object.
            custom = new HashMap<>();
        }


        /**
         * Adds a custom String attribute. Null keys or values are ignored.
         *
         * @param k   the property's key value
         * @param v   the String value of the property
         * @return a {@link LaunchDarklyLDUser.Builder}
         */
        public Builder custom(String k, String v) {
            checkCustomAttribute(k);
            // A null name or value leaves the map unchanged, so a missing email or package name
            // just drops that attribute.
            if (k != null && v != null) {
                custom.put(k, new JsonPrimitive(v));
            }
            return this;
        }

        private void checkCustomAttribute(String k) {
            for(UserAttribute attr : UserAttribute.values()) {
                if (attr.name().equals(k)) {
                    return;
                }
            }
        }

        /**
         * Build the configured {@link LaunchDarklyLDUser}
         *
         * @return the {@link LaunchDarklyLDUser} configured by this builder
         */
        public LaunchDarklyLDUser build() {
            return new LaunchDarklyLDUser(this);
        }
    }
}
