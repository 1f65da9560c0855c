/*
 * Wraps the next response converter so a body that declares zero length converts to null instead
 * of being parsed.
 */
package com.bl.blwx.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // An unknown length is -1, not 0, so such bodies still reach the delegate.
                if (value.contentLength() == 0) return null;
                return delegate.convert(value);
            }
        };
    }
}
