/*
 * Retrofit converter factory that returns a response body as raw text when a service method's
 * response type is String. For every other type it declines, so later factories such as Gson
 * handle them.
 */
package net.lanvevan.videocall.utils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class StringConverterFactory extends Converter.Factory {

    private final class ResponseBodyStringConverter implements Converter {

        @Override
        public final Object convert(Object value) throws IOException {
            // Non-ResponseBody values become null; string() reads the whole body and closes it.
            if (null == value || !(value instanceof ResponseBody)) {
                return null;
            }
            return ((ResponseBody) value).string();
        }
    }

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // For a plain class TypeToken yields String.class itself, so this identity check matches a
        // declared String return type.
        Type stringType = new TypeToken<String>() {}.getType();
        if (type == stringType) {
            return new ResponseBodyStringConverter();
        }
        return super.responseBodyConverter(type, annotations, retrofit);
    }
    
}
