/*
 * Abstract binding for the bottom-sheet entry layout, holding two ImageViews, ivIcon and ivAd,
 * with a TextView, tvName, between them. The subclass maps these views from the inflated tree.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMoreSheetBinding extends ViewDataBinding {
    @NonNull public final ImageView ivIcon;
    @NonNull public final TextView tvName;
    @NonNull public final ImageView ivAd;

    protected ItemMoreSheetBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon, TextView tvName, ImageView ivAd) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.ivAd = ivAd;
    }
}
