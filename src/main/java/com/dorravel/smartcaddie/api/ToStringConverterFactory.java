/*
 * Retrofit converter factory that claims only the String type: response bodies are read whole into
 * a String, and String request parameters are sent as text/plain bodies. For every other type it
 * returns null, and Retrofit then asks the next registered factory. It must be added before a Gson
 * factory, which would otherwise take String as JSON.
 */
package com.dorravel.smartcaddie.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts String bodies as plain text, so a Call<String> gets the body as it came; any other
 * type is left to the next factory (Gson).
 */
public final class ToStringConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");

    public static ToStringConverterFactory create() {
        return new ToStringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // string() reads the whole body into memory and closes it.
                    return value.string();
                }
            };
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) {
                    // With no charset in MEDIA_TYPE, OkHttp encodes the string as UTF-8.
                    return RequestBody.create(value, MEDIA_TYPE);
                }
            };
        }
        return null;
    }
}
