/*
 * Base for request parameter classes, whose mapParameters passes the subclass instance itself to
 * Mapper.
 */
package com.valtevio.android.data.restful;

import android.content.Context;

import java.util.Map;

public class Parameter {
    public Map<String, Object> mapParameters(Context ctx){
        return Mapper.mapParameters(this);
    }
}
