/*
 * Checks that SpinAnimationManager downloads a spin wheel theme's animation files from the test
 * backend into the app's files directory under Product and the version with its slashes removed,
 * that a simulated restart reuses the stored files, and that a newer version replaces the older
 * directory. Two more tests open SpinnerActivity over a saved theme and a recorded spin and check
 * that the bundled Lottie animations play when a theme file failed to download or cannot be
 * played. The helpers chain: download clears the manager registry with restart, gets a manager,
 * waits for its directory, starts the download from a JSON-built theme, then polls the main looper
 * with await.
 */
package com.gardania.sears.shopyourway.spin;

import android.content.Context;
import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.gson.Gson;
import com.gardania.sears.shopyourway.TestBackend;
import com.gardania.sears.shopyourway.model.SpinResponse;
import com.gardania.sears.shopyourway.model.SpinWheelTheme;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.activities.SpinnerActivity;
import com.sears.winit.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29: the theme's animation files fetched from the stand-in, cached by version. */
@RunWith(RobolectricTestRunner.class)
public class SpinAnimationCacheTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Backend base URL from setUp; every theme file URL is built on it.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = TestBackend.start();
    }

    private SpinWheelTheme theme(String version, String sorry) {
        String img = base + "/img/";
        // Gson maps the JSON keys onto SpinWheelTheme; the Points entry holds two comma-separated
        // URLs, and the Sorry URL is a parameter so that a test can point it at a file the backend
        // lacks.
        return new Gson().fromJson("{\"last_updated\":\"" + version + "\",\"spinWheel_Start_Spin\":\"" + img + "start.png\","
                + "\"spinWheel_Spin\":\"" + img + "spin.png\",\"spinWheel_Stop_Win\":\"" + img + "win.png\","
                + "\"spinWheel_Stop_Points\":\"" + img + "p1.png," + img + "p2.png\",\"spinWheel_Stop_Sorry\":\"" + sorry + "\"}", SpinWheelTheme.class);
    }

    /** A new app start: managers are kept per run only, the files on disk stay. */
    private static void restart() throws Exception {
        // Clearing the static instances field makes the next getInstance build a fresh manager,
        // while the files on disk stay.
        Field instances = SpinAnimationManager.class.getDeclaredField("instances");
        instances.setAccessible(true);
        instances.set(null, null);
    }

    private static void await(int times, BooleanSupplier done) throws InterruptedException {
        // Stops as soon as the condition holds or after times rounds of about 50 ms each (200
        // rounds is about 10 s); a timeout is silent, so callers assert afterwards.
        for (int i = 0; i < times && !done.getAsBoolean(); i++) {
            // Runs the main looper's posted work, and the sleep gives the download threads time to
            // progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private SpinAnimationManager download(String version, String sorry) throws Exception {
        restart();
        SpinAnimationManager manager = SpinAnimationManager.getInstance(context, "Product", version);
        // Waits for the version's Spinning directory before starting the download; a version such
        // as 1/2 gives Product/12/Spinning.
        await(200, () -> new File(context.getFilesDir(), "Product/" + version.replace("/", "") + "/Spinning").exists());
        manager.startDownload(theme(version, sorry));
        // A Sorry URL that is not a .png is expected to fail and never complete, so only 40
        // rounds, about 2 s, are spent on it.
        await(sorry.endsWith(".png") ? 200 : 40, manager::isDownloadComplete);
        return manager;
    }

    @Test
    public void storedVersionIsReusedAndANewerOneReplacesIt() throws Exception {
        SpinAnimationManager first = download("2024/03/01", base + "/img/sorry.png");
        assertTrue(first.isDownloadComplete());
        String start = first.getStartAnimation();
        // The start file sits in StartSpin under the version's slash-free directory.
        assertTrue(start, start.endsWith("Product/20240301/StartSpin/start.png"));
        // A large win plays one of the files from the comma-separated Points entry.
        assertTrue(first.getWinAnimation(com.gardania.sears.shopyourway.ui.fragments.spin.WinValue.createLarge()).contains("/Points/p"));

        restart();
        // After a restart, the same version yields the same stored path, so nothing is fetched
        // again.
        assertEquals(start, SpinAnimationManager.getInstance(context, "Product", "2024/03/01").getStartAnimation());

        SpinAnimationManager newer = download("2024/04/01", base + "/img/sorry.png");
        assertTrue(newer.getStartAnimation().endsWith("Product/20240401/StartSpin/start.png"));
        // Downloading the newer version deletes the older version's directory.
        assertFalse(new File(context.getFilesDir(), "Product/20240301").exists());
    }

    /** A failed download is not used: the spin screen plays the bundled animation instead. */
    @Test
    public void failedDownloadFallsBackToTheBundledAnimation() throws Exception {
        SpinAnimationManager manager = download("2024/05/01", base + "/anim/missing.json");
        // A single failing file keeps the whole download incomplete.
        assertFalse(manager.isDownloadComplete());
        // The failed file is not left half-written where it would be found later.
        assertFalse(new File(context.getFilesDir(), "Product/20240501/Sorry/missing.json").exists());

        Gson gson = new Gson();
        // SpinnerActivity reads the theme and the last spin result from the store, so both are
        // saved before it is built.
        SpinRepository.saveSpinWheel(Realm.getDefaultInstance(), theme("2024/05/01", base + "/anim/missing.json"));
        SpinRepository.getInstance().recordSpinResult(gson.fromJson("{\"status\":\"READY\",\"results\":{\"winner\":false}}", SpinResponse.class),
                gson.fromJson("{\"id\":1,\"list_id\":1,\"product\":{\"id\":\"p1\",\"name\":\"Drill\"}}", WinListItem.class));
        SpinnerActivity spinner = Robolectric.buildActivity(SpinnerActivity.class).setup().get();
        LottieAnimationView start = spinner.findViewById(R.id.start_spinner_imageView);
        await(100, () -> start.getComposition() != null);
        LottieComposition[] bundled = new LottieComposition[1];
        // Loads the bundled start animation on its own to get the composition to compare with.
        LottieCompositionFactory.fromAsset(context, "spin_anim_start.json").addListener(composition -> bundled[0] = composition);
        await(100, () -> bundled[0] != null);
        // Both compositions come from the same asset, so the identity check relies on Lottie
        // caching asset compositions.
        assertSame(bundled[0], start.getComposition());
        // The repository is a singleton over the shared store, so the records are removed for
        // later tests.
        SpinRepository.getInstance().deleteAll();
    }

    /**
     * Theme files that can't be played: the start one is an image, the end one is gone by the time the wheel is
     * stopped. The bundled animation plays instead of each.
     */
    @Test
    public void unplayableThemeFilesFallBackToTheBundledAnimations() throws Exception {
        // This download succeeds, since the Sorry URL is a .png the backend serves.
        download("2024/06/01", base + "/img/sorry.png");
        Gson gson = new Gson();
        SpinRepository.saveSpinWheel(Realm.getDefaultInstance(), theme("2024/06/01", base + "/img/sorry.png"));
        SpinRepository.getInstance().recordSpinResult(gson.fromJson("{\"status\":\"READY\",\"results\":{\"winner\":false}}", SpinResponse.class),
                gson.fromJson("{\"id\":1,\"list_id\":1,\"product\":{\"id\":\"p1\",\"name\":\"Drill\",\"offer\":{\"id\":\"o1\"}}}", WinListItem.class));
        SpinnerActivity spinner = Robolectric.buildActivity(SpinnerActivity.class).setup().get();
        LottieAnimationView start = spinner.findViewById(R.id.start_spinner_imageView);
        await(100, () -> start.getComposition() != null);
        // The start file is a PNG, not Lottie JSON, so a non-null composition here can only be the
        // bundled one.
        assertNotNull(start.getComposition());
        // Deleting the Sorry file before the stop click leaves the end animation's theme file
        // missing when it is loaded.
        assertTrue(new File(context.getFilesDir(), "Product/20240601/Sorry/sorry.png").delete());
        spinner.findViewById(R.id.stop_button).performClick();
        LottieAnimationView end = spinner.findViewById(R.id.end_spinner_imageView);
        await(100, () -> end.getComposition() != null);
        // The end view still receives a composition, the bundled fallback.
        assertNotNull(end.getComposition());
        SpinRepository.getInstance().deleteAll();
    }
}
