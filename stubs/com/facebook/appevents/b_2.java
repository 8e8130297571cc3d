// Stand-in for Facebook SDK: a task run on the app events executor; it does nothing here.
package com.facebook.appevents;

public final class b_2 implements Runnable {
    public b_2(int kind) {
    }

    @Override
    public void run() {
    }
}
