/*
 * Abstract binding for R.layout.dialog_yinsi_confirm that exposes a title text view and two
 * buttons, obtained through the static inflate.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;

public abstract class DialogYinsiConfirmBinding extends ViewDataBinding {
    /**
     * titleText is a TextView, so its text can be set directly; allowButton and notAllowButton are
     * plain Views.
     */
    @NonNull public final TextView titleText;
    @NonNull public final View allowButton;
    @NonNull public final View notAllowButton;

    protected DialogYinsiConfirmBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, View allowButton, View notAllowButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.allowButton = allowButton;
        this.notAllowButton = notAllowButton;
    }

    @NonNull
    public static DialogYinsiConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns the root detached: the parent is null and attachToParent is false.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_yinsi_confirm, null, false);
    }
}
