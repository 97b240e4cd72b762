/*
 * Gives typed access to a dialog layout's ImageView ivIcon, text view tvContent and view llSure,
 * each set once by the subclass constructor. The static inflate method builds the layout through
 * DataBindingUtil with no parent and no attachment, so the caller must place the root.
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

public abstract class DialogDiscountExpiresBinding extends ViewDataBinding {
    @NonNull public final ImageView ivIcon;
    @NonNull public final TextView tvContent;
    @NonNull public final View llSure;

    protected DialogDiscountExpiresBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon, TextView tvContent, View llSure) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.llSure = llSure;
    }

    @NonNull
    public static DialogDiscountExpiresBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_discount_expires, null, false);
    }
}
