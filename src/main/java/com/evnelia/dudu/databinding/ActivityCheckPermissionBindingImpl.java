/*
 * Creates the permission check binding from an inflated view tree without includes or observed
 * fields. mapBindings fills eleven slots, the root plus ten id-matched views, and the private
 * constructor casts them in slot order into the base fields. mDirtyFlags holds only the
 * full-refresh bit, and executeBindings simply clears it, since no view has a bound value to
 * update.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cstsringtone.flow.R;

public class ActivityCheckPermissionBindingImpl extends ActivityCheckPermissionBinding {
    /**
     * Null: the layout has no include tags, so mapBindings binds no nested layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot; slot order must match the cast order in the private
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flBasePermission, 1);
        sViewsWithIds.put(R.id.ivBasePermission, 2);
        sViewsWithIds.put(R.id.flSystemSetting, 3);
        sViewsWithIds.put(R.id.ivSystemSetting, 4);
        sViewsWithIds.put(R.id.flFloatWindow, 5);
        sViewsWithIds.put(R.id.ivFloatWindow, 6);
        sViewsWithIds.put(R.id.flBackgroundPopup, 7);
        sViewsWithIds.put(R.id.ivBackgroundPopup, 8);
        sViewsWithIds.put(R.id.flLockscreen, 9);
        sViewsWithIds.put(R.id.flAutoStart, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityCheckPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 root and 1 to 10 for the ids above, so the count stays one above the
        // highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityCheckPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields; each cast must match the view type at that slot, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[2], (FrameLayout) bindings[3], (ImageView) bindings[4], (FrameLayout) bindings[5], (ImageView) bindings[6], (FrameLayout) bindings[7], (ImageView) bindings[8], (FrameLayout) bindings[9], (FrameLayout) bindings[10]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the full-refresh bit here because no local field claims it.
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
        // Nothing is observed, so no change is ever tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
