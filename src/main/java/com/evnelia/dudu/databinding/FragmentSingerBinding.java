/*
 * Exposes an included title-bar binding, a SmartRefreshLayout and a RecyclerView. The constructor
 * assigns its one refresh-layout argument to both refreshLayout and refreshView. The two fields
 * therefore always hold the same instance, and a call through either one acts on the same view.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSingerBinding extends ViewDataBinding {
    @NonNull public final IncludeTitleBarBinding includeTitle;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final SmartRefreshLayout refreshView;
    @NonNull public final RecyclerView recyclerView;

    protected FragmentSingerBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding includeTitle, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.includeTitle = includeTitle;
        this.refreshLayout = this.refreshView = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
