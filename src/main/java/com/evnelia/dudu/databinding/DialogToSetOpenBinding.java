/*
 * Abstract binding for R.layout.dialog_to_set_open that exposes a text view and two buttons,
 * obtained through the static inflate.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;

public abstract class DialogToSetOpenBinding extends ViewDataBinding {
    /**
     * permissionText is a TextView, so callers can set its message directly; cancelButton and
     * sureButton are plain Views.
     */
    @NonNull public final TextView permissionText;
    @NonNull public final View cancelButton;
    @NonNull public final View sureButton;

    protected DialogToSetOpenBinding(Object bindingComponent, View root, int localFieldCount, TextView permissionText, View cancelButton, View sureButton) {
        super(bindingComponent, root, localFieldCount);
        this.permissionText = permissionText;
        this.cancelButton = cancelButton;
        this.sureButton = sureButton;
    }

    @NonNull
    public static DialogToSetOpenBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and attachToParent false return the root unattached.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_to_set_open, null, false);
    }
}
