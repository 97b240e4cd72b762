/*
 * Exposes a fragment layout's toolbar, tab strip, ViewPager2 pager and empty-data view as final
 * fields, each set once by the subclass constructor. The toolbar and empty-data view are typed
 * only as View, so only View methods are available on them without a cast.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentBaseToolbarViewPagerBinding extends ViewDataBinding {
    @NonNull public final View toolbar;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final View nullDataLayout;

    protected FragmentBaseToolbarViewPagerBinding(Object bindingComponent, View root, int localFieldCount, View toolbar, TabLayout tabLayout, ViewPager2 viewPager, View nullDataLayout) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.nullDataLayout = nullDataLayout;
    }
}
