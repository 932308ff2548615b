/*
 * Builds and shows the app's alert dialogs around one Context given at construction. Most dialogs
 * start from createDialogBuilder with the DialogStyle theme. A few custom layouts use the default
 * theme and then make the window transparent or recolor their buttons. Some texts are server
 * messages looked up by id in SpinRepository's stored app settings, with string resources as
 * fallbacks. Callers get control back through click listeners, DialogListener or
 * ButtonClickListener. Methods that return an AlertDialog leave dismissing it to the caller.
 */
package com.gardania.sears.shopyourway.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.WinItApplication;
import com.gardania.sears.shopyourway.model.Notification2;
import com.gardania.sears.shopyourway.model.SpinConfig;
import com.gardania.sears.shopyourway.rest.responses.ItemResponse;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.storage.SpinRepository;

public class DialogFactory {

    /**
     * Joins a positive-button callback with a dismiss callback, so showPointsPopup can register
     * one object for both. onDismiss also runs after a button click, because the click closes the
     * dialog.
     */
    public interface DialogListener extends DialogInterface.OnDismissListener {
        void onPositiveClick();
    }

    /**
     * type lets one listener tell dialogs apart. createServersHotDialog passes 2 for both of its
     * buttons, so which must be checked to tell them apart.
     */
    public interface ButtonClickListener {
        void onButtonClick(int type, DialogInterface dialog, int which);
    }

    /**
     * Used by every instance dialog except showErrorDialog, which builds from the context it is
     * passed.
     */
    private Context context;

    public DialogFactory(Context context) {
        this.context = context;
    }

