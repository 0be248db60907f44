/*
 * Shows a non-cancelable text-edit dialog whose id, initial text, hint and tag come from arguments
 * built by newInstance, or from saved state after recreation. onCreate restores these fields, and
 * onCreateDialog then inflates the layout, applies hint and text, and wires a click handler on the
 * paste button plus OK and Cancel actions (codes 3, 0 and 1). onStart schedules action 4 on the
 * main thread. onSaveInstanceState stores the current edit text, and onDismiss hides the keyboard.
 */
package com.welsavex.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.welsavex.whiteborder.R;

import java.util.concurrent.TimeUnit;

public class DialogFactory extends CompatDialogFragment {
    public int id;
    public String data;
    public String tag;
    public String hint;
    public EditText editText;

    /**
     * The keys ID, DATA, hint and tag must match those read in onCreate and written in
     * onSaveInstanceState.
     */
    public static DialogFactory newInstance(int id, String data, String hint, String tag) {
        Bundle args = new Bundle();
        args.putInt("ID", id);
        args.putString("DATA", data);
        args.putString("hint", hint);
        args.putString("tag", tag);
        DialogFactory fragment = new DialogFactory();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs action 4 (keyboard up) after 180 ms. The subscription is bound to a scope that ends at
        // ON_PAUSE.
        Completion timer = Completion.timer(180L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
        LifecycleHolder binding = DimenUtils.bind(SettingsStore.from(this, LifecycleEvent.ON_PAUSE));
        EditDialogClickListener action = new EditDialogClickListener(this, 4);
        ScopeSource scope = binding.scope;
        try {
            timer.subscribe(new Wrapper(scope, action));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // Fatal errors propagate; others are reported and wrapped.
            ExceptionUtils.throwIfFatal(e);
            ErrorReporter.onError(e);
            // Wrapping in an unchecked NullPointerException lets any throwable leave onStart,
            // which declares none; the original stays reachable through getCause.
            NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            wrapped.initCause(e);
            throw wrapped;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ID", this.id);
        // Reads the live EditText, so editText must already be set by onCreateDialog; what the
        // user typed, not the original data, survives recreation.
        outState.putString("DATA", this.editText.getText().toString());
        outState.putString("hint", this.hint);
        outState.putString("tag", this.tag);
    }

    @Override
    public final Dialog onCreateDialog() {
        // Inflated with no parent because the view is handed to the dialog builder rather than
        // attached to a container.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.text_sticker_edit_dialog, null);

        TextInputLayout contentLayout = (TextInputLayout) view.findViewById(R.id.content_layout);
        // A null or empty hint keeps whatever hint the layout defines.
        if (!TextUtils.isEmpty(this.hint)) {
            contentLayout.setHint(this.hint);
        }
        this.editText = (EditText) view.findViewById(R.id.edit_text);
        this.editText.setText(this.data);
        // Selecting all on focus lets typing replace the preset text at once.
        this.editText.setSelectAllOnFocus(true);

        view.findViewById(R.id.paste_btn)
                .setOnClickListener(new ClickHandler(3, this));

        DialogBuilder builder = new DialogBuilder(requireContext());
        builder.params.view = view;
        builder.setPositiveButton(android.R.string.ok, new EditDialogClickListener(this, 0));
        builder.setNegativeButton(android.R.string.cancel, new EditDialogClickListener(this, 1));
        return builder.create();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DeviceUtils.hideKeyboard(requireActivity());
        super.onDismiss(dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over arguments, so after recreation DATA holds the edited
        // text. With neither bundle, the fields keep their defaults: id 0 and null strings.
        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        if (bundle != null) {
            this.id = bundle.getInt("ID");
            this.data = bundle.getString("DATA");
            this.hint = bundle.getString("hint");
            this.tag = bundle.getString("tag");
        }
        // Back presses and outside touches no longer cancel, so the dialog closes through its
        // buttons or a programmatic dismiss.
        setCancelable(false);
    }
}
