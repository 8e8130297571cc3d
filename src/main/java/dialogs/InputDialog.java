/*
 * Builds a one-field dialog from constructor-given resources: onCreateView inflates the layout,
 * sets title, hint and input type, and wires Cancel to dismiss and Submit to submit. Subclasses
 * receive the text through onInput before the dialog is dismissed, and a caller may set
 * submitListener to react afterwards.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.dialogs.BaseDialog;

/**
 * Asks for one line of text. Submitting keeps the text (onInput), closes the dialog and runs the
 * submit listener.
 */
public abstract class InputDialog extends BaseDialog {

    public interface OnSubmitListener {
        void onSubmit();
    }

    public final int titleRes;
    public final int hintRes;
    public final int inputType;
    public OnSubmitListener submitListener;
    public EditText input;

    public InputDialog(int titleRes, int hintRes, int inputType) {
        this.titleRes = titleRes;
        this.hintRes = hintRes;
        this.inputType = inputType;
    }

    /**
     * Keeps the submitted, trimmed text.
     */
    public abstract void onInput(String text);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.input_dialog, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(titleRes);
        // input is only set here, so submit must not run before the view is created or it throws
        // NullPointerException.
        input = view.findViewById(R.id.input);
        input.setHint(hintRes);
        input.setInputType(inputType);
        view.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.submitButton).setOnClickListener(v -> submit());
        return view;
    }

    public void submit() {
        // Trimming keeps surrounding spaces from reaching onInput; an all-blank entry arrives as
        // the empty string, which onInput has to accept.
        onInput(input.getText().toString().trim());
        dismiss();
        if (submitListener != null) {
            submitListener.onSubmit();
        }
    }
}
