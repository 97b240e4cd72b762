/*
 * Exposes a TabLayout and a ViewPager2 from the layout as final fields, assigned once through the
 * protected constructor. The class adds no behavior beyond ViewDataBinding.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentCallVideoBinding extends ViewDataBinding {
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;

    protected FragmentCallVideoBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
