// Stand-in for Dexter: checks permissions; missing ones are asked of Android through the activity (after a
// rationale when Android says one is due), and once the activity resumes from the request the listener gets which
// are granted, denied, or denied for good.
package com.karumi.dexter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Dexter implements PermissionToken {
    private static final int REQUEST_CODE = 42;

    private final Context context;
    private List<String> permissions = new ArrayList<>();
    private MultiplePermissionsListener listener;

    private Dexter(Context context) {
        this.context = context;
    }

    public static Dexter withContext(Context context) {
        return new Dexter(context);
    }

    public Dexter withPermissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
        return this;
    }

    public Dexter withListener(MultiplePermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    /** The listener is called on the checking thread (the main thread here). */
    public Dexter onSameThread() {
        return this;
    }

    public void check() {
        // From a context that is not an activity, this reports every missing permission as denied,
        // and denied for good, without asking. Dexter instead asks through its own activity from
        // any context.
        if (missing().isEmpty() || !(context instanceof Activity)) {
            report();
            return;
        }
        List<PermissionRequest> rationale = new ArrayList<>();
        for (String permission : missing()) {
            if (((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                rationale.add(new PermissionRequest(permission));
            }
        }
        if (!rationale.isEmpty()) {
            listener.onPermissionRationaleShouldBeShown(rationale, this);
        } else {
            continuePermissionRequest();
        }
    }

    @Override
    public void continuePermissionRequest() {
        Activity activity = (Activity) context;
        // The outcome is read again with checkSelfPermission when this activity next resumes, not
        // from onRequestPermissionsResult as in Dexter. If the activity is destroyed before it
        // resumes, the listener is never called.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    report();
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        activity.requestPermissions(missing().toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void cancelPermissionRequest() {
        report();
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void report() {
        MultiplePermissionsReport report = new MultiplePermissionsReport();
        List<String> missing = missing();
        for (String permission : permissions) {
            if (missing.contains(permission)) {
                report.denied.add(permission);
                if (!(context instanceof Activity) || !((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                    report.permanentlyDenied.add(permission);
                }
            }
        }
        listener.onPermissionsChecked(report);
    }
}
