/*
 * Gson adapter for String fields that writes a null or the literal text "null" as an empty string
 * and reads any primitive back as its text.
 */
package com.nortetia.jy.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class StringTypeAdapter implements JsonSerializer<String>, JsonDeserializer<String> {
    @Override
    public JsonElement serialize(
            final String src,
            final Type typeOfSrc,
            final JsonSerializationContext context
    ){
        // For example, null and "null" both serialize as "", while "abc" stays "abc".
        if(null == src || src.equals("null")){
            return new JsonPrimitive("");
        }else {
            return new JsonPrimitive(src.toString());
        }
    }

    @Override
    public String deserialize(
            final JsonElement json,
            final Type typeOfT,
            final JsonDeserializationContext context
    )throws JsonParseException
    {
        // Numbers and booleans come back as their text; an object or array makes
        // getAsJsonPrimitive throw.
        JsonPrimitive jsonPrimitive =json.getAsJsonPrimitive();
        return jsonPrimitive.getAsString();
    }
}
