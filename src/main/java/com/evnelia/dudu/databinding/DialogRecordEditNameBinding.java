/*
 * Abstract binding for R.layout.dialog_record_edit_name that exposes a text field and two buttons.
 * Callers inflate it through the static method, then wire the buttons and read the field.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;

public abstract class DialogRecordEditNameBinding extends ViewDataBinding {
    /**
     * Typed as EditText so its text can be read or set without a cast; the two buttons below are
     * plain Views.
     */
    @NonNull public final EditText editContext;
    @NonNull public final View cancelButton;
    @NonNull public final View okButton;

    protected DialogRecordEditNameBinding(Object bindingComponent, View root, int localFieldCount, EditText editContext, View cancelButton, View okButton) {
        super(bindingComponent, root, localFieldCount);
        this.editContext = editContext;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
    }

    @NonNull
    public static DialogRecordEditNameBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_record_edit_name, null, false);
    }
}
