/*
 * Chooses how each Retrofit service method's response body is parsed. Methods carrying the Xml
 * annotation get a Simple XML converter; all other methods get a Gson converter that uses four
 * custom type adapters. Request bodies are always written by Gson. Both delegate factories are
 * built once in the constructor and shared by every converter this factory hands out.
 */
package com.galvatro.converter;

import com.galvatro.adapter.AllRatingsTypeAdapter;
import com.galvatro.adapter.OrganizationTypeAdapter;
import com.galvatro.adapter.S3ConfigurationTypeAdapter;
import com.galvatro.adapter.SearchCardTypeAdapter;
import com.galvatro.model.AllRatings;
import com.galvatro.model.OrganizationConfig;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.SmartSearchCard;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ResponseConverterFactory extends Converter.Factory {

    private final Converter.Factory xmlFactory;

    private final Converter.Factory gsonFactory;

    public ResponseConverterFactory() {
        xmlFactory = SimpleXmlConverterFactory.create();
        gsonFactory = createGsonFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies always go through Gson, even for methods marked Xml, so only responses
        // can be read as XML.
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the annotations passed in by Retrofit decide the format; the response type plays no
        // part in the choice.
        boolean isXmlConverter = hasXmlAnnotation(annotations);
        if (isXmlConverter) {
            return xmlFactory.responseBodyConverter(type, annotations, retrofit);
        } else {
            // The null check in convertBody covers a delegate factory that returns null, in which
            // case every body converts to null.
            final Converter<ResponseBody, ?> delegate = gsonFactory.responseBodyConverter(type, annotations, retrofit);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    return convertBody(body);
                }

                public Object convertBody(ResponseBody body) {
                    // Any Throwable from parsing is swallowed, including malformed JSON or an
                    // IOException while reading, so the call succeeds with a null value instead of
                    // an error.
                    try {
                        if (delegate != null) {
                            return delegate.convert(body);
                        }
                    } catch (Throwable e) {
                        //нужно логировать ошибки конвертации
                    }

                    return null;
                }

            };
        }
    }

    private GsonConverterFactory createGsonFactory() {
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        final GsonBuilder gsonBuilder = new GsonBuilder().setLenient();
        gsonBuilder.registerTypeAdapter(OrganizationConfig.class, new OrganizationTypeAdapter());
        gsonBuilder.registerTypeAdapter(AllRatings.class, new AllRatingsTypeAdapter());
        gsonBuilder.registerTypeAdapter(S3BucketConfiguration.class, new S3ConfigurationTypeAdapter());
        gsonBuilder.registerTypeAdapter(SmartSearchCard.class, new SearchCardTypeAdapter());

        return GsonConverterFactory.create(gsonBuilder.create());
    }

    private boolean hasXmlAnnotation(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            // The exact annotation type is compared with ==, so only Xml itself matches; an empty
            // array returns false and selects Gson.
            if (annotation.annotationType() == Xml.class) {
                return true;
            }
        }

        return false;
    }
}
