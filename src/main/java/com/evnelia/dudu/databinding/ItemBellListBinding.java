/*
 * Declares the five views of a bell list item: a cover image, three text views and a plain View in
 * iv, each fixed once in the constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBellListBinding extends ViewDataBinding {
    @NonNull public final ImageView ivCover;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvTips;
    @NonNull public final TextView tvBottomText;
    @NonNull public final View iv;

    /**
     * Parameters follow the slot order of the implementation's id table, ivCover first and iv
     * last.
     */
    protected ItemBellListBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivCover, TextView tvTitle, TextView tvTips, TextView tvBottomText, View iv) {
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvTips = tvTips;
        this.tvBottomText = tvBottomText;
        this.iv = iv;
    }
}
