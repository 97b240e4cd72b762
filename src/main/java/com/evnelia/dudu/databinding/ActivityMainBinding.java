/*
 * Holds references to the main screen's ViewPager2 and TabLayout, stored as given by the Impl
 * subclass after it maps the layout.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final TabLayout tabLayout;

    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, ViewPager2 viewPager, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
