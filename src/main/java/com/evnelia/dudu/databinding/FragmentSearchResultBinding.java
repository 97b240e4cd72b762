/*
 * Holds public final references to two TextViews and a ViewPager2 that a subclass passes in, after
 * ViewDataBinding is set up with the component, root and observed-field count.
 */
package com.evnelia.dudu.databinding;

import androidx.annotation.NonNull;

public abstract class FragmentSearchResultBinding extends androidx.databinding.ViewDataBinding {

    /**
     * tvRing and tvVideo share a type, so only their position tells them apart.
     */
    protected FragmentSearchResultBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView tvRing
        , android.widget.TextView tvVideo
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRing = tvRing;
        this.tvVideo = tvVideo;
        this.viewPager = viewPager;
    }

    @NonNull
    public final android.widget.TextView tvRing;
    @NonNull
    public final android.widget.TextView tvVideo;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
}
