/*
 * Holds final references to a ViewPager2, an ImageView ivBack and five plain Views: three buttons
 * and two ad-related views by id. The Impl subclass supplies them once.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityVideoBrowseBinding extends ViewDataBinding {
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final ImageView ivBack;
    @NonNull public final View butVideoBrowseCollect;
    @NonNull public final View butVideoBrowseDownload;
    @NonNull public final View butVideoBrowseWallpaper;
    @NonNull public final View adIconLayout;
    @NonNull public final View adIcon;

    /**
     * Parameters follow slots 1 to 7 of the Impl's id map in order. Reordering them without the
     * casts in the Impl would give fields the wrong views.
     */
    protected ActivityVideoBrowseBinding(Object bindingComponent, View root, int localFieldCount, ViewPager2 viewPager, ImageView ivBack, View butVideoBrowseCollect, View butVideoBrowseDownload, View butVideoBrowseWallpaper, View adIconLayout, View adIcon) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.ivBack = ivBack;
        this.butVideoBrowseCollect = butVideoBrowseCollect;
        this.butVideoBrowseDownload = butVideoBrowseDownload;
        this.butVideoBrowseWallpaper = butVideoBrowseWallpaper;
        this.adIconLayout = adIconLayout;
        this.adIcon = adIcon;
    }
}
