/*
 * Abstract binding for the home screen layout. It holds seven plain views, a RecyclerTabLayout and
 * a ViewPager, all public final fields set once by the protected constructor from what the
 * concrete subclass passes.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evnelia.dudu.ui.home.RecyclerTabLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    /**
     * These seven are typed only as View, so only View methods such as setOnClickListener are
     * available on them without a cast.
     */
    @NonNull public final View searchView;
    @NonNull public final View singerView;
    @NonNull public final View themeView;
    @NonNull public final View songTagView;
    @NonNull public final View songListOneView;
    @NonNull public final View songListTwoView;
    @NonNull public final View songListThreeView;
    @NonNull public final RecyclerTabLayout tabLayout;
    /**
     * Typed as androidx ViewPager, so the adapter given to it must be a ViewPager adapter.
     */
    @NonNull public final ViewPager viewPager2;

    protected FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount, View searchView, View singerView, View themeView, View songTagView, View songListOneView, View songListTwoView, View songListThreeView, RecyclerTabLayout tabLayout, ViewPager viewPager2) {
        super(bindingComponent, root, localFieldCount);
        this.searchView = searchView;
        this.singerView = singerView;
        this.themeView = themeView;
        this.songTagView = songTagView;
        this.songListOneView = songListOneView;
        this.songListTwoView = songListTwoView;
        this.songListThreeView = songListThreeView;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }
}
