/*
 * Binds the recording screen's layout, which has no includes and no binding expressions.
 * mapBindings fills 15 slots, with the root LinearLayout at 0 and the fourteen id-tagged views at
 * 1 to 14, and the constructor casts each into ActivityRecordBinding's fields in slot order.
 * mDirtyFlags only marks that a pass was requested; executeBindings clears it and has no views to
 * update.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cstsringtone.flow.R;
import com.evnelia.dudu.ui.record.WaveView;

public class ActivityRecordBindingImpl extends ActivityRecordBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings resolves views by id
     * alone.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvRecordTitle, 2);
        sViewsWithIds.put(R.id.tvState, 3);
        sViewsWithIds.put(R.id.waveView, 4);
        sViewsWithIds.put(R.id.tvStartTip, 5);
        sViewsWithIds.put(R.id.ivStart, 6);
        sViewsWithIds.put(R.id.layoutRecording, 7);
        sViewsWithIds.put(R.id.ivRecord, 8);
        sViewsWithIds.put(R.id.layoutRecordActions, 9);
        sViewsWithIds.put(R.id.ivListen, 10);
        sViewsWithIds.put(R.id.tvListen, 11);
        sViewsWithIds.put(R.id.tvRerecord, 12);
        sViewsWithIds.put(R.id.ivSave, 13);
        sViewsWithIds.put(R.id.tvSave, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (WaveView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6], (View) bindings[7], (ImageView) bindings[8], (View) bindings[9], (ImageView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (ImageView) bindings[13], (TextView) bindings[14]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the only flag used; there is no child binding to invalidate.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock its writers take, and there is no child to consult.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notice never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass: the fields are only references and are not written
        // here.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
