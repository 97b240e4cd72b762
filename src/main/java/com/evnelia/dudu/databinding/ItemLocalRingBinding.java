/*
 * Abstract binding for the local ring item layout, holding a cover ImageView and three TextViews
 * for title, singer and duration. The subclass maps these four views from the inflated tree and
 * passes them in.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLocalRingBinding extends ViewDataBinding {
    @NonNull public final ImageView ivCover;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvSinger;
    @NonNull public final TextView tvDuration;

    protected ItemLocalRingBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivCover, TextView tvTitle, TextView tvSinger, TextView tvDuration) {
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvSinger = tvSinger;
        this.tvDuration = tvDuration;
    }
}
