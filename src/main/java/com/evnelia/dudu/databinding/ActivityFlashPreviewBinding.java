/*
 * Holds typed references for a preview screen: the included title bar as its own binding, a header
 * ShapeLinearLayout, an icon ImageView, name and description TextViews, a SwitchCompat and an open
 * view. The Impl subclass maps these from the layout and passes them to the protected constructor,
 * which only stores them.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;

public abstract class ActivityFlashPreviewBinding extends ViewDataBinding {
    /**
     * Typed as the bar's binding, so its own fields and pending bindings are reached through it
     * rather than through a view.
     */
    @NonNull public final IncludeTitleBarBinding toolbar;
    @NonNull public final ShapeLinearLayout layoutHeader;
    @NonNull public final ImageView ivIcon;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvDesc;
    @NonNull public final SwitchCompat switchFlash;
    @NonNull public final View btnOpen;

    protected ActivityFlashPreviewBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar, ShapeLinearLayout layoutHeader, ImageView ivIcon, TextView tvName, TextView tvDesc, SwitchCompat switchFlash, View btnOpen) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.layoutHeader = layoutHeader;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
        this.switchFlash = switchFlash;
        this.btnOpen = btnOpen;
    }
}
