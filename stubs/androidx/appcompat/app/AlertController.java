// Stand-in for AndroidX AppCompat: the alert parameters a Builder fills and applies to the dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AlertController {
    public static class AlertParams {
        /** Context. */
        public final Context mContext;
        /** Message. */
        public CharSequence mMessage;
        /** Positive button text and listener. */
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        /** Cancelable. */
        public boolean mCancelable = true;
        CharSequence title, negativeText;
        CharSequence[] items;
        DialogInterface.OnClickListener itemsListener;
        DialogInterface.OnDismissListener dismissListener;
        View view;
        DialogInterface.OnClickListener negativeListener;

        public AlertParams(Context context) {
            mContext = context;
        }

        /**
         * AppCompat's apply also sets the icon, a custom title view and the neutral button, and
         * builds the item list in its own layout. Here the items become a plain ListView set as
         * the dialog's view.
         */
        void apply(AlertDialog dialog) {
            if (title != null) dialog.setTitle(title);
            if (items != null) {
                ListView list = new ListView(mContext);
                list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, items));
                list.setOnItemClickListener((parent, item, position, id) -> {
                    if (itemsListener != null) itemsListener.onClick(dialog, position);
                    dialog.dismiss();
                });
                dialog.setView(list);
            } else if (view != null) {
                dialog.setView(view);
            }
            if (dismissListener != null) dialog.setOnDismissListener(dismissListener);
            if (mMessage != null) dialog.setMessage(mMessage);
            if (mPositiveButtonText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener);
            if (negativeText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
        }
    }
}
