/*
 * Creates the mobile-binding screen binding from an inflated view tree. mapBindings fills six
 * slots, the private constructor casts them into the base fields, attaches the title bar as a
 * contained binding and marks everything dirty. The title bar is local field 0, so bit 0 of
 * mDirtyFlags records its changes and bit 1 requests a full refresh. executeBindings clears the
 * flags and then drives the title bar's own pending work.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.cstsringtone.flow.R;

public class ActivityBindMobileBindingImpl extends ActivityBindMobileBinding {
    /**
     * Six slots: 0 root, 1 to 4 the id-matched views, 5 the title bar include.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The include tag inside the root (slot 0) becomes its own IncludeTitleBarBinding in slot
        // 5.
        sIncludes.setIncludes(0, new String[] {"include_title_bar"}, new int[] {5}, new int[] {R.layout.include_title_bar});
        sViewsWithIds.put(R.id.etPhone, 1);
        sViewsWithIds.put(R.id.etCode, 2);
        sViewsWithIds.put(R.id.btnSendCode, 3);
        sViewsWithIds.put(R.id.btnConfirm, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityBindMobileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityBindMobileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because the title bar is the single observed local
        // field.
        super(bindingComponent, root, 1, (IncludeTitleBarBinding) bindings[5], (EditText) bindings[1], (EditText) bindings[2], (TextView) bindings[3], (View) bindings[4]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Resets rather than ORs, so after this only bit 1 is set until a field change adds bit 0.
        synchronized (this) { mDirtyFlags = 0x2L; }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if either this binding's flags or the title bar's own flags are non-zero.
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title bar the same lifecycle owner, so both bindings stop and resume observing
        // together.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local fields are the included bindings, in slot order; fieldId 0 means any of their fields
        if (localFieldId >= 1 || fieldId != 0) return false;
        synchronized (this) { mDirtyFlags |= 1L << localFieldId; }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        executeBindingsOn(toolbar);
    }
}
