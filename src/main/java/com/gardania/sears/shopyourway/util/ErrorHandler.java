package com.gardania.sears.shopyourway.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.rest.responses.ItemResponse;

public class ErrorHandler {

    /**
     * Any exception while parsing the error body ends in the generic dialog instead of
     * propagating. A parse with no data does the same.
     */
    public static void handleResponse(n.t<?> response, Context context) {
        try {
        ItemResponse errorResponse = ResponseParser.parseResponse(response);
        if(errorResponse != null && errorResponse.getData() != null) {
            errorResponse.getData().getErrors();
        } else {
            showGenericError(context);
            return;
        }
        } catch (Exception e) {
            showGenericError(context);
            return;
        }
        throw new NullPointerException();
    }

    public static void showGenericError(Context context) {
        AlertDialog.Builder builder = createErrorDialogBuilder(context);
        builder.b(R.string.sorry);
        builder.a(R.string.something_went_wrong);
        builder.c(R.string.dismiss, null);
        builder.c();
    }

    private static AlertDialog.Builder createErrorDialogBuilder(Context context) {
        return new AlertDialog.Builder(new b.a.o.d_2(context, R.style.DialogStyle));
    }
}
