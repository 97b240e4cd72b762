/*
 * Abstract binding for the favourite-video screen layout that exposes a SmartRefreshLayout and a
 * RecyclerView as public final fields. The protected constructor stores them exactly as the
 * concrete subclass passes them.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFavoriteVideoBinding extends ViewDataBinding {
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final RecyclerView recycleView;

    protected FragmentFavoriteVideoBinding(Object bindingComponent, View root, int localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recycleView) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recycleView = recycleView;
    }
}
