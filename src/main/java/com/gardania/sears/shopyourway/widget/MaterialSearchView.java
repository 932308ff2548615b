/*
 * Search bar built in code as a horizontal row: a back button, a query field that takes the
 * remaining width, and a 24 dp spinner that starts hidden. Every text change goes to the
 * OnQueryTextListener. The keyboard's search key submits only when submit-on-click is on, and the
 * bar closes itself when no listener takes the submit. Opening and closing move focus and show or
 * hide the keyboard. release drops both callbacks.
 */
package com.gardania.sears.shopyourway.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sears.winit.R;

/**
 * Search bar: back button, query field and a loading spinner. Every text change goes to the
 * listener; the keyboard's search key submits when submit-on-click is on.
 */
public class MaterialSearchView extends LinearLayout {

    public interface OnQueryTextListener {

        /**
         * Returning false lets the view run its default handling: the keyboard is closed.
         */
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText queryText;
    private final ProgressBar progressBar;
    private OnQueryTextListener listener;
    private Runnable backButtonListener;
    /**
     * Off by default, which leaves the keyboard's search key to the system's default handling.
     */
    private boolean submitOnClick;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        ImageButton backButton = new ImageButton(context);
        backButton.setImageResource(R.drawable.ic_arrow_back_blue);
        backButton.setBackground(null);
        // The back button does nothing until a back listener is set.
        backButton.setOnClickListener(v -> {
            if (backButtonListener != null) backButtonListener.run();
        });

        queryText = new EditText(context);
        queryText.setHint(R.string.lbl_search);
        queryText.setSingleLine(true);
        queryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                // Fires after every edit, including programmatic ones and clearing the field to
                // "". The listener's return value is ignored.
                if (listener != null) listener.onQueryTextChange(s.toString());
            }
        });
        queryText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false lets the editor run its default action for the key.
            if (!submitOnClick) return false;
            // No listener counts the same as a listener returning false: the search closes and the
            // keyboard hides.
            if (listener == null || !listener.onQueryTextSubmit(queryText.getText().toString())) {
                setSearchOpen(false);
            }
            // With submit-on-click on, the action is always consumed, whatever the listener
            // returned.
            return true;
        });

        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);

        int spinnerSize = (int) (24 * getResources().getDisplayMetrics().density);
        addView(backButton);
        // Width 0 with weight 1 lets the field take all the space the button and spinner leave.
        addView(queryText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // The spinner is sized in dp so it keeps the same physical size at every density.
        addView(progressBar, new LayoutParams(spinnerSize, spinnerSize));
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public void setBackButtonListener(Runnable backButtonListener) {
        this.backButtonListener = backButtonListener;
    }

    public void setSubmitOnClick(boolean submitOnClick) {
        this.submitOnClick = submitOnClick;
    }

    /**
     * A long query is cut with a trailing ellipsis.
     */
    public void setEllipsize(boolean ellipsize) {
        // A null argument turns ellipsizing off.
        queryText.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
    }

    /**
     * Open: the query field has the focus and the keyboard shows. Closed: neither.
     */
    public void setSearchOpen(boolean open) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (open) {
            queryText.requestFocus();
            // SHOW_IMPLICIT asks for the keyboard only as a hint, so the system may keep it
            // hidden.
            if (imm != null) imm.showSoftInput(queryText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            queryText.clearFocus();
            // Focus is cleared before hiding, so the field does not keep a blinking cursor after
            // closing.
            if (imm != null) imm.hideSoftInputFromWindow(queryText.getWindowToken(), 0);
        }
    }

    public void dismiss() {
        setSearchOpen(false);
    }

    /**
     * Drops the listeners so the view no longer holds its screen.
     */
    public void release() {
        // After this, text changes, submits and the back button still run but reach no one; a
        // submit then closes the search.
        listener = null;
        backButtonListener = null;
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }
}
