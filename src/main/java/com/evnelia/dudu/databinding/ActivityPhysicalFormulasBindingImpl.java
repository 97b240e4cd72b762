/*
 * Builds the binding for the physical-formulas layout. The data binding library walks the inflated
 * tree into a 20-slot array, and each slot is handed to the typed fields of
 * ActivityPhysicalFormulasBinding. The layout binds no expressions of its own, so invalidation,
 * pending checks, lifecycle owner and rebind execution all lead to toolbar. mDirtyFlags only
 * records that this binding still has a pass queued; executeBindings clears it and then runs the
 * toolbar.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.cstsringtone.flow.R;

public class ActivityPhysicalFormulasBindingImpl extends ActivityPhysicalFormulasBinding {
    /**
     * 20 is the total slot count; the include belongs to slot 0 (the root) and its binding is
     * stored in slot 19.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(20);
    /**
     * Maps each view id to a slot from 1 to 18, in the same ll, tv, detail order the base
     * constructor expects.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(0, new String[] {"include_title_bar"}, new int[] {19}, new int[] {R.layout.include_title_bar});
        sViewsWithIds.put(R.id.ll1, 1);
        sViewsWithIds.put(R.id.tv1, 2);
        sViewsWithIds.put(R.id.detail1, 3);
        sViewsWithIds.put(R.id.ll2, 4);
        sViewsWithIds.put(R.id.tv2, 5);
        sViewsWithIds.put(R.id.detail2, 6);
        sViewsWithIds.put(R.id.ll3, 7);
        sViewsWithIds.put(R.id.tv3, 8);
        sViewsWithIds.put(R.id.detail3, 9);
        sViewsWithIds.put(R.id.ll4, 10);
        sViewsWithIds.put(R.id.tv4, 11);
        sViewsWithIds.put(R.id.detail4, 12);
        sViewsWithIds.put(R.id.ll5, 13);
        sViewsWithIds.put(R.id.tv5, 14);
        sViewsWithIds.put(R.id.detail5, 15);
        sViewsWithIds.put(R.id.ll6, 16);
        sViewsWithIds.put(R.id.tv6, 17);
        sViewsWithIds.put(R.id.detail6, 18);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x2
     * before the binding is used.
     */
    private long mDirtyFlags = -1;

    public ActivityPhysicalFormulasBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns one entry per slot: views in slots 0 to 18 and the included binding
        // in slot 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityPhysicalFormulasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the title bar is the only observed local field; each cast
        // must match what mapBindings put in that slot, or a ClassCastException is thrown.
        super(bindingComponent, root, 1, (IncludeTitleBarBinding) bindings[19], (LinearLayout) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (TextView) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[10], (TextView) bindings[11], (LinearLayout) bindings[12], (LinearLayout) bindings[13], (TextView) bindings[14], (LinearLayout) bindings[15], (LinearLayout) bindings[16], (TextView) bindings[17], (LinearLayout) bindings[18]);
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the library used to recognise the root while mapping.
        mboundView0.setTag(null);
        // Registers toolbar as contained in this binding, so its rebind requests go through this
        // one.
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 1 marks a full rebind; bit 0 is left for toolbar change notices from onFieldChange.
        synchronized (this) { mDirtyFlags = 0x2L; }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // The toolbar is asked outside the lock, so a clean parent with a dirty title bar still
        // reports pending work.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; any id is reported as handled and the value is
        // ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local fields are the included bindings, in slot order; fieldId 0 means any of their fields
        if (localFieldId >= 1 || fieldId != 0) return false;
        // Only localFieldId 0 gets past the guard, so this sets 1L << 0, which is 0x1.
        synchronized (this) { mDirtyFlags |= 1L << localFieldId; }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the toolbar runs, so a change noted while it binds leaves a
        // fresh bit set.
        synchronized (this) { mDirtyFlags = 0; }
        executeBindingsOn(toolbar);
    }
}
