/*
 * Abstract base for every screen. In onCreate it inflates the subclass layout, binds views with
 * ButterKnife, installs the toolbar if one is present and registers on the default EventBus;
 * onDestroy unregisters it. The paused and stopped flags track the lifecycle. onStart lifts the
 * App's launch suppression, posts a visible ForegroundEvent and cancels the timer held by
 * AppLifecycleCallbacks. NavigationEvents run their action with the receiving activity as their
 * context.
 */
package com.galvilio.globalis.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.appevents.m_2;
import com.galvilio.ahoy.R;

import app.events.ForegroundEvent;
import app.events.NavigationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.appcompat.app.ActionBar;
import f.q_2;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import util.AppLifecycleCallbacks;

public abstract class BaseActivity extends AppCompatActivity {
    public static final int NONE = 0;
    @BindView Toolbar customToolbar;
    @BindView TextView titleText;
    /**
     * Built from the runtime subclass, for example "$ComposeMessageActivity".
     */
    public final String logTag = "$" + getClass().getSimpleName();
    /**
     * While true, each onResume queues new m_2(5) on q_2.a().c; a subclass can clear it to skip
     * that step.
     */
    public boolean shouldRefresh = true;
    /**
     * Both flags start true; onResume clears paused and onStart clears stopped.
     */
    public boolean paused = true;
    public boolean stopped = true;

    public abstract int getLayoutResId();

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Override configurations reach the superclass only above API 25 and are dropped on API 25
        // and below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            super.applyOverrideConfiguration(overrideConfiguration);
        }
    }

    public final void setToolbarBackground(boolean dark) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
            return;
        // The solid background is used only when dark is requested and night mode is off; for
        // example, dark=true in night mode gets the gradient.
        if (dark && (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES)
            actionBar.setBackgroundDrawable(getDrawable(R.drawable.toolbar_background));
        else
            actionBar.setBackgroundDrawable(getDrawable(R.drawable.toolbar_gradient));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.Forest.v("%s: onCreate", logTag);

        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());
        // Bound after setContentView so the layout views exist; ButterKnife uses
        // BaseActivity_ViewBinding or a subclass binding.
        ButterKnife.bind(this, getWindow().getDecorView());

        // May be null, because the base binding looks the toolbar up with findViewById instead of
        // requiring it.
        if (customToolbar != null) {
            setSupportActionBar(customToolbar);
        }

        setToolbarBackground(true);

        // Registered from onCreate to onDestroy, so the activity still receives events while it is
        // stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        Timber.Forest.v("%s: onDestroy", logTag);

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        Timber.Forest.v("%s: onPause", logTag);

        paused = true;

        super.onPause();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Only an exact MenuBuilder is matched. Reflection turns on icons in the overflow menu,
        // and a failure is only logged.
        if (menu.getClass().equals(MenuBuilder.class)) {
            try {
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (Exception e) {
                Timber.Forest.e(e);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        Timber.Forest.v("%s: onResume", logTag);

        super.onResume();

        paused = false;

        if (shouldRefresh) {
            q_2.a().c.execute(new m_2(5));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunnableEvent(NavigationEvent event) {
        // A sticky event runs once: the first activity to handle it marks it consumed and later
        // receivers skip it. A non-sticky event runs in every registered activity.
        if (!event.sticky || !event.consumed) {
            if (event.sticky)
                event.consumed = true;
            // context points to the receiving activity only while the action runs, and is cleared
            // afterwards.
            event.context = this;
            event.action.run();
            event.context = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        stopped = false;

        // Foreground detection
        if (AppLifecycleCallbacks.instance == null)
            AppLifecycleCallbacks.instance = new AppLifecycleCallbacks();
        // app is set in App.onCreate; starting any activity lifts suppressLaunch for good and
        // announces the app as visible.
        if (AppLifecycleCallbacks.instance.app != null) {
            AppLifecycleCallbacks.instance.app.suppressLaunch = false;
            ForegroundEvent event = new ForegroundEvent();
            event.visible = true;
            EventBus.getDefault().post(event);
        }
        // Drops any pending timer so that it cannot fire after the app has come back to the
        // foreground.
        if (AppLifecycleCallbacks.instance.timer != null) {
            AppLifecycleCallbacks.instance.timer.cancel();
            AppLifecycleCallbacks.instance.timer = null;
        }
    }

    @Override
    public void onStop() {
        stopped = true;

        super.onStop();
    }

    public void viewDisclaimer(View view) {
        startActivity(new Intent(this, DisclaimerActivity.class));
    }
}
