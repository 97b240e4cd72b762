/*
 * Exposes a TabLayout and a classic ViewPager, not a ViewPager2, as final fields assigned once by
 * the protected constructor. Pager code here therefore works with the PagerAdapter API.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentClassifyBinding extends ViewDataBinding {
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager viewPager;

    protected FragmentClassifyBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
