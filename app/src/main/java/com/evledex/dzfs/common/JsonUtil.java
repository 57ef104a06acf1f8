/*
 * Converts objects to and from JSON text through one shared Jackson ObjectMapper that is
 * configured once in a static block. Both methods log conversion errors and return null instead of
 * throwing.
 */
package com.evledex.dzfs.common;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

public class JsonUtil {
    static ObjectMapper objectMapper;

    static {
        objectMapper = new ObjectMapper(new JsonFactory());
        // Output skips null fields and null map entries and is indented. Beans with no properties
        // serialize instead of failing, and input ignores JSON properties that have no matching
        // field.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        objectMapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        objectMapper.configure(SerializationFeature.INDENT_OUTPUT, true);
    }

    public static String java2Json(Object object) {
        String json = null;
        try {
            json = objectMapper.writeValueAsString(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static <T> T json2Java(String json, TypeReference<?> typeRef) {
        Object object = null;
        try {
            object = objectMapper.readValue(json, typeRef);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This cast is unchecked. If T differs from the type in typeRef, the ClassCastException
        // surfaces at the caller's assignment.
        return (T) object;
    }
}
