/*
 * When due, the task hands the stored action bar to b_2 with 6 and passes the result to
 * MainThread.dispatch, because run executes on the Timer's own thread.
 */
package com.galvilio.globalis.activities;

import androidx.activity.b_2;
import androidx.appcompat.app.ActionBar;

import java.util.TimerTask;

import app.bus.MainThread;

public final class TypingTimeoutTask extends TimerTask {
    public static final int DEFAULT_VALUE = 0;
    public final ActionBar actionBar;

    public TypingTimeoutTask(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public final void run() {
        MainThread.dispatch(new b_2(actionBar, 6));
    }
}
