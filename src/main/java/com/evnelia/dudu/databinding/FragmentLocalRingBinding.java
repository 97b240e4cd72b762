/*
 * Gives fragment code a typed handle to a single RecyclerView, stored in the field recycleView,
 * which the generated subclass supplies from its slot table.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentLocalRingBinding extends ViewDataBinding {
    @NonNull public final RecyclerView recycleView;

    protected FragmentLocalRingBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recycleView) {
        super(bindingComponent, root, localFieldCount);
        this.recycleView = recycleView;
    }
}
