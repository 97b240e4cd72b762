/*
 * Base binding for a bottom sheet layout with a list and a cancel text view. Subclasses pass the
 * two views they find in the inflated tree to the constructor, which stores them in public final
 * fields.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cstsringtone.flow.R;

public abstract class MoreBottomSheetDialogBinding extends ViewDataBinding {
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView cancelText;

    protected MoreBottomSheetDialogBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextView cancelText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.cancelText = cancelText;
    }

    @NonNull
    public static MoreBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // where it is needed.
        return DataBindingUtil.inflate(inflater, R.layout.more_bottom_sheet_dialog, null, false);
    }
}
