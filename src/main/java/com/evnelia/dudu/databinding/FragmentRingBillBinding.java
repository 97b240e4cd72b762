/*
 * Wraps a layout whose only view exposed here is a RecyclerView, handed in by the generated
 * subclass and kept in a final field.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRingBillBinding extends ViewDataBinding {
    @NonNull public final RecyclerView recyclerView;

    protected FragmentRingBillBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
