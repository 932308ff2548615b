// Stand-in for the deep-link SDK: links are built locally with their parameters in the query, and opening one hands those back.
package io.branch.referral;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class Branch {
    private static final String LINK_BASE = "https://app.example/link";
    private static Branch instance;

    private Branch() {
    }

    public static synchronized Branch getInstance() {
        if (instance == null) instance = new Branch();
        return instance;
    }

    /** Hands the listener the parameters of the link that opened the app (none when data is null or not our link). */
    public void initSession(BranchReferralInitListener listener, Uri data) {
        JSONObject params = new JSONObject();
        try {
            // Only the query of a link under LINK_BASE is read; the Branch SDK resolves the
            // opening link with its server and adds keys of its own, such as +clicked_branch_link.
            if (data != null && data.toString().startsWith(LINK_BASE)) {
                for (String name : data.getQueryParameterNames()) params.put(name, data.getQueryParameter(name));
            }
        } catch (JSONException e) {
            listener.onInitFinished(params, new BranchError(e.getMessage()));
            return;
        }
        // The listener runs before initSession returns; the Branch SDK answers later, after its
        // network call.
        listener.onInitFinished(params, null);
    }

    /** Builds the link locally; no server is asked. */
    public void createLink(Map<String, String> params, BranchLinkCreateListener listener) {
        Uri.Builder builder = Uri.parse(LINK_BASE).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) builder.appendQueryParameter(param.getKey(), param.getValue());
        listener.onLinkCreate(builder.build().toString(), null);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
