/*
 * Abstract binding for the ring-list dialog layout that exposes its RecyclerView as a public final
 * field. The inflate method builds the layout through DataBindingUtil, which returns the concrete
 * subclass that fills that field.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cstsringtone.flow.R;

public abstract class FragmentDialogRingListBinding extends ViewDataBinding {
    @NonNull public final RecyclerView rvRingList;

    protected FragmentDialogRingListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvRingList) {
        super(bindingComponent, root, localFieldCount);
        this.rvRingList = rvRingList;
    }

    @NonNull
    public static FragmentDialogRingListBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachToParent is false, so the root is not attached anywhere and
        // the caller must add it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_ring_list, null, false);
    }
}
