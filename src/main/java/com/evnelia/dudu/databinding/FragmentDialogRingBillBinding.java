/*
 * Exposes an ImageView, a TextView, a RecyclerView and a plain View from the
 * fragment_dialog_ring_bill layout as final fields, and inflates that layout through
 * DataBindingUtil. inflate looks up the binding class registered for the layout, so the returned
 * object is a concrete subclass whose constructor filled these fields.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cstsringtone.flow.R;

public abstract class FragmentDialogRingBillBinding extends ViewDataBinding {
    @NonNull public final ImageView ivTimerSwitch;
    @NonNull public final TextView tvTimerState;
    @NonNull public final RecyclerView rvRingBill;
    @NonNull public final View btnCreateBill;

    protected FragmentDialogRingBillBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivTimerSwitch, TextView tvTimerState, RecyclerView rvRingBill, View btnCreateBill) {
        super(bindingComponent, root, localFieldCount);
        this.ivTimerSwitch = ivTimerSwitch;
        this.tvTimerState = tvTimerState;
        this.rvRingBill = rvRingBill;
        this.btnCreateBill = btnCreateBill;
    }

    @NonNull
    public static FragmentDialogRingBillBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_ring_bill, null, false);
    }
}
