/*
 * Abstract binding for the set-timer dialog in which each of three views, a RecyclerView and two
 * TextViews, is exposed under two field names. The inflate method builds the layout through
 * DataBindingUtil, which returns the concrete subclass.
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

public abstract class FragmentDialogSetTimerBinding extends ViewDataBinding {
    /**
     * recyclerView, tvCancel and tvSure are aliases: the constructor gives each the same object as
     * rvTimer, btnCancel and btnConfirm, so a listener set through either name lands on the same
     * view.
     */
    @NonNull public final RecyclerView rvTimer;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView btnCancel;
    @NonNull public final TextView tvCancel;
    @NonNull public final TextView btnConfirm;
    @NonNull public final TextView tvSure;

    protected FragmentDialogSetTimerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvTimer, TextView btnCancel, TextView btnConfirm) {
        super(bindingComponent, root, localFieldCount);
        // The chained assignment stores one reference in both fields; neither field can change
        // afterwards because both are final.
        this.rvTimer = this.recyclerView = rvTimer;
        this.btnCancel = this.tvCancel = btnCancel;
        this.btnConfirm = this.tvSure = btnConfirm;
    }

    @NonNull
    public static FragmentDialogSetTimerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root unattached until the caller adds
        // it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_set_timer, null, false);
    }
}
