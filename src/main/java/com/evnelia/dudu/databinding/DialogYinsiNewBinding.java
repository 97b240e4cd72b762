/*
 * Abstract binding for R.layout.dialog_yinsi_new that exposes seven child views as public final
 * fields and offers a static inflate entry point.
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

public abstract class DialogYinsiNewBinding extends ViewDataBinding {
    @NonNull public final TextView dearText;
    @NonNull public final TextView descText;
    @NonNull public final TextView agreementText;
    /**
     * As a CheckBox, it lets callers read or change its checked state directly.
     */
    @NonNull public final CheckBox checkBox;
    @NonNull public final View allowLayout;
    @NonNull public final TextView notAllowText;
    /**
     * adContent is a FrameLayout, which is a ViewGroup, so callers can add child views to it at
     * run time.
     */
    @NonNull public final FrameLayout adContent;

    protected DialogYinsiNewBinding(Object bindingComponent, View root, int localFieldCount, TextView dearText, TextView descText, TextView agreementText, CheckBox checkBox, View allowLayout, TextView notAllowText, FrameLayout adContent) {
        super(bindingComponent, root, localFieldCount);
        this.dearText = dearText;
        this.descText = descText;
        this.agreementText = agreementText;
        this.checkBox = checkBox;
        this.allowLayout = allowLayout;
        this.notAllowText = notAllowText;
        this.adContent = adContent;
    }

    @NonNull
    public static DialogYinsiNewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false returns the root detached, so the caller must
        // attach it before it can be shown.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_yinsi_new, null, false);
    }
}
