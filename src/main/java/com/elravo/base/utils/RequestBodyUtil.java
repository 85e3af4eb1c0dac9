package com.elravo.base.utils;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns the request parameters into the JSON body every POST sends (Api.POST_JSON_HEADER).
 */
public class RequestBodyUtil {

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    public static RequestBody getRequestBody(Map<String, Object> map) {
        return RequestBody.create(JSON, new Gson().toJson(map));
    }
}
