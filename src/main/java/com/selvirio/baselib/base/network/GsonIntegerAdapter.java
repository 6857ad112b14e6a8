/*
 * Gson adapter for Integer and int that writes numbers unchanged and reads a JSON empty string as
 * 0, so a reply holding "" in a number field does not fail parsing. ApiHelper.getGson registers
 * it.
 */
package com.selvirio.baselib.base.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class GsonIntegerAdapter implements JsonDeserializer<Integer>, JsonSerializer<Integer> {



    public JsonElement toJsonInteger(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

    public Integer fromJsonInteger(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // For example, "" gives 0, and 7 or "7" gives 7. Any other non-numeric string, such as
        // "x", makes getAsInt throw NumberFormatException.
        return json.getAsString().equals("") ? 0 : json.getAsInt();//定义为int类型,如果后台返回"",则返回0
    }

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return fromJsonInteger(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return toJsonInteger(src, typeOfSrc, context);
    }
}
