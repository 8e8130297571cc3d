// Stand-in for AndroidX AppCompat: the alert dialog (the platform AlertDialog) and its Builder, also under their minified member names.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    /** Minified setMessage. */
    public void f(CharSequence message) {
        setMessage(message);
    }

    /** Minified setButton(whichButton, text, listener). */
    public void e(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(whichButton, text, listener);
    }

    public static class Builder {
        /** The dialog's parameters, filled by the setters (minified field name). */
        public final AlertController.AlertParams a;

        public Builder(Context context) {
            a = new AlertController.AlertParams(context);
        }

        public Builder setTitle(int titleId) {
            a.title = a.a.getText(titleId);
            return this;
        }

        public Builder setView(View view) {
            a.view = view;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            a.items = items;
            a.itemsListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            a.dismissListener = listener;
            return this;
        }

        public Builder setMessage(int messageId) {
            a.f = a.a.getText(messageId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a.m = cancelable;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            a.k = a.a.getText(textId);
            a.l = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            a.negativeText = a.a.getText(textId);
            a.negativeListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(a.a);
            a.apply(dialog);
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /** Minified create(). */
        public AlertDialog a() {
            return create();
        }

        /** Minified setMessage(int). */
        public Builder b(int messageId) {
            return setMessage(messageId);
        }

        /** Minified setNegativeButton(int, listener). */
        public Builder c(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(textId, listener);
        }

        /** Minified setPositiveButton(int, listener). */
        public Builder d(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        /** Minified show(). */
        public AlertDialog e() {
            return show();
        }
    }
}
