/*
 * Gson deserializer for S3BucketConfiguration: parseS3Configuration binds the fields object to
 * S3BucketFields and routes url by its shape, sending an object to urlData and anything else to
 * urlText as a string.
 */
package com.galvatro.adapter;

import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.S3BucketFields;
import com.galvatro.model.S3BucketUrl;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;

import timber.log.Timber;

@Instrumented
public class S3ConfigurationTypeAdapter implements JsonDeserializer<S3BucketConfiguration> {
    @Override
    public S3BucketConfiguration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseS3Configuration(json, typeOfT, context);
    }

    public S3BucketConfiguration parseS3Configuration(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        S3BucketConfiguration s3Configuration = new S3BucketConfiguration();
        // The result is never null. A null element, or any parse failure, returns the config with
        // only the parts set before the failure; for example, fields stays bound when url then
        // fails.
        if(json != null) {
            try {
                // A non-object element throws here and is caught, which returns an empty config.
                JsonObject jsonObject = json.getAsJsonObject();
                if (jsonObject.has("fields")) {
                    s3Configuration.fields = GsonInstrumentation.fromJson(new Gson(), jsonObject.get("fields"), S3BucketFields.class);
                }

                if (jsonObject.has("url")) {
                    if (jsonObject.get("url").isJsonObject()) {
                        s3Configuration.urlData = GsonInstrumentation.fromJson(new Gson(), jsonObject.get("url"), S3BucketUrl.class);
                    } else {
                        // A string url is stored as text; a JSON null url makes getAsString throw,
                        // so urlText stays unset.
                        s3Configuration.urlText = jsonObject.get("url").getAsString();
                    }
                }
            }catch (Exception e){
                Timber.e("Exception inside S3ConfigurationTypeAdapter : " + e.getMessage());
            }
        }

        return s3Configuration;
    }
}
