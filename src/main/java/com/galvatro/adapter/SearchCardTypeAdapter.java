/*
 * Turns one JSON object from Gson into a SmartSearchCard, reading each known key separately so
 * that a missing or malformed value leaves only that field unset instead of failing the whole
 * card. deserialize is the Gson entry point and hands off to parseCard, which can also be called
 * directly. Scalar keys are copied only from JSON primitives; language accepts a single string or
 * an array, plan only an array, and prices an array of objects that each become a Price. Failures
 * while reading a key are logged through Timber and swallowed, and the card is returned with
 * whatever could be read.
 */
package com.galvatro.adapter;

import com.galvatro.model.Price;
import com.galvatro.model.SmartSearchCard;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

/**
 * Holds no fields, so one instance can be registered with Gson and reused; the only state is the
 * card built inside each parseCard call.
 */
public class SearchCardTypeAdapter implements JsonDeserializer<SmartSearchCard> {
    @Override
    public SmartSearchCard deserialize(final JsonElement json, final Type typeOfT,
                                       final JsonDeserializationContext context)
            throws JsonParseException {
        // Passes all three arguments on unchanged; parseCard reads only json, so typeOfT and
        // context have no effect on the result.
        return parseCard(json, typeOfT, context);
    }

    /**
     * Public so a card tree can be parsed without going through Gson registration. Returns null
     * when json is null, and otherwise a card even if no key could be read.
     */
    public SmartSearchCard parseCard(final JsonElement json, final Type typeOfT,
                                     final JsonDeserializationContext context)
            throws JsonParseException {
        // Stays null unless json is non-null, which is the only way this method returns null.
        SmartSearchCard card = null;
        JsonObject rootJsonObj = null;
        if (json != null) {
            // This call sits outside every try block, so a JSON array or primitive at the root
            // makes it throw IllegalStateException out of parseCard to the caller.
            rootJsonObj = json.getAsJsonObject();
        }

        if (rootJsonObj != null) {
            JsonElement jsonElement;
            card = new SmartSearchCard();
            // Each key has its own try so one bad value, such as a number too large for an int,
            // leaves only that field at its default and the keys after it are still read.
            try {
                jsonElement = rootJsonObj.get("id");
                // The primitive check skips objects, arrays and JSON null; a numeric primitive is
                // still accepted and turned into text, so an id of 42 becomes "42".
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    card.id = jsonElement.getAsString();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                jsonElement = rootJsonObj.get("description");
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    card.description = jsonElement.getAsString();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                jsonElement = rootJsonObj.get("title");
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    card.title = jsonElement.getAsString();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                jsonElement = rootJsonObj.get("content_type");
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    card.content_type = jsonElement.getAsString();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
            try {
                jsonElement = rootJsonObj.get("date");
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    card.date = jsonElement.getAsString();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
            try {
                jsonElement = rootJsonObj.get("image");
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    card.image = jsonElement.getAsString();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
            try {
                jsonElement = rootJsonObj.get("level");
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    card.level = jsonElement.getAsString();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
            try {
                jsonElement = rootJsonObj.get("provider_name");
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    card.provider_name = jsonElement.getAsString();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
            try {
                jsonElement = rootJsonObj.get("readable_card_type");
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    card.readable_card_type = jsonElement.getAsString();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
            try {
                jsonElement = rootJsonObj.get("source_id");
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    card.source_id = jsonElement.getAsString();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
            try {
                jsonElement = rootJsonObj.get("source_type_id");
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    card.source_type_id = jsonElement.getAsString();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
            try {
                jsonElement = rootJsonObj.get("source_type_name");
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    card.source_type_name = jsonElement.getAsString();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
            try {
                jsonElement = rootJsonObj.get("user_id");
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    // getAsInt also parses string primitives: "12" gives 12, while "abc" throws
                    // NumberFormatException, which is logged and leaves user_id unchanged.
                    card.user_id = jsonElement.getAsInt();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
            try {
                jsonElement = rootJsonObj.get("duration");
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    // A fractional number is truncated rather than rejected, so a duration of 3.7
                    // is stored as 3.
                    card.duration = jsonElement.getAsInt();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
            try {
                jsonElement = rootJsonObj.get("rating");
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    card.rating = jsonElement.getAsInt();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
            try {
                jsonElement = rootJsonObj.get("isPublic");
                if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                    // A string or number primitive is read through Boolean.parseBoolean on its
                    // text, so "TRUE" gives true but 1 or "yes" give false without any exception.
                    card.isPublic = jsonElement.getAsBoolean();
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
            try {
                jsonElement = rootJsonObj.get("language");
                if (jsonElement != null) {
                    if (jsonElement.isJsonPrimitive()) {
                        // A lone string becomes an immutable singleton list, so any code that
                        // later adds to language works only when the value arrived as an array.
                        card.language = Collections.singletonList(jsonElement.getAsString());
                    } else if (jsonElement.isJsonArray()) {
                        JsonArray languages = jsonElement.getAsJsonArray();
                        card.language = new ArrayList<>();
                        for (JsonElement jsonEl : languages) {
                            // A non-primitive entry throws here; the catch keeps the partly filled
                            // list, already assigned to the card, with the entries read before it.
                            card.language.add(jsonEl.getAsString());
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
            // Like the fields above, plan has its own try block, so a non-primitive entry such as a
            // nested object or a JSON null is logged and keeps the plans added before it.
            try {
                jsonElement = rootJsonObj.get("plan");
                // A single string under plan is ignored, unlike language, and plan stays unset.
                if (jsonElement != null && jsonElement.isJsonArray()) {
                    JsonArray plans = jsonElement.getAsJsonArray();
                    card.plan = new ArrayList<>();
                    for (JsonElement jsonEl : plans) {
                        card.plan.add(jsonEl.getAsString());
                    }
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
            try {

                //***********prices************//
                jsonElement = rootJsonObj.get("prices");
                // These early returns end parseCard, which is harmless only while prices is the
                // last key read; any key parsed after this block would be skipped whenever prices
                // is absent or empty.
                if (jsonElement == null) {
                    return card;
                }
                // A JSON null or any other non-array value makes getAsJsonArray throw; the outer
                // catch logs it and prices stays unset.
                JsonArray prices = jsonElement.getAsJsonArray();
                // An empty array leaves prices unset rather than set to an empty list, the same
                // outcome as an absent key.
                if (prices.size() <= 0) {
                    return card;
                }
                card.prices = new ArrayList<>();

                // Each entry is re-read as an object for every field, so a non-object entry fails
                // all four lookups, each failure is logged, and a Price with default fields is
                // still added.
                for (JsonElement jsonEl : prices) {
                    Price price = new Price();

                    try {
                        if (jsonEl != null && jsonEl.getAsJsonObject().has("amount")) {
                            // getAsString keeps a numeric amount as text, so 9.99 becomes "9.99"
                            // and no rounding happens here.
                            price.amount = jsonEl.getAsJsonObject().get("amount").getAsString();
                        }
                    } catch (Exception e) {
                        Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
                    }

                    try {
                        if (jsonEl != null && jsonEl.getAsJsonObject().has("currency")) {
                            price.currency = jsonEl.getAsJsonObject().get("currency").getAsString();
                        }
                    } catch (Exception e) {
                        Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
                    }

                    try {
                        if (jsonEl != null && jsonEl.getAsJsonObject().has("symbol")) {
                            price.symbol = jsonEl.getAsJsonObject().get("symbol").getAsString();
                        }
                    } catch (Exception e) {
                        Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
                    }
                    try {
                        if (jsonEl != null && jsonEl.getAsJsonObject().has("id")) {
                            // Read the same way as user_id: a string such as "5" parses to 5, and
                            // an unparseable value leaves id at its default.
                            price.id = jsonEl.getAsJsonObject().get("id").getAsInt();
                        }
                    } catch (Exception e) {
                        Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
                    }
                    // Entries are added in array order whether or not any of their fields was
                    // read, so prices has one Price per array element that the loop reached.
                    card.prices.add(price);


                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }
        }
        // Null only when json was null; otherwise the card with every field that could be read,
        // including when the prices block ended with an exception.
        return card;
    }
}
