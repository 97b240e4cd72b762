/*
 * Abstract binding for the favourite-ring screen layout. It holds a play-all view, a play-mode
 * image, a SmartRefreshLayout and a RecyclerView, each stored by the protected constructor exactly
 * as the concrete subclass passes it.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFavoriteRingBinding extends ViewDataBinding {
    @NonNull public final View btnPlayAll;
    /**
     * Typed as ImageView, so methods such as setImageResource can be called on it without a cast.
     */
    @NonNull public final ImageView btnPlayMode;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final RecyclerView recycleView;

    protected FragmentFavoriteRingBinding(Object bindingComponent, View root, int localFieldCount, View btnPlayAll, ImageView btnPlayMode, SmartRefreshLayout refreshLayout, RecyclerView recycleView) {
        super(bindingComponent, root, localFieldCount);
        this.btnPlayAll = btnPlayAll;
        this.btnPlayMode = btnPlayMode;
        this.refreshLayout = refreshLayout;
        this.recycleView = recycleView;
    }
}
