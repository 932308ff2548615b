/*
 * Reads and saves a user's birthday for a CounterView, managing its own view without
 * BasePresenter. attachView runs showDatePicker. If no stored profile id exists, the view is told
 * it is ready; otherwise the id is kept and today's date goes to the view. onDateSelected and
 * saveBirthday both check the date with a_2.a and report a failed check through onRefresh.
 * saveBirthday then sends the date to the server; success stores it in LoginStateManager and
 * failure logs it and shows a network error.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import com.crashlytics.android.Crashlytics;
import com.sears.winit.R;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.model.UserBirthday;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.ui.view.CounterView;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import d.g.a.c.a_2;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BirthdayPresenter {
    /**
     * Stays 0 until showDatePicker finds a profile with a nonzero id; saveBirthday sends whatever
     * value is here.
     */
    private int userId = 0;
    private UserBirthday request = null;
    private CounterView view;

    void showDatePicker() {
        if (view == null) {
            return;
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        SpinRepository spinRepository = SpinRepository.getInstance();
        // Without a profile or with id 0, the view gets onReady at once and updateProgress is
        // never called.
        if (spinRepository.getProfile() == null || spinRepository.getProfile().getId() == 0) {
            view.onReady();
            return;
        }
        userId = spinRepository.getProfile().getId();
        // Calendar months are 0-based, so in March the month passed is 2.
        view.updateProgress(year, month, dayOfMonth);
    }

    public void onDateSelected(int birthYear, int birthMonth, int birthDate) {
        if (view == null) {
            return;
        }
        if (!isValidBirthday(birthYear, birthMonth, birthDate)) {
            view.onRefresh();
            return;
        }
        view.onRetry();
    }

    public void detachView() {
        onDetach();
        view = null;
    }

    void onDetach() {
    }

    /**
     * Calendar.set is lenient by default, so out-of-range values roll over; month 1 day 31 becomes
     * a date in March before a_2.a sees it.
     */
    private boolean isValidBirthday(int birthYear, int birthMonth, int birthDate) {
        Calendar dob = Calendar.getInstance();
        dob.set(birthYear, birthMonth, birthDate);

        return a_2.a(dob, 13);
    }

    public void attachView(CounterView view) {
        this.view = view;
        showDatePicker();
    }

    public void saveBirthday(int birthYear, int birthMonth, int birthDate) {
        if (view == null) {
            return;
        }
        if (!isValidBirthday(birthYear, birthMonth, birthDate)) {
            view.onRefresh();
            return;
        }
        view.onRetry();
        // Kept in a field so that onSuccess can hand the saved birthday to LoginStateManager.
        request = new UserBirthday(userId, birthYear, birthMonth + 1, birthDate);
        // The month is sent as month + 1, so picker month 0 (January) goes out as 1, while the
        // check above used the 0-based value. The subscription is not kept, so detaching cannot
        // stop it, and both callbacks rely on their view checks.
        WinItApiCalls.updateBirthday(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    onSuccess();
                }, e -> {
                    onSaveError(e);
                });
    }

    private void onSuccess() {
        if (view == null) {
            return;
        }
        // Uses the request field, which holds the last birthday sent.
        LoginStateManager.getInstance().updateBirthday(request);
        view.onReady();
    }

    private void onSaveError(Throwable throwable) {
        if (view == null) {
            return;
        }
        Crashlytics.logException(throwable);
        view.onItemRemoved(R.string.birthday_network_error);
    }
}
