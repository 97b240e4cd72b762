/*
 * Abstract binding for a pager page layout holding a SmartRefreshLayout and a RecyclerView, stored
 * as public final fields by the protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHomeVpBinding extends ViewDataBinding {
    @NonNull public final SmartRefreshLayout smartRefresh;
    @NonNull public final RecyclerView recyclerView;

    protected FragmentHomeVpBinding(Object bindingComponent, View root, int localFieldCount, SmartRefreshLayout smartRefresh, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.smartRefresh = smartRefresh;
        this.recyclerView = recyclerView;
    }
}
