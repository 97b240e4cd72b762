/*
 * Holds final references to a view with id rootLayout, the included title bar binding, a
 * SmartRefreshLayout and a RecyclerView. The Impl subclass supplies them once and they never
 * change afterwards.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySingerSongBinding extends ViewDataBinding {
    @NonNull public final View rootLayout;
    @NonNull public final IncludeTitleBarBinding includeTitleBar;
    @NonNull public final SmartRefreshLayout fragmentSmartRefresh;
    @NonNull public final RecyclerView recyclerView;

    /**
     * Parameter order differs from slot order: the Impl passes slot 1, then the include from slot
     * 4, then slots 2 and 3.
     */
    protected ActivitySingerSongBinding(Object bindingComponent, View root, int localFieldCount, View rootLayout, IncludeTitleBarBinding includeTitleBar, SmartRefreshLayout fragmentSmartRefresh, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.includeTitleBar = includeTitleBar;
        this.fragmentSmartRefresh = fragmentSmartRefresh;
        this.recyclerView = recyclerView;
    }
}
