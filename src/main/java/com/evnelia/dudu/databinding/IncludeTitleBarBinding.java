/*
 * Exposes the title bar include's four distinct views under several field names each, so code
 * written against any of those names reaches the same view object.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeTitleBarBinding extends ViewDataBinding {
    @NonNull public final View vStatusBar;
    @NonNull public final View h;
    @NonNull public final ImageView ivBack;
    @NonNull public final ImageView backImage;
    @NonNull public final ImageView backButton;
    @NonNull public final ImageView backIcon;
    @NonNull public final ImageView backView;
    @NonNull public final ImageView ivTitle;
    @NonNull public final ImageView b;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView titleText;
    @NonNull public final TextView titleView;
    @NonNull public final TextView g;
    @NonNull public final TextView tvRight;

    protected IncludeTitleBarBinding(Object bindingComponent, View root, int localFieldCount, View vStatusBar, ImageView ivBack, TextView tvTitle, TextView tvRight) {
        super(bindingComponent, root, localFieldCount);
        // Chained assignment runs right to left, so vStatusBar and h refer to the same View.
        this.vStatusBar = this.h = vStatusBar;
        // All seven ImageView fields point to the single ivBack argument, so a change made through
        // any one name shows through all of them.
        this.ivBack = this.backImage = this.backButton = this.backIcon = this.backView = this.ivTitle = this.b = ivBack;
        // Four TextView fields share the tvTitle argument; tvRight stays separate.
        this.tvTitle = this.titleText = this.titleView = this.g = tvTitle;
        this.tvRight = tvRight;
    }
}
