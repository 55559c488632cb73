/*
 * Gson deserializer for AllRatings: deserialize delegates to parseAllRatings, which fills the five
 * count fields from an object keyed "1" to "5", or takes a lone non-object value as the count for
 * one.
 */
package com.galvatro.adapter;

import com.galvatro.model.AllRatings;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class AllRatingsTypeAdapter implements JsonDeserializer<AllRatings>
{
    @Override
    public AllRatings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        return parseAllRatings(json, typeOfT, context);
    }

    public AllRatings parseAllRatings(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        AllRatings allRatings = new AllRatings();

        if(json != null && json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();

            JsonElement one = jsonObject.get("1");
            JsonElement two = jsonObject.get("2");
            JsonElement three = jsonObject.get("3");
            JsonElement four = jsonObject.get("4");
            JsonElement five = jsonObject.get("5");

            // A key missing from the object leaves its field at the default. A key present as JSON
            // null or as non-numeric text makes getAsInt throw, and the exception leaves the
            // deserializer.
            if(one != null) {
                allRatings.one = one.getAsInt();
            }

            if(two != null) {
                allRatings.two = two.getAsInt();
            }

            if(three != null) {
                allRatings.three = three.getAsInt();
            }

            if(four != null) {
                allRatings.four = four.getAsInt();
            }

            if(five != null) {
                allRatings.five = five.getAsInt();
            }

        }else if(json != null) {
            // Here json is a primitive, an array or JSON null; a number such as 4 sets one to 4
            // and leaves two to five unset.
            allRatings.one = json.getAsInt();
        }

        // A null element still yields a new, empty AllRatings rather than null.
        return allRatings;
    }
}
