/*
 * Base for notification styles: each subclass applies itself to a builder and names a template,
 * which addToBundle stores under the compat template key.
 */
package app.compat;

import android.os.Bundle;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;

public abstract class NotificationStyle {
    public NotificationBuilder builder;

    public abstract void applyTo(NotificationBuilderWithBuilderAccessor builder);

    public void addToBundle(Bundle bundle) {
        String templateClass = getTemplateName();
        // A null template name leaves the bundle unchanged.
        if (templateClass != null) {
            bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateClass);
        }
    }

    public abstract String getTemplateName();
}
