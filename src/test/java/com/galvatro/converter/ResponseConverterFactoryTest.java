/*
 * Tests that ResponseConverterFactory chooses the parser from the endpoint method's annotations.
 * Each test builds a real Retrofit around the factory, hands it the annotations of one Endpoints
 * method, and converts a response body. An @Xml method gets XML parsing, the other gets JSON
 * parsing, and a body JSON cannot read comes back as null.
 */
package com.galvatro.converter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResponseConverterFactoryTest {

    /**
     * strict = false lets the XML parse skip any element or attribute that this class does not
     * map.
     */
    @Root(name = "item", strict = false)
    public static class Item {
        @Element(name = "name")
        public String name;
    }

    interface Endpoints {
        @Xml
        Item xmlItem();

        Item jsonItem();
    }

    private final ResponseConverterFactory factory = new ResponseConverterFactory();
    private final Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/")
            .addConverterFactory(factory).build();

    /**
     * Looks up the named Endpoints method and passes its annotations to the factory, as Retrofit
     * would for a call. The factory then picks a converter for Item, and that converter turns a
     * body of the given media type and text into the result.
     */
    private Object convert(String method, String mediaType, String body) throws Exception {
        Annotation[] annotations = Endpoints.class.getDeclaredMethod(method).getAnnotations();
        Converter<ResponseBody, ?> converter = factory.responseBodyConverter(Item.class, annotations, retrofit);
        return converter.convert(ResponseBody.create(MediaType.parse(mediaType), body));
    }

    @Test
    public void xmlAnnotatedEndpointIsParsedAsXml() throws Exception {
        Item item = (Item) convert("xmlItem", "application/xml", "<item><name>from xml</name></item>");
        assertEquals("from xml", item.name);
    }

    @Test
    public void otherEndpointsAreParsedWithGson() throws Exception {
        Item item = (Item) convert("jsonItem", "application/json", "{\"name\":\"from json\"}");
        assertEquals("from json", item.name);
    }

    @Test
    public void gsonParseFailureGivesNull() throws Exception {
        // An XML body read as JSON must come back as null rather than throw.
        assertNull(convert("jsonItem", "application/json", "<item><name>x</name></item>"));
    }
}
