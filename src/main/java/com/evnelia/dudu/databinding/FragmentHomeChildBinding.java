/*
 * Abstract binding for a layout holding a RecyclerTabLayout and a ViewPager, stored as public
 * final fields by the protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evnelia.dudu.ui.home.RecyclerTabLayout;

public abstract class FragmentHomeChildBinding extends ViewDataBinding {
    @NonNull public final RecyclerTabLayout tabLayout;
    @NonNull public final ViewPager viewPager2;

    protected FragmentHomeChildBinding(Object bindingComponent, View root, int localFieldCount, RecyclerTabLayout tabLayout, ViewPager viewPager2) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }
}
