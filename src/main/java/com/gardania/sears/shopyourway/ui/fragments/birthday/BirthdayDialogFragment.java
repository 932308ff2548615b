/*
 * Shows a date picker in an AlertDialog and reports the picked birthday to a BirthdayPresenter.
 * The presenter is created in onCreate and attached as the view only between onStart and onStop.
 * It pushes a date in through updateProgress, and user changes go back through onDateChanged. The
 * continue button submits the date through onContinueClicked, and the presenter closes the dialog
 * or toggles the error text through the other CounterView callbacks.
 */
package com.gardania.sears.shopyourway.ui.fragments.birthday;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.presenters.BirthdayPresenter;
import com.gardania.sears.shopyourway.ui.view.CounterView;
import com.gardania.sears.shopyourway.widget.ScrollableDatePicker;

public class BirthdayDialogFragment extends DialogFragment implements CounterView, DatePicker.OnDateChangedListener {
    ScrollableDatePicker datePicker;
    TextView errorView;

    BirthdayPresenter presenter;

    public static BirthdayDialogFragment newInstance(){
        return new BirthdayDialogFragment();
    }

    @Override
    public void updateProgress(int year, int month, int dayOfMonth) {
        // init both sets the shown date and makes this fragment the change listener, so
        // onDateChanged fires only after the first update; DatePicker months are zero-based, so 0
        // means January.
        datePicker.init(year,month,dayOfMonth, this);
    }

    @Override
    public void onItemRemoved(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    public void onContinueClicked(){
        presenter.saveBirthday(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BirthdayPresenter();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null parent is used because the AlertDialog supplies the container through setView.
        final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_birthday, null);
        builder.setView(rootView);
        // Fills datePicker and errorView and wires the continue button; the presenter callbacks
        // need these fields, and the presenter is attached only later, in onStart.
        ButterKnife.bind(this, rootView);

        return builder.create();
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        presenter.onDateSelected(year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void onReady() {
        dismiss();
    }

    @Override
    public void onRefresh() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {
        errorView.setVisibility(View.GONE);
    }
}
