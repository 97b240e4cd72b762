/*
 * Holds final references to the downloads screen's views: the included title bar's binding and a
 * RecyclerView. A subclass constructor sets them once from the mapped view slots.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityDownloadRingBinding extends ViewDataBinding {
    @NonNull public final IncludeTitleBarBinding toolbar;
    @NonNull public final RecyclerView recycleView;

    protected ActivityDownloadRingBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar, RecyclerView recycleView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recycleView = recycleView;
    }
}
