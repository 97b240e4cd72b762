/*
 * Binds a layout whose root is a LinearLayout with four text views. The constructor collects them
 * in one tree walk and passes them to the base class in slot order 1 to 4. The layout has no
 * variables or observed fields, so binding work is only a dirty bit set by invalidateAll and
 * cleared by executeBindings.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cstsringtone.flow.R;

public class SetIncomeCallVideoBottomSheetDialogBindingImpl extends SetIncomeCallVideoBottomSheetDialogBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each id maps to the array slot the constructor reads. Swapping two numbers here would hand
     * the wrong view to a field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.videoText, 1);
        sViewsWithIds.put(R.id.audioAndVideoText, 2);
        sViewsWithIds.put(R.id.setText, 3);
        sViewsWithIds.put(R.id.setCancelText, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public SetIncomeCallVideoBottomSheetDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SetIncomeCallVideoBottomSheetDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag stores this binding on it.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks the binding dirty. requestRebind schedules executeBindings, and hasPendingBindings
        // stays true until then.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, because no view takes a bound value.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
