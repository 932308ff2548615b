/*
 * start calls launch, then draws the decor view into an ARGB bitmap and saves it as screen.png. It
 * also writes the activity class name, followed by every shown non-empty text in depth-first
 * order, to texts.txt. launch is public and static so tests such as AppStartTest can open the same
 * activity without writing files. Native graphics mode is what lets draw produce real pixels.
 */
package com.gardania.sears.shopyourway;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test (surefire leaves it out unless asked for by name; scripts/start.sh runs it):
 * Robolectric creates the Application, this starts the launcher activity from its MAIN intent (or
 * the activity named by -Dstart.activity), lets the main looper run until the screen settles and
 * writes a screenshot and the visible texts to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // An unset property yields the empty string, which launch treats as a request for the
        // launcher intent.
        Activity activity = launch(System.getProperty("start.activity", ""));
        View root = activity.getWindow().getDecorView();
        File out = new File("target/start");
        out.mkdirs();
        // The qualifiers fix the screen at 411x731 dp at xhdpi, twice the base density, so this
        // bitmap is about 822x1462 pixels. createBitmap throws if the decor view still has zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter texts = new PrintWriter(new File(out, "texts.txt"), "UTF-8")) {
            texts.println(activity.getClass().getName());
            writeTexts(root, texts);
        }
        System.out.println("Start: " + activity.getClass().getName() + " -> " + out.getAbsolutePath());
    }

    /** Starts the named activity, or the launcher one, and runs the main looper until it settles. */
    public static Activity launch(String activityClass) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An empty name selects the package manager's launch intent. That intent is null when no
        // launcher activity is declared, and the getComponent call below then fails.
        Intent intent = activityClass.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setComponent(new ComponentName(context, activityClass));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Thirty rounds of idling plus a 100 ms sleep give work on other threads about three
        // seconds to post results back to the main looper, and each idle runs whatever has
        // arrived.
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // A last idle runs whatever was posted during the final sleep.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void writeTexts(View view, PrintWriter texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden group skips
        // its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) writeTexts(group.getChildAt(i), texts);
        }
    }
}
