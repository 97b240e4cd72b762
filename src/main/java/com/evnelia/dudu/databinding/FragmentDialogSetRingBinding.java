/*
 * Abstract binding for the set-ring dialog layout. It holds four option rows, each a container
 * view, a check image and a label, plus an ivAd image and cancel and confirm text views. The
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

public abstract class FragmentDialogSetRingBinding extends ViewDataBinding {
    /**
     * Only the row containers are plain View; the check images and labels carry their own types,
     * so callers can set images and text without casts.
     */
    @NonNull public final View layoutOption1;
    @NonNull public final ImageView ivCheck1;
    @NonNull public final TextView tvOption1;
    @NonNull public final View layoutOption2;
    @NonNull public final ImageView ivCheck2;
    @NonNull public final TextView tvOption2;
    @NonNull public final View layoutOption3;
    @NonNull public final ImageView ivCheck3;
    @NonNull public final TextView tvOption3;
    @NonNull public final View layoutOption4;
    @NonNull public final ImageView ivCheck4;
    @NonNull public final TextView tvOption4;
    @NonNull public final ImageView ivAd;
    /**
     * The cancel and confirm controls here are TextViews, so their text can be set directly.
     */
    @NonNull public final TextView tvCancel;
    @NonNull public final TextView tvSure;

    protected FragmentDialogSetRingBinding(Object bindingComponent, View root, int localFieldCount, View layoutOption1, ImageView ivCheck1, TextView tvOption1, View layoutOption2, ImageView ivCheck2, TextView tvOption2, View layoutOption3, ImageView ivCheck3, TextView tvOption3, View layoutOption4, ImageView ivCheck4, TextView tvOption4, ImageView ivAd, TextView tvCancel, TextView tvSure) {
        super(bindingComponent, root, localFieldCount);
        this.layoutOption1 = layoutOption1;
        this.ivCheck1 = ivCheck1;
        this.tvOption1 = tvOption1;
        this.layoutOption2 = layoutOption2;
        this.ivCheck2 = ivCheck2;
        this.tvOption2 = tvOption2;
        this.layoutOption3 = layoutOption3;
        this.ivCheck3 = ivCheck3;
        this.tvOption3 = tvOption3;
        this.layoutOption4 = layoutOption4;
        this.ivCheck4 = ivCheck4;
        this.tvOption4 = tvOption4;
        this.ivAd = ivAd;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
    }

    @NonNull
    public static FragmentDialogSetRingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root unattached until the caller adds
        // it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_set_ring, null, false);
    }
}
