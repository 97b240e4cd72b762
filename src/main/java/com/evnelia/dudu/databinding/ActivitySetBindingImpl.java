/*
 * Binds the settings layout: mapBindings fills 15 slots, with the root LinearLayout at 0, thirteen
 * id-tagged views at 1 to 13 and the included title bar's binding at 14. The private constructor
 * casts them into ActivitySetBinding's fields. No expressions are bound, so mDirtyFlags only
 * tracks queued passes, and each invalidation, pending check, lifecycle owner and execution is
 * forwarded to toolbar.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.cstsringtone.flow.R;

public class ActivitySetBindingImpl extends ActivitySetBinding {
    /**
     * 15 slots in all; the include belongs to the root in slot 0, and its binding goes in slot 14.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(0, new String[] {"include_title_bar"}, new int[] {14}, new int[] {R.layout.include_title_bar});
        // Ids 1 to 13 follow the base class field order after toolbar, each row followed by its
        // switch where one exists.
        sViewsWithIds.put(R.id.llPerson, 1);
        sViewsWithIds.put(R.id.personRow, 2);
        sViewsWithIds.put(R.id.playContinuouslyRow, 3);
        sViewsWithIds.put(R.id.playContinuouslySwitch, 4);
        sViewsWithIds.put(R.id.timedStopRow, 5);
        sViewsWithIds.put(R.id.timedStopSwitch, 6);
        sViewsWithIds.put(R.id.cdSoundRow, 7);
        sViewsWithIds.put(R.id.cdSoundSwitch, 8);
        sViewsWithIds.put(R.id.adolescentModeRow, 9);
        sViewsWithIds.put(R.id.adolescentModeSwitch, 10);
        sViewsWithIds.put(R.id.feedbackRow, 11);
        sViewsWithIds.put(R.id.aboutRow, 12);
        sViewsWithIds.put(R.id.tvLogout, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll lowers this to 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivitySetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivitySetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four SwitchCompat casts are slots 4, 6, 8 and 10; a layout change that moves one of
        // those views would break its cast here.
        super(bindingComponent, root, 1, (IncludeTitleBarBinding) bindings[14], (View) bindings[1], (View) bindings[2], (View) bindings[3], (SwitchCompat) bindings[4], (View) bindings[5], (SwitchCompat) bindings[6], (View) bindings[7], (SwitchCompat) bindings[8], (View) bindings[9], (SwitchCompat) bindings[10], (View) bindings[11], (View) bindings[12], (TextView) bindings[13]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // Makes toolbar a contained binding of this one before the first invalidation.
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 1 is the full-pass flag; toolbar is invalidated as well so its views are bound in
        // the same pass.
        synchronized (this) { mDirtyFlags = 0x2L; }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // The toolbar check runs only when this binding's own flags are zero.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored.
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
        // Reached only for localFieldId 0 with fieldId 0, setting bit 0.
        synchronized (this) { mDirtyFlags |= 1L << localFieldId; }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Clears flags first, then executes the toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }
}
