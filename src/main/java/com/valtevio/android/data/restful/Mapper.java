package com.valtevio.android.data.restful;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

/**
 * Converts any bean into a String-to-Object map through Jackson, leaving out fields whose values
 * are null or empty.
 */
public class Mapper {

    public static Map<String, Object> mapParameters(Object obj){
        ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
        return mapper.convertValue(obj, new TypeReference<Map<String, Object>>(){});
    }
}
