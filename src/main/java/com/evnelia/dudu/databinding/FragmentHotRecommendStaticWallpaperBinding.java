/*
 * Holds typed references to three views of one layout: an empty-state View, a SmartRefreshLayout
 * and a RecyclerView. Fragment code can then use these fields directly. The generated subclass
 * looks each view up once and passes it into the constructor, in that order.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHotRecommendStaticWallpaperBinding extends ViewDataBinding {
    @NonNull public final View emptyView;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final RecyclerView recyclerView;

    protected FragmentHotRecommendStaticWallpaperBinding(Object bindingComponent, View root, int localFieldCount, View emptyView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
