/*
 * Runs the app's launch path in one test: it starts the server, builds the splash, accepts the
 * agreement dialog if one is showing, then builds whichever activity the splash starts next. At
 * each screen, show prints the visible non-empty texts that collect finds and writes a PNG of the
 * view tree. The main looper is advanced on simulated time so that delayed and posted work runs.
 * With the pad option, the qualifiers are set before any activity exists, and a second splash is
 * built to take its button path.
 */
package com.evsalix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalix.app.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The program's start, as README's start command runs it: the server stand-in, then the launcher
 * (GWEApplication first), the splash, the agreement, and the main screen; prints what each screen shows
 * and saves a screenshot of it under target/screens. -Dstart.device=pad starts on a tablet-sized screen and
 * opens the pad main screen from the splash.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        boolean pad = "pad".equals(System.getProperty("start.device"));
        if (pad) {
            // Must run before the first activity is built, since resources resolve against the
            // qualifiers in force when it is created.
            RuntimeEnvironment.setQualifiers("xlarge-land");
        }
        // The first get() starts the server, so it is listening before the splash sends anything.
        System.out.println("server stand-in at " + ServerStandIn.get().baseUrl());
        StartActivity splash = Robolectric.buildActivity(StartActivity.class, new Intent()).setup().get();
        show("splash", splash.getWindow().getDecorView());
        // Runs every main-looper task due within the next 2.1 s of simulated time, so work the
        // splash posts with a delay up to that runs before the dialog is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Dialog agreement = ShadowDialog.getLatestDialog();
        // If there is no dialog, or it was already dismissed, the agreement step is skipped.
        if (agreement != null && agreement.isShowing()) {
            show("agreement", agreement.getWindow().getDecorView());
            agreement.findViewById(R.id.bt_privacy_dialog_agree).performClick();
        }
        if (pad) {
            // The agreement was accepted on the first splash; this fresh one is used for its
            // button, and the next started intent is then read from it.
            splash = Robolectric.buildActivity(StartActivity.class, new Intent()).setup().get();
            splash.findViewById(R.id.btn_complete_sign).performClick();
        }
        // Pops the next intent started by the current splash; if none was started, the line below
        // fails with a NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Builds whatever activity class the intent names, so the test follows the phone or pad
        // path without naming either.
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // 40 rounds of 100 ms simulated time plus a 25 ms real sleep give 4 s of looper time and
        // at least 1 s of wall time for replies that arrive on other threads.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        show(home.getClass().getSimpleName(), home.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws IOException {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + ":" + texts);
        // A view that is not laid out has zero size, and Bitmap.createBitmap rejects zero, so 1080
        // by 1920 is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs creates the folder when it is
        // missing.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks depth-first in child order, so texts appear in tree order, e.g. " [A] [B]"; a view
     * that is not VISIBLE hides its whole subtree.
     */
    private static void collect(View v, StringBuilder texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }
}
