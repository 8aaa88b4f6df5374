/*
 * Turns a Retrofit ResponseBody into the method's declared type. The whole body is read as a UTF-8
 * string, then fastjson parses that string against the stored Type.
 */
package com.melteto.ods.datasource.net.adapter;

import com.alibaba.fastjson.JSON;
import com.melteto.ods.domain.Result;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public static FastJsonResponseBodyConverter create(Type type) {
        return new FastJsonResponseBodyConverter(type);
    }

    /**
     * This is the parse target, fixed at construction.
     */
    private Type type;

    private FastJsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        BufferedSource source = Okio.buffer(value.source());
        String data;
        // The body is fully read into data before parsing, so the source can be closed first; a
        // failed read closes it too.
        try {
            data = source.readUtf8();
        } finally {
            source.close();
        }
        Object result = null;
        // If parsing into the declared type throws, the same text is parsed as Result and returned
        // through the unchecked cast, so the caller can get a Result object even when it declared
        // another type.
        try {
            result = JSON.parseObject(data, type);
        } catch (Exception e) {
            result = JSON.parseObject(data, Result.class);
        }
        return (T) result;
    }
}
