/*
 * Parses one JSON string into a T with a Gson TypeAdapter. It reads through a JsonReader made by
 * the same Gson, so that Gson's reader settings apply, and it fails on input that has content left
 * after the first value.
 */
package com.bokecc.sdk.mobile.live.manager.common.base;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

final class GsonStringConverter<T> implements Converter<String, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonStringConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(String value) throws IOException {
        JsonReader jsonReader = this.gson.newJsonReader(new StringReader(value));
        T result = this.adapter.read(jsonReader);
        // For input such as {"a":1} {"a":2}, the adapter reads only the first object, so the call
        // fails instead of silently dropping the rest.
        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
            throw new JsonIOException("JSON document was not fully consumed.");
        } else {
            return result;
        }
    }
}
