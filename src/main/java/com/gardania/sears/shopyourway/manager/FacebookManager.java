/*
 * Wraps a ShareDialog bound to the view's activity. The calls must come in order: setView, then
 * initialize (which reads view.getActivity()), then setShareRequest before share, because share
 * reads both shareDialog and shareRequest with no checks. A posted share closes the page, and a
 * cancelled one starts a cancelled flow step. These are the same outcomes ActivityResultDelegate
 * produces for RESULT_OK and RESULT_CANCELED.
 */
package com.gardania.sears.shopyourway.manager;

import com.facebook.share.ShareDialog;
import com.gardania.sears.shopyourway.model.ShareRequest;
import com.gardania.sears.shopyourway.ui.view.PageView;

/**
 * Shares a text to Facebook for a page view: a posted share closes the page, a cancelled one is
 * reported to it as a cancelled flow step.
 */
public class FacebookManager {

    private PageView view;
    private ShareDialog shareDialog;
    private ShareRequest shareRequest;

    public void setView(PageView view) {
        this.view = view;
    }

    public void initialize() {
        shareDialog = new ShareDialog(view.getActivity());
        shareDialog.registerCallback(new ShareDialog.Callback() {
            @Override
            public void onSuccess() {
                view.onClosed();
            }

            @Override
            public void onCancel() {
                view.startFlow(new ActivityResultDelegate.FlowStep(true));
            }
        });
    }

    public void setShareRequest(ShareRequest shareRequest) {
        this.shareRequest = shareRequest;
    }

    public void share() {
        shareDialog.show(shareRequest.getText());
    }
}
