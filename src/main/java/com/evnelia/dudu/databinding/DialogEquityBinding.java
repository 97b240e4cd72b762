/*
 * Exposes a dialog layout's ImageView closeImage, view equityLayout and text view vipText as final
 * fields, set once by the subclass constructor. The static inflate method creates the layout
 * through DataBindingUtil, detached and with no parent, and returns the matching subclass.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;

public abstract class DialogEquityBinding extends ViewDataBinding {
    @NonNull public final ImageView closeImage;
    @NonNull public final View equityLayout;
    @NonNull public final TextView vipText;

    protected DialogEquityBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeImage, View equityLayout, TextView vipText) {
        super(bindingComponent, root, localFieldCount);
        this.closeImage = closeImage;
        this.equityLayout = equityLayout;
        this.vipText = vipText;
    }

    @NonNull
    public static DialogEquityBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_equity, null, false);
    }
}
