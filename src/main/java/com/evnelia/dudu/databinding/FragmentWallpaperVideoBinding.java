/*
 * Declares the three views a wallpaper video fragment layout exposes; they are fixed once in the
 * constructor and read by callers as public final fields.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentWallpaperVideoBinding extends ViewDataBinding {
    @NonNull public final View nullDataLayout;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final RecyclerView recyclerView;

    /**
     * Receives views the implementing binding has already located and cast; localFieldCount tells
     * the base class how many observable fields to track.
     */
    protected FragmentWallpaperVideoBinding(Object bindingComponent, View root, int localFieldCount, View nullDataLayout, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.nullDataLayout = nullDataLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
