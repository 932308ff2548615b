/*
 * Shows one generic "sorry, something went wrong" dialog for a failed Retrofit response. The
 * dialog is themed by wrapping the context in DialogStyle.
 */
package com.gardania.sears.shopyourway.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.rest.responses.ItemResponse;

public class ErrorHandler {

    /**
     * Any exception while parsing the error body ends in the generic dialog instead of
     * propagating. A parse with no data, or with data, does the same.
     */
    public static void handleResponse(retrofit2.Response<?> response, Context context) {
        // Every path ends in exactly one showGenericError call. A parse with data falls through to
        // the call after the try, and an exception from getPlaceholder is caught like a parse
        // failure.
        try {
        ItemResponse errorResponse = ResponseParser.parseResponse(response);
        if(errorResponse != null && errorResponse.getData() != null) {
            errorResponse.getData().getPlaceholder();
        } else {
            showGenericError(context);
            return;
        }
        } catch (Exception e) {
            showGenericError(context);
            return;
        }
        showGenericError(context);
    }

    public static void showGenericError(Context context) {
        AlertDialog.Builder builder = createErrorDialogBuilder(context);
        builder.setTitle(R.string.sorry);
        builder.setMessage(R.string.something_went_wrong);
        builder.setPositiveButton(R.string.dismiss, null);
        builder.show();
    }

    private static AlertDialog.Builder createErrorDialogBuilder(Context context) {
        // Applies the theme by wrapping the context rather than passing the style id to the
        // builder.
        return new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(context, R.style.DialogStyle));
    }
}
