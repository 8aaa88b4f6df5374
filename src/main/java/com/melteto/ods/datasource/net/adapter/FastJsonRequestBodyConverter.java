/*
 * Turns a Retrofit request value into an OkHttp RequestBody: a String is sent verbatim as UTF-8
 * plain text, and anything else is serialized with fastjson as UTF-8 JSON.
 */
package com.melteto.ods.datasource.net.adapter;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static FastJsonRequestBodyConverter create() {
        return new FastJsonRequestBodyConverter();
    }
    static final MediaType TYPE_JSON =
            MediaType.parse("application/json; charset=utf-8");
    static final MediaType TYPE_TEXT =
            MediaType.parse("text/plain; charset=utf-8");

    private FastJsonRequestBodyConverter() {
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // Strings skip JSON encoding, so abc goes out as abc rather than as the quoted JSON string
        // "abc".
        if (value instanceof String) {
            return RequestBody.create(TYPE_TEXT, value.toString());
        }
        // Other values go out as their own JSON.
        return RequestBody.create(TYPE_JSON, JSON.toJSONString(value));
    }
}
