/*
 * Gives typed access to a dialog layout's text view tvContent and clickable view stvOk, which the
 * constructor sets once. The static inflate call builds that layout with no parent and does not
 * attach it, so placing the root is the caller's job.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;

public abstract class DialogAudioSavePermissionBinding extends ViewDataBinding {
    @NonNull public final TextView tvContent;
    @NonNull public final View stvOk;

    protected DialogAudioSavePermissionBinding(Object bindingComponent, View root, int localFieldCount, TextView tvContent, View stvOk) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
        this.stvOk = stvOk;
    }

    @NonNull
    public static DialogAudioSavePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_audio_save_permission, null, false);
    }
}
