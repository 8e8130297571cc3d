// Stand-in for AndroidX AppCompat: the alert parameters a Builder fills (minified field names) and applies to the dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AlertController {
    public static class AlertParams {
        /** Context. */
        public final Context a;
        /** Message. */
        public CharSequence f;
        /** Positive button text and listener. */
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        /** Cancelable. */
        public boolean m = true;
        CharSequence title, negativeText;
        CharSequence[] items;
        DialogInterface.OnClickListener itemsListener;
        DialogInterface.OnDismissListener dismissListener;
        View view;
        DialogInterface.OnClickListener negativeListener;

        public AlertParams(Context context) {
            a = context;
        }

        void apply(AlertDialog dialog) {
            if (title != null) dialog.setTitle(title);
            if (items != null) {
                ListView list = new ListView(a);
                list.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, items));
                list.setOnItemClickListener((parent, item, position, id) -> {
                    if (itemsListener != null) itemsListener.onClick(dialog, position);
                    dialog.dismiss();
                });
                dialog.setView(list);
            } else if (view != null) {
                dialog.setView(view);
            }
            if (dismissListener != null) dialog.setOnDismissListener(dismissListener);
            if (f != null) dialog.setMessage(f);
            if (k != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, k, l);
            if (negativeText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
            dialog.setCancelable(m);
            dialog.setCanceledOnTouchOutside(m);
        }
    }
}
