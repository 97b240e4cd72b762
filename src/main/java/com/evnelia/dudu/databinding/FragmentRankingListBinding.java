/*
 * Exposes a RecyclerView and a TextView from a list layout as final fields. The subclass passes
 * both in, and the base class takes the root view and the local field count.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRankingListBinding extends ViewDataBinding {
    @NonNull public final RecyclerView recycleView;
    @NonNull public final TextView titleBar;

    protected FragmentRankingListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recycleView, TextView titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.recycleView = recycleView;
        this.titleBar = titleBar;
    }
}
