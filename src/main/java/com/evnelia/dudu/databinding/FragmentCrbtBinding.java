/*
 * Exposes a title TextView, a RecyclerTabLayout and a pager as final fields set by the protected
 * constructor. Despite its name, viewPager2 holds a classic androidx ViewPager, not a ViewPager2.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evnelia.dudu.ui.home.RecyclerTabLayout;

public abstract class FragmentCrbtBinding extends ViewDataBinding {
    @NonNull public final TextView titleText;
    @NonNull public final RecyclerTabLayout recyclerTabs;
    @NonNull public final ViewPager viewPager2;

    protected FragmentCrbtBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, RecyclerTabLayout recyclerTabs, ViewPager viewPager2) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.recyclerTabs = recyclerTabs;
        this.viewPager2 = viewPager2;
    }
}
