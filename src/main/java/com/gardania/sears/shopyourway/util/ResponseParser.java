/*
 * Turns a failed Retrofit response's error body into an ItemResponse, using the converter for that
 * type from the shared Retrofit instance. An IOException gives an empty ItemResponse, so callers
 * then test its data rather than receiving an exception.
 */
package com.gardania.sears.shopyourway.util;

import com.gardania.sears.shopyourway.rest.ApiClient;
import com.gardania.sears.shopyourway.rest.responses.ItemResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class ResponseParser {

    public static ItemResponse parseResponse(retrofit2.Response<?> response) {
        // Asks Retrofit for the ItemResponse body converter with no annotations.
        Converter<ResponseBody, ItemResponse> errorConverter = ApiClient.getRetrofit()
                .responseBodyConverter(ItemResponse.class, new Annotation[0]);
        ItemResponse errorResponse;
        try {
            errorResponse = errorConverter.convert(response.errorBody());
        } catch (IOException e) {
            errorResponse = new ItemResponse();
        }
        return errorResponse;
    }
}
