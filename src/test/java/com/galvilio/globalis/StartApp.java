package com.galvilio.globalis;

import android.app.Activity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.ReplacementServer;

/**
 * README's start command: starts the replacement server and the app as Android starts it from the
 * manifest, prints each screen it reaches and saves it as a PNG in screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ReplacementServer server = ReplacementServer.start(Integer.getInteger("start.port", 0));
        System.setProperty("ahoy.socketUrl", server.url());
        System.out.println("Replacement server at " + server.url());
        Driver driver = new Driver();
        Activity activity = driver.launch();
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 20);
        String shown = null;
        int screen = 0;
        while (System.currentTimeMillis() < end) {
            List<String> texts = Driver.texts(activity.getWindow().getDecorView());
            String now = activity.getClass().getSimpleName() + " " + texts;
            if (!now.equals(shown)) {
                shown = now;
                File png = new File("screens", String.format("%02d-%s.png", ++screen, activity.getClass().getSimpleName()));
                Driver.screenshot(activity.getWindow().getDecorView(), png);
                System.out.println("Screen: " + now + " -> " + png);
            }
            Thread.sleep(100);
            Driver.idle();
            activity = driver.follow();
        }
        server.shutdown();
    }
}
