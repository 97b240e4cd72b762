/*
 * Base binding for a bottom sheet layout with four text views. The subclass finds them in the
 * inflated tree, and this constructor keeps them in public final fields in the order video, audio
 * and video, set, cancel.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;

public abstract class SetIncomeCallVideoBottomSheetDialogBinding extends ViewDataBinding {
    @NonNull public final TextView videoText;
    @NonNull public final TextView audioAndVideoText;
    @NonNull public final TextView setText;
    @NonNull public final TextView setCancelText;

    protected SetIncomeCallVideoBottomSheetDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView videoText, TextView audioAndVideoText, TextView setText, TextView setCancelText) {
        super(bindingComponent, root, localFieldCount);
        this.videoText = videoText;
        this.audioAndVideoText = audioAndVideoText;
        this.setText = setText;
        this.setCancelText = setCancelText;
    }

    @NonNull
    public static SetIncomeCallVideoBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller places the root view
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.set_income_call_video_bottom_sheet_dialog, null, false);
    }
}
