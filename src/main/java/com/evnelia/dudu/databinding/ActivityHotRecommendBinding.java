/*
 * Holds typed references for a list screen: the included title bar binding, a SmartRefreshLayout
 * and a RecyclerView. The Impl subclass maps these from the layout and passes them to the
 * protected constructor, which only stores them.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityHotRecommendBinding extends ViewDataBinding {
    @NonNull public final IncludeTitleBarBinding toolbar;
    @NonNull public final SmartRefreshLayout smartRefresh;
    @NonNull public final RecyclerView recyclerView;

    protected ActivityHotRecommendBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar, SmartRefreshLayout smartRefresh, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.smartRefresh = smartRefresh;
        this.recyclerView = recyclerView;
    }
}
