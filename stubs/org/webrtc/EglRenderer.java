// Stand-in for WebRTC: the EGL renderer's frame listener and its render-thread steps.
package org.webrtc;

import android.graphics.Bitmap;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class EglRenderer {
    EglRenderer() {
    }

    /** Runs the step once the surface is released. */
    public static void a(EglRenderer renderer, Runnable completion) {
        completion.run();
    }

    /** Signals that the renderer is released. */
    public static void d(EglRenderer renderer, CountDownLatch latch) {
        latch.countDown();
    }

    /** Stops the render thread's looper. */
    public static void g(EglRenderer renderer, Looper looper) {
        looper.quitSafely();
    }

    /** Receives the next rendered frame as a bitmap. */
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }
}
