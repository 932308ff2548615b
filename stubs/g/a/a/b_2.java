// Stand-in for the deep-link SDK (obfuscated b_2): links are built locally with their parameters in the query, and opening one hands those back.
package g.a.a;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class b_2 {
    private static final String LINK_BASE = "https://app.example/link";
    private static b_2 instance;

    private b_2() {
    }

    public static synchronized b_2 getInstance() {
        if (instance == null) instance = new b_2();
        return instance;
    }

    /** Hands the listener the parameters of the link that opened the app (none when data is null or not our link). */
    public void initSession(f_2 listener, Uri data) {
        JSONObject params = new JSONObject();
        try {
            if (data != null && data.toString().startsWith(LINK_BASE)) {
                for (String name : data.getQueryParameterNames()) params.put(name, data.getQueryParameter(name));
            }
        } catch (JSONException e) {
            listener.a(params, new e_2(e.getMessage()));
            return;
        }
        listener.a(params, null);
    }

    /** Builds the link locally; no server is asked. */
    public void createLink(Map<String, String> params, c_2 listener) {
        Uri.Builder builder = Uri.parse(LINK_BASE).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) builder.appendQueryParameter(param.getKey(), param.getValue());
        listener.a(builder.build().toString(), null);
    }

    /** BranchLinkCreateListener */
    public interface c_2 {
        void a(String url, e_2 error);
    }

    /** BranchReferralInitListener */
    public interface f_2 {
        void a(JSONObject referringParams, e_2 error);
    }
}
