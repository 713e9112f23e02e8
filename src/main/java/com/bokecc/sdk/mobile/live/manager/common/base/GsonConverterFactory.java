/*
 * Builds converters that turn a JSON string into an object of a requested Type with one shared
 * Gson instance. stringConverter looks up Gson's adapter for that type and pairs it with the same
 * Gson in a GsonStringConverter.
 */
package com.bokecc.sdk.mobile.live.manager.common.base;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Converter.Factory,输出String类型的结果
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        // A null Gson is rejected here, so a converter never holds a null instance.
        Objects.requireNonNull(gson, "gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<String, ?> stringConverter(Type type) {
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonStringConverter<>(this.gson, adapter);
    }
}
