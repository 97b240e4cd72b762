/*
 * Exposes a dialog layout's text views tvTitle, tvNotAllow and tvAllow and its EditText etContent
 * as final fields, each assigned once in the constructor. The static inflate method creates the
 * layout through DataBindingUtil without a parent and without attaching it, returning the concrete
 * subclass for that layout.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;

public abstract class DialogCreateRingBellBinding extends ViewDataBinding {
    @NonNull public final TextView tvTitle;
    @NonNull public final EditText etContent;
    @NonNull public final TextView tvNotAllow;
    @NonNull public final TextView tvAllow;

    protected DialogCreateRingBellBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, EditText etContent, TextView tvNotAllow, TextView tvAllow) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.etContent = etContent;
        this.tvNotAllow = tvNotAllow;
        this.tvAllow = tvAllow;
    }

    @NonNull
    public static DialogCreateRingBellBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_create_ring_bell, null, false);
    }
}
