/*
 * Holds typed references to the views of a screen with an included title bar, two text labels each
 * paired with a line view, and a ViewPager2. The Impl subclass finds these views in the inflated
 * layout and passes them to the protected constructor, which only stores them.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityFavoriteBinding extends ViewDataBinding {
    /**
     * Typed as the title bar's own binding rather than a view, so the bar's fields and pending
     * bindings are reached through it.
     */
    @NonNull public final IncludeTitleBarBinding toolbar;
    @NonNull public final TextView ringText;
    @NonNull public final View tvRingLine;
    @NonNull public final TextView videoText;
    @NonNull public final View tvVideoLine;
    @NonNull public final ViewPager2 viewPager;

    protected ActivityFavoriteBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar, TextView ringText, View tvRingLine, TextView videoText, View tvVideoLine, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.ringText = ringText;
        this.tvRingLine = tvRingLine;
        this.videoText = videoText;
        this.tvVideoLine = tvVideoLine;
        this.viewPager = viewPager;
    }
}
