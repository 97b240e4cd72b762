/*
 * Exposes the views of a dialog layout as final fields: the text views dearText, descText,
 * agreementText and notAllowButton, the CheckBox checkBox, the view allowButton and the
 * FrameLayout adContent. The subclass constructor sets each field once. The static inflate method
 * builds the layout through DataBindingUtil, which returns the matching subclass.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;

public abstract class DialogAgreementStrictModeBinding extends ViewDataBinding {
    @NonNull public final TextView dearText;
    @NonNull public final TextView descText;
    @NonNull public final TextView agreementText;
    @NonNull public final CheckBox checkBox;
    @NonNull public final View allowButton;
    @NonNull public final TextView notAllowButton;
    @NonNull public final FrameLayout adContent;

    protected DialogAgreementStrictModeBinding(Object bindingComponent, View root, int localFieldCount, TextView dearText, TextView descText, TextView agreementText, CheckBox checkBox, View allowButton, TextView notAllowButton, FrameLayout adContent) {
        super(bindingComponent, root, localFieldCount);
        this.dearText = dearText;
        this.descText = descText;
        this.agreementText = agreementText;
        this.checkBox = checkBox;
        this.allowButton = allowButton;
        this.notAllowButton = notAllowButton;
        this.adContent = adContent;
    }

    /**
     * Because the parent is null and attachToParent is false, the root comes back detached and its
     * own layout parameters are not resolved against any container. The caller must add it to a
     * window or view itself.
     */
    @NonNull
    public static DialogAgreementStrictModeBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_agreement_strict_mode, null, false);
    }
}
