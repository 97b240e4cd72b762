/*
 * Abstract binding for the set-charge dialog layout. It holds four option rows, each made of a
 * container view, an image and a text, plus an image named ivAd and cancel and confirm views. The
 * protected constructor only stores the views the concrete subclass passes in. The inflate method
 * builds the layout through DataBindingUtil, which returns that subclass.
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

public abstract class FragmentDialogSetChargeBinding extends ViewDataBinding {
    /**
     * The row containers are typed as plain View, so only View methods such as setOnClickListener
     * are available on them without a cast.
     */
    @NonNull public final View layoutCharge1;
    @NonNull public final ImageView ivCharge1;
    @NonNull public final TextView tvCharge1;
    @NonNull public final View layoutCharge2;
    @NonNull public final ImageView ivCharge2;
    @NonNull public final TextView tvCharge2;
    @NonNull public final View layoutCharge3;
    @NonNull public final ImageView ivCharge3;
    @NonNull public final TextView tvCharge3;
    @NonNull public final View layoutCharge4;
    @NonNull public final ImageView ivCharge4;
    @NonNull public final TextView tvCharge4;
    @NonNull public final ImageView ivAd;
    /**
     * btnCancel and btnSure are also plain View, and nothing in this binding attaches a listener
     * to either, so the caller must set the click handling.
     */
    @NonNull public final View btnCancel;
    @NonNull public final View btnSure;

    protected FragmentDialogSetChargeBinding(Object bindingComponent, View root, int localFieldCount, View layoutCharge1, ImageView ivCharge1, TextView tvCharge1, View layoutCharge2, ImageView ivCharge2, TextView tvCharge2, View layoutCharge3, ImageView ivCharge3, TextView tvCharge3, View layoutCharge4, ImageView ivCharge4, TextView tvCharge4, ImageView ivAd, View btnCancel, View btnSure) {
        super(bindingComponent, root, localFieldCount);
        this.layoutCharge1 = layoutCharge1;
        this.ivCharge1 = ivCharge1;
        this.tvCharge1 = tvCharge1;
        this.layoutCharge2 = layoutCharge2;
        this.ivCharge2 = ivCharge2;
        this.tvCharge2 = tvCharge2;
        this.layoutCharge3 = layoutCharge3;
        this.ivCharge3 = ivCharge3;
        this.tvCharge3 = tvCharge3;
        this.layoutCharge4 = layoutCharge4;
        this.ivCharge4 = ivCharge4;
        this.tvCharge4 = tvCharge4;
        this.ivAd = ivAd;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
    }

    @NonNull
    public static FragmentDialogSetChargeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root unattached, and its layout
        // params unresolved, until the caller adds it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_set_charge, null, false);
    }
}
