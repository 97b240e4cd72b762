/*
 * Exposes the RecyclerView of a list dialog layout as a final field and inflates that layout
 * through DataBindingUtil, detached and with no parent. Nothing here sets an adapter or a layout
 * manager on the RecyclerView.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cstsringtone.flow.R;

public abstract class DialogCommonListBinding extends ViewDataBinding {
    @NonNull public final RecyclerView recyclerView;

    protected DialogCommonListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static DialogCommonListBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_common_list, null, false);
    }
}
