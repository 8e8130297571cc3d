/*
 * Keeps its own back stack of Robolectric activity controllers. launch resolves the launcher from
 * the manifest, and start builds each activity through setup after pausing and stopping the one
 * below; follow then replays what the app did on its own, popping finished activities and starting
 * those the shadow application recorded, and waitFor loops idle and follow until a condition
 * holds. One replacement server per JVM is started lazily and its URL is published as a system
 * property for the app.
 */
package com.galvilio.globalis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.ReplacementServer;

/** Drives the app under Robolectric as Android would: the launcher activity, then each started one. */
public final class Driver {
    private static ReplacementServer server;

    /** The replacement server of this JVM, started on a free port; the app is pointed at it. */
    public static synchronized ReplacementServer server() throws Exception {
        // Started once and kept for the whole JVM; the property is set only on the first start, so
        // the app must read it after this call.
        if (server == null) {
            server = ReplacementServer.start(0);
            System.setProperty("ahoy.socketUrl", server.url());
        }
        return server;
    }

    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Every activity started, in order (also those no longer on the stack). */
    public final List<Activity> started = new ArrayList<>();

    /** Starts the activity the manifest declares as the launcher. */
    public Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // Makes the intent explicit, since start loads the activity class from the intent's
        // component.
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(main);
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Starts the activity of the given intent, pausing and stopping the current one. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws Exception {
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            top.pause().stop();
            // Mirrors noHistory: an activity declared with it is destroyed and dropped once
            // another starts on top of it.
            int flags = top.get().getPackageManager().getActivityInfo(top.get().getComponentName(), 0).flags;
            if ((flags & ActivityInfo.FLAG_NO_HISTORY) != 0) stack.remove(top.destroy());
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the new activity through create, start and resume, so it is in the
        // foreground on return.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        started.add(controller.get());
        // Idling afterwards runs what the new activity posted to the main looper while starting.
        idle();
        return controller.get();
    }

    /** Follows the activities the app has started or finished since the last call; returns the current one. */
    public Activity follow() throws Exception {
        // Finished activities are popped from the top only; each pop restarts and resumes the one
        // below, as Back would.
        while (!stack.isEmpty() && current().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            if (!stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
        }
        Intent next;
        // getNextStartedActivity consumes each recorded intent, so every started activity is
        // followed once; start may record more, and the loop picks those up too.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(next);
        }
        return current();
    }

    /** Runs the main looper and waits until the condition holds (following started activities). */
    public void waitFor(String what, BooleanSupplier condition) throws Exception {
        // Real time, not looper time: work on other threads such as the server gets 20 seconds,
        // polled about every 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            follow();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The texts shown on the current screen. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden views and their whole subtrees are skipped, and empty texts are left out.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Whether the image view shows a picture whose middle has about the colour (JPEG shifts it a little). */
    public static boolean shows(ImageView view, int color) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Only the centre pixel is sampled. Example: a colour off by 10 in each of red, green and
        // blue sums to 30, under the limit of 48.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                + Math.abs(Color.blue(pixel) - Color.blue(color)) < 48;
    }

    /** Taps the toolbar's navigation button (close or Up); fails when the toolbar shows none. */
    public static void tapNavigation(View toolbar) {
        // The first touchable ImageButton is taken as the navigation button.
        for (View view : toolbar.getTouchables()) {
            if (view instanceof ImageButton) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("No navigation button");
    }

    /** Draws the view into a PNG file. */
    public static void screenshot(View root, File file) throws Exception {
        // A fixed 1080 by 1920 size keeps screenshots comparable across runs; measure and layout
        // must run before draw.
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates missing folders; the file's parent must not be null, so pass a path that
        // includes a directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