    /**
     * Applies R.style.DialogStyle. showShareSuccessDialog, showPointsPopup and
     * showDisconnectDialog skip this and use the default theme.
     */
    private static AlertDialog.Builder createDialogBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.DialogStyle);
    }

    public static DialogFactory create(Context context) {
        return new DialogFactory(context);
    }

    /**
     * When the error body parses to nothing or has no data, the generic error dialog is shown with
     * this factory's context. With data, the error dialog's button calls the listener.
     */
    public void handleSpinError(retrofit2.Response<?> response,
                                DialogInterface.OnClickListener listener) {
        // Both branches show the same title and message. They differ only in that the branch with
        // data gives listener to the dismiss button.
        ItemResponse itemResponse = ResponseParser.parseResponse(response);
        if(itemResponse != null && itemResponse.getData() != null) {
            AlertDialog.Builder builder = createDialogBuilder(context);
            builder.setTitle(R.string.error);
            builder.setMessage(R.string.something_went_wrong);
            builder.setPositiveButton(R.string.dismiss, listener);
            builder.show();
        } else {
            showErrorDialog(context);
        }
    }

    public AlertDialog showBonusSpinDialog() {
        AlertDialog.Builder builder = createDialogBuilder(context);
        builder.setView(R.layout.getting_ready_to_spin_view);
        builder.setCancelable(false);
        // show() creates and displays the dialog in one call. The layout's views can be found
        // through the window only after this, so the text is set afterwards.
        AlertDialog dialog = builder.show();
        TextView spinText = dialog.getWindow().findViewById(R.id.getting_ready_to_spin);
        spinText.setText(R.string.bonus_spin_text);
        return dialog;
    }


    /**
     * Uses the stored "spinner_text_1" message when present and non-empty. Otherwise the
     * layout's own text stays.
     */
    public AlertDialog showSpinnerTextDialog() {
        Notification2 notification = findSpinnerText("spinner_text_1");
        AlertDialog.Builder builder = createDialogBuilder(context);
        builder.setView(R.layout.getting_ready_to_spin_view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        if(notification == null || TextUtils.isEmpty(notification.getMessage())) {
            return dialog;
        }
        TextView spinText = dialog.getWindow().findViewById(R.id.getting_ready_to_spin);
        spinText.setText(notification.getMessage());
        return dialog;
    }

    public void showNoNetworkDialog() {
        AlertDialog.Builder builder = createDialogBuilder(context);
        builder.setTitle(R.string.no_network);
        builder.setMessage(R.string.no_internet);
        builder.setPositiveButton(R.string.okay, null);
        builder.show();
    }

    public void showRatingDialog() {
        AlertDialog.Builder builder = createDialogBuilder(context);
        builder.setTitle(R.string.winit_rating_title);
        builder.setMessage(R.string.winit_rating_message);
        // Marks the app as rated and records the choice, then opens the store listing through a
        // market: URI.
        builder.setPositiveButton(R.string.winit_rating_pos_button, (dialog, i) -> {
                    dialog.dismiss();
                    AppSettings.markRated();
                    AnalyticsEvents.trackRateAppSelected();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sears.winit")));
                });
        // Declining only calls AppSettings.saveVersionName, and the button's own dismiss closes
        // the dialog.
        builder.setNegativeButton(R.string.winit_rating_neg_button, (dialog, i) -> AppSettings.saveVersionName());
        builder.setNeutralButton(R.string.winit_rating_neut_button, (dialog, i) -> {
            // Remind-later hands off to the application's rateManager before closing.
            WinItApplication.rateManager.remindLater();
                    dialog.dismiss();
                });
        builder.create().show();
    }

    public void showShareSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.layout_share_successful_popup);
        builder.setCancelable(true);
        // This dialog is shown before getWindow().findViewById can reach the OK button in the
        // layout.
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();

        // With no window, the dialog keeps its default background and the OK button has no
        // handler, so it closes only by cancelling.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.findViewById(R.id.share_successful_ok).setOnClickListener(v -> dialog.dismiss());
        }
    }

    public void showUnauthorizedDialog() {
        // Shows nothing when the factory was built with a null context.
        if(context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);
        builder.setTitle(R.string.unauthorized_title);
        builder.setMessage(R.string.unauthorized_content);
        builder.setPositiveButton(R.string.okay, null);
        builder.show();
    }

    /**
     * Case-insensitive id lookup where the first match wins. Returns null when there is no
     * stored settings or no message matches.
     */
    private Notification2 findSpinnerText(String desiredId) {
        com.gardania.sears.shopyourway.model.AppSettings config = SpinRepository.getInstance().getAppSettings();
        if (config != null) {
            for (Notification2 item : config.getMessages()) {
                if (item.getId().equalsIgnoreCase(desiredId)) {
                    return item;
                }
            }
        }
        return null;
    }

    public void showServersHotDialog(DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = createDialogBuilder(context);
        builder.setTitle(R.string.whoops);
        builder.setMessage(R.string.servers_are_hot);
        builder.setPositiveButton(R.string.give_it_a_shot, listener);
        builder.setNegativeButton(R.string.ill_try_later, null);
        builder.create().show();
    }

    public void showErrorDialog(Context context) {
        AlertDialog.Builder builder = createDialogBuilder(context);
        builder.setTitle(R.string.error);
        builder.setMessage(R.string.something_went_wrong);
        builder.setPositiveButton(R.string.dismiss, null);
        builder.show();
    }

    public AlertDialog showFirstLoadDialog() {
        AlertDialog.Builder builder = createDialogBuilder(context);
        builder.setMessage(R.string.first_load_of_the_day);
        // Not cancelable, so the caller must dismiss the returned dialog.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public void showPointsPopup(final DialogFactory.DialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.layout_points_popup);
        builder.setCancelable(true);
        // Pressing the positive button calls onPositiveClick. Every close, whether by a button or
        // by cancel, calls onDismiss through the same listener.
        builder.setPositiveButton(R.string.points_popup_positive_btn_text, (dialog, i) -> listener.onPositiveClick());
        builder.setNegativeButton(R.string.points_popup_negative_btn_text, null);
        builder.setOnDismissListener(listener);
        final AlertDialog dialog = builder.create();
        // Button views exist only once the dialog is shown, so their colors are set in the show
        // listener.
        dialog.setOnShowListener(di -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.points_popup_positive_btn_color));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.points_popup_negative_brn_color));
        });
        dialog.show();
    }

    public void showAddItemFailedDialog() {
        Notification2 item = findSpinnerText("adding_item_failed");
        if (item != null) {
            // The stored message holds a literal backslash followed by n. Turning it into a real
            // newline makes "Try\\nagain" show on two lines.
            String text = item.getMessage().replace("\\n", "\n");
            AlertDialog.Builder builder = createDialogBuilder(context);
            builder.setTitle(item.getTitle());
            builder.setMessage(text);
            builder.setPositiveButton(R.string.okay, null);
            builder.show();
        } else {
            AlertDialog.Builder builder = createDialogBuilder(context);
            builder.setTitle(R.string.sorry);
            builder.setMessage(R.string.couldnt_add_item);
            builder.setPositiveButton(R.string.okay, null);
            builder.show();
        }
    }

    public void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.okay, null);
        builder.show();
    }

    /**
     * Returns the dialog without showing it. Both buttons report type 2, so compare which with
     * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public Dialog createServersHotDialog(ButtonClickListener listener) {
        AlertDialog.Builder builder = createDialogBuilder(context);
        builder.setTitle(R.string.whoops);
        builder.setMessage(R.string.servers_are_hot);
        builder.setPositiveButton(R.string.give_it_a_shot, (dialog, which) -> listener.onButtonClick(2, dialog, which));
        builder.setNegativeButton(R.string.ill_try_later, (dialog, which) -> listener.onButtonClick(2, dialog, which));
        return builder.create();
    }

    public void showBrowserNotFoundDialog(String domain) {
        // Spaces are added only around domain, so any spacing after could_not_find_browser must
        // come from the resource itself. With domain "d", the message is could_not_find_browser,
        // go_to, " d ", then view_information.
        String message = context.getString(R.string.could_not_find_browser)
                + context.getString(R.string.go_to) + " "
                + domain + " " + context.getString(R.string.view_information);
        // Any exception while building or showing is printed and swallowed, so the caller is never
        // told that the dialog failed.
        try {
            AlertDialog.Builder builder = createDialogBuilder(context);
            builder.setTitle(R.string.sorry);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.okay, null);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AlertDialog showLoadingAdDialog() {
        AlertDialog.Builder builder = createDialogBuilder(context);
        builder.setView(R.layout.getting_ready_to_spin_view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        TextView spinText = dialog.getWindow().findViewById(R.id.getting_ready_to_spin);
        spinText.setText(context.getString(R.string.loading_ad));
        return dialog;
    }

    public void showDisconnectDialog(DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.layout_disconnect_popup);
        builder.setPositiveButton(R.string.disconnect, listener);
        builder.setNegativeButton(R.string.winner_notification_decline_text, null);
        // The button exists only after show(), which is why recoloring comes afterwards.
        AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.settings_item_connect_color));
    }

    public void showDialog(String title, String message) {
        // With no listeners, the chain shows one OK button that just closes and no negative
        // button.
        showDialogWithButtons(title, message, null, null);
    }

    public void showDialogWithButtons(String title, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showCustomDialog(title, message, null, null, positiveListener, negativeListener);
    }

    public void showCustomDialog(String title, String message, String positiveButtonText, String negativeButtonText,
                                 DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        // Null or empty text falls back to OK, so the dialog always has a positive button.
        if (!TextUtils.isEmpty(positiveButtonText)) {
            builder.setPositiveButton(positiveButtonText, positiveListener);
        } else {
            builder.setPositiveButton(R.string.okay, positiveListener);
        }
        // A negative button appears only when there is text or a listener. With text, it is added
        // even when negativeListener is null.
        if (!TextUtils.isEmpty(negativeButtonText)) {
            builder.setNegativeButton(negativeButtonText, negativeListener);
        } else if (negativeListener != null) {
            builder.setNegativeButton(R.string.cancel, negativeListener);
        }
        builder.show();
    }
}
