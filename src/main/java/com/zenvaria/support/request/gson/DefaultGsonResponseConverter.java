/*
 * Turns a response body held as bytes into an object of the requested type by parsing it as JSON.
 * It uses either the shared default Gson or a Gson passed to the second factory method. The
 * request argument plays no part in the conversion.
 */
package com.zenvaria.support.request.gson;

import com.google.gson.Gson;
import com.zenvaria.support.request.core.converter.ResponseConverter;
import com.zenvaria.support.request.core.request.XRequest;
import com.zenvaria.support.request.util.XIOUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

/**
 * DESCRIPTION: Gson转换器
 */

public class DefaultGsonResponseConverter implements ResponseConverter {

    public static DefaultGsonResponseConverter create() {
        return new DefaultGsonResponseConverter(DalGsonHelper.getOriginalGson());
    }

    public static DefaultGsonResponseConverter create(Gson gson) {
        return new DefaultGsonResponseConverter(gson);
    }

    private DefaultGsonResponseConverter(Gson gson) {
        this.gson = gson;
    }


    private Gson gson;


    @Override
    public <T> T convert(XRequest request, byte[] result, Type type) {
        InputStreamReader inputStreamReader = null;
        try {
            // Without a charset argument the reader decodes the bytes with the platform default
            // charset.
            inputStreamReader = new InputStreamReader(new ByteArrayInputStream(result));
            return gson.fromJson(inputStreamReader, type);
        } finally {
            // Runs whether parsing returns or throws, and Gson's parse errors still reach the
            // caller.
            XIOUtil.closeIO(inputStreamReader);
        }
    }
}
