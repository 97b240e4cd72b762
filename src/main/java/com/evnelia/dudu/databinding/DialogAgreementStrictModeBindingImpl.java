/*
 * Fills the dialog binding's view fields from the inflated tree and runs the rebind cycle with a
 * single dirty bit. mapBindings walks the tree with the ID table and places seven views in slots 1
 * to 7, with the root in slot 0. There are no variables and no observable fields, so invalidateAll
 * and executeBindings only set and clear the flag and never change a view.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cstsringtone.flow.R;

public class DialogAgreementStrictModeBindingImpl extends DialogAgreementStrictModeBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each value is the slot a view with that ID lands in; the casts in the private constructor
     * read the same indexes, so both must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dearText, 1);
        sViewsWithIds.put(R.id.descText, 2);
        sViewsWithIds.put(R.id.agreementText, 3);
        sViewsWithIds.put(R.id.checkBox, 4);
        sViewsWithIds.put(R.id.allowButton, 5);
        sViewsWithIds.put(R.id.notAllowButton, 6);
        sViewsWithIds.put(R.id.adContent, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set at creation; the constructor's invalidateAll lowers the value to 0x1 and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public DialogAgreementStrictModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is one more than the highest slot index, 7; a smaller value would make the
        // read of bindings[7] fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogAgreementStrictModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing in this layout is observed.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (CheckBox) bindings[4], (View) bindings[5], (TextView) bindings[6], (FrameLayout) bindings[7]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil.getBinding can return it for
        // that view.
        setRootTag(root);
        // Marks the binding dirty right away, so a first binding pass is scheduled even though it
        // has nothing to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // No object is ever observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
