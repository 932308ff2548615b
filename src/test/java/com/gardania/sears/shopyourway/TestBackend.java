/*
 * Starts the in-process BackendServer on a free loopback port and redirects the app's REST client
 * to it. It does this by setting the api.base.url system property and nulling ApiClient's cached
 * static fields. startClean also wipes local state that survives between tests. signIn drives the
 * server's sign-in form over a plain HttpURLConnection, and logIn passes the resulting token to
 * the app's own login call.
 */
package com.gardania.sears.shopyourway;

import backend.BackendServer;

import android.content.Intent;
import android.net.ConnectivityManager;

import butterknife.internal.DebouncingOnClickListener;

import com.gardania.sears.shopyourway.rest.ApiClient;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.responses.ObjectWithMetaResponse;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Test helper: runs the backend stand-in in-process on a free loopback port and points the app's
 * REST client at it, afresh for each test (ApiClient keeps its client in statics).
 */
public final class TestBackend {

    /**
     * Accounts used by the tests, each with its matching password constant below.
     */
    public static final String ANN = "ann@example.com";
    public static final String ANN_PASSWORD = "spin123";
    public static final String BOB = "bob@example.com";
    public static final String BOB_PASSWORD = "spin456";

    private TestBackend() {
    }

    /**
     * The backend as start() gives it, an empty local store (Robolectric keeps statics between
     * tests), and the network up as the system announces it: a sticky connectivity broadcast.
     */
    public static String startClean() throws Exception {
        // SpinRepository is a singleton, so its stored items would otherwise carry over from the
        // previous test.
        SpinRepository.getInstance().deleteAll();
        // A sticky broadcast stays with the system, so receivers registered later, such as during
        // activity setup, still receive it at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // ButterKnife drops clicks until a posted runnable turns them back on; a click on a view that
        // never ran its queue must not silence later tests.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        return start();
    }

    /** Signs in on the stand-in's page and exchanges the token through the app's own login call. */
    public static ObjectWithMetaResponse logIn(String email, String password) throws Exception {
        // toBlocking().first() waits for the login call to finish, so the session is in place when
        // logIn returns. A refused sign-in passes null on to login.
        return WinItApiCalls.login(signIn(email, password)).toBlocking().first();
    }

    public static String start() throws Exception {
        // Port 0 lets the server pick a free port, so the URL returned here is the way to reach
        // it.
        String url = BackendServer.start(0);
        pointAt(url);
        return url;
    }

    /** Points the app's REST client at a closed port, as with no network; start() points it back. */
    public static void offline() throws Exception {
        // Port 1 on loopback has no listener, so every request is refused.
        pointAt("http://127.0.0.1:1");
    }

    /** Points the app's REST client at url: ApiClient keeps its client in statics, so they are dropped. */
    public static void pointAt(String url) throws Exception {
        System.setProperty("api.base.url", url);
        // Both statics are cleared so the next API call builds a new client from the property. The
        // field names are matched as strings, so renaming them in ApiClient breaks this with
        // NoSuchFieldException.
        for (String name : new String[]{"service", "retrofit"}) {
            Field field = ApiClient.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Fills in the stand-in's sign-in page as a user would and returns the login token that its
     * redirect carries (the token the app's login screen passes on), or null when refused.
     */
    public static String signIn(String email, String password) throws Exception {
        // start() is called again to get the base URL, which also repoints the REST client at it.
        HttpURLConnection connection = (HttpURLConnection) new URL(start() + "/signin").openConnection();
        // Redirects are not followed, so the Location header of the server's redirect response can
        // be read here.
        connection.setInstanceFollowRedirects(false);
        // setDoOutput switches the request to POST, carrying the form body written below.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // Values are not URL-encoded, so an email or password containing & or = would change
            // the form fields.
            out.write(("email=" + email + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        String location = connection.getHeaderField("Location");
        // Everything after the first "token=" is taken. A Location of /done?token=abc yields abc,
        // and a trailing &x=1 would stay in the result. A missing Location, or one with no token,
        // gives null.
        return location == null || !location.contains("token=") ? null : location.substring(location.indexOf("token=") + 6);
    }
}
