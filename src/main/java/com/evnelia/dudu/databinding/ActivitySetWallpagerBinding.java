/*
 * Holds final references to the included title bar binding, the llSet view and the ivAd image. The
 * Impl subclass supplies all three once, at construction.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySetWallpagerBinding extends ViewDataBinding {
    @NonNull public final IncludeTitleBarBinding toolbar;
    @NonNull public final View llSet;
    @NonNull public final ImageView ivAd;

    /**
     * Receives the title bar binding from slot 3 and the two views from slots 1 and 2.
     */
    protected ActivitySetWallpagerBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar, View llSet, ImageView ivAd) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.llSet = llSet;
        this.ivAd = ivAd;
    }
}
