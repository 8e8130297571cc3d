// Stand-in for AndroidX AppCompat: a menu item action that opens the share chooser for the set intent (menu XML: android:actionProviderClass).
package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;
import android.view.ActionProvider;
import android.view.View;

public class ShareActionProvider extends ActionProvider {
    private final Context context;
    private Intent shareIntent;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public void setShareIntent(Intent shareIntent) {
        this.shareIntent = shareIntent;
    }

    @Override
    public View onCreateActionView() {
        // Gives no view, unlike AppCompat, whose provider returns a chooser view listing the share
        // targets.
        return null;
    }

    @Override
    public boolean onPerformDefaultAction() {
        if (shareIntent == null) return false;
        context.startActivity(Intent.createChooser(shareIntent, null));
        return true;
    }
}
