/*
 * Declares fourteen final handles for a recording screen, among them a WaveView and two areas
 * typed only as View (layoutRecording and layoutRecordActions). There is no nested binding, so
 * every handle is a view that the subclass finds by id and passes to the protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evnelia.dudu.ui.record.WaveView;

public abstract class ActivityRecordBinding extends ViewDataBinding {
    @NonNull public final ImageView ivBack;
    @NonNull public final TextView tvRecordTitle;
    @NonNull public final TextView tvState;
    @NonNull public final WaveView waveView;
    @NonNull public final TextView tvStartTip;
    @NonNull public final ImageView ivStart;
    /**
     * Typed as View, so a caller that needs container methods has to cast it.
     */
    @NonNull public final View layoutRecording;
    @NonNull public final ImageView ivRecord;
    @NonNull public final View layoutRecordActions;
    @NonNull public final ImageView ivListen;
    @NonNull public final TextView tvListen;
    @NonNull public final TextView tvRerecord;
    @NonNull public final ImageView ivSave;
    @NonNull public final TextView tvSave;

    /**
     * The order of the parameters is the order of the fields, and ActivityRecordBindingImpl passes
     * slots 1 to 14 in that same sequence.
     */
    protected ActivityRecordBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack, TextView tvRecordTitle, TextView tvState, WaveView waveView, TextView tvStartTip, ImageView ivStart, View layoutRecording, ImageView ivRecord, View layoutRecordActions, ImageView ivListen, TextView tvListen, TextView tvRerecord, ImageView ivSave, TextView tvSave) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvRecordTitle = tvRecordTitle;
        this.tvState = tvState;
        this.waveView = waveView;
        this.tvStartTip = tvStartTip;
        this.ivStart = ivStart;
        this.layoutRecording = layoutRecording;
        this.ivRecord = ivRecord;
        this.layoutRecordActions = layoutRecordActions;
        this.ivListen = ivListen;
        this.tvListen = tvListen;
        this.tvRerecord = tvRerecord;
        this.ivSave = ivSave;
        this.tvSave = tvSave;
    }
}
