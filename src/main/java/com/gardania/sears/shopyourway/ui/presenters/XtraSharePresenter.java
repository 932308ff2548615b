/*
 * Checks an Xtra share and reports its status back to the server. validateXtraShare stores both
 * ids, which every later status update needs, and fetches the share data. Success shows the detail
 * and failure reports FAILED. As a PageView and PageHostView, page ready and close report
 * COMPLETE, and startFlow reports CANCELLED or FAILED. loadXtraAccount fetches the settings and
 * shows their Xtra address, or calls onShareClicked on failure.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.gardania.sears.shopyourway.manager.ActivityResultDelegate;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.requests.RequestUpdateXtraShareStatus;
import com.gardania.sears.shopyourway.ui.view.ActivityView;
import com.gardania.sears.shopyourway.ui.view.PageHostView;
import com.gardania.sears.shopyourway.ui.view.PageView;

public class XtraSharePresenter extends BasePresenter<ActivityView> implements PageView, PageHostView {

    /**
     * Null until validateXtraShare runs; updateShareStatus shows an error and sends nothing while
     * either id is empty.
     */
    private String xtraId;
    private String shareId;

    public void validateXtraShare(String xtraId, String shareId) {
        // Stored before the request, so the error handler's updateShareStatus can use them.
        this.xtraId = xtraId;
        this.shareId = shareId;
        subscribe(WinItApiCalls.fetchXtraShareData(xtraId, shareId), response -> {
            if (!hasView()) {
                return;
            }
            ActivityView view = getView();
            view.showDetail(response);
        }, e -> {
            e.printStackTrace();
            if (!hasView()) {
                return;
            }
            // Reporting FAILED starts another request with its own loading indicator.
            updateShareStatus("FAILED");
        });
    }

    @Override
    public Activity getActivity() {
        // Returns null when no view is attached.
        if (getView() != null) {
            return getView().getActivity();
        }
        return null;
    }

    @Override public void onPageReady() {
        updateShareStatus("COMPLETE");
    }

    @Override
    public void onClosed() {
        updateShareStatus("COMPLETE");
    }

    @Override
    public void startFlow(ActivityResultDelegate.FlowStep flowStep) {
        // flowStep must not be null; a cancelled step reports CANCELLED and any other reports
        // FAILED.
        if (flowStep.isCancelled()) {
            updateShareStatus("CANCELLED");
        } else {
            updateShareStatus("FAILED");
        }
    }

    public void updateShareStatus(String status) {
        if (TextUtils.isEmpty(xtraId) || TextUtils.isEmpty(shareId)) {
            if (hasView()) {
                getView().showMessage("Unable to share Xtra.");
            }
            return;
        }
        // status is one of COMPLETE, FAILED or CANCELLED. Both handlers hide loading and show
        // either the server text or a fallback message.
        RequestUpdateXtraShareStatus payload = new RequestUpdateXtraShareStatus();
        payload.setStatus(status);
        subscribe(WinItApiCalls.updateXtraShareStatus(xtraId, shareId, payload), response -> {
            if (!hasView()) {
                return;
            }
            getView().hideLoading();
            getView().showMessage(response.getText());
        }, e -> {
            e.printStackTrace();
            if (!hasView()) {
                return;
            }
            getView().hideLoading();
            getView().showMessage("Unable to share Xtra.");
        });
    }

    @Override protected void onViewAttached() { }

    public void loadXtraAccount() {
        // Does not depend on the stored ids. On success it shows the settings' Xtra address; on
        // failure it calls onShareClicked.
        subscribe(WinItApiCalls.fetchSettings(), response -> {
            if (!hasView()) {
                return;
            }
            ActivityView view = getView();
            view.showSnack(response.getData().getMwebXtraUrl());
        }, e -> {
            e.printStackTrace();
            if (!hasView()) {
               return;
            }
            ActivityView view = getView();
            view.onShareClicked();
        });
    }
}
