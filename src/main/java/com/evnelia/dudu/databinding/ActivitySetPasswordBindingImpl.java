/*
 * Binds the set-password layout: mapBindings fills 7 slots, with the root LinearLayout at 0, five
 * id-tagged views at 1 to 5 and the included title bar's binding at 6, and the constructor casts
 * them into ActivitySetPasswordBinding's fields. No expressions are bound; mDirtyFlags only
 * records queued passes, and the remaining work is forwarded to toolbar.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.cstsringtone.flow.R;

public class ActivitySetPasswordBindingImpl extends ActivitySetPasswordBinding {
    /**
     * Seven slots; the include belongs to slot 0 and its binding is stored in slot 6.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(0, new String[] {"include_title_bar"}, new int[] {6}, new int[] {R.layout.include_title_bar});
        // Slots 1 to 5 are in the same order as the base constructor's view parameters.
        sViewsWithIds.put(R.id.etPassword1, 1);
        sViewsWithIds.put(R.id.ivToggle1, 2);
        sViewsWithIds.put(R.id.etPassword2, 3);
        sViewsWithIds.put(R.id.ivToggle2, 4);
        sViewsWithIds.put(R.id.btConfirm, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll lowers this to 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivitySetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is passed first as the toolbar, and slots 1 to 5 follow in order.
        super(bindingComponent, root, 1, (IncludeTitleBarBinding) bindings[6], (EditText) bindings[1], (ImageView) bindings[2], (EditText) bindings[3], (ImageView) bindings[4], (View) bindings[5]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setContainedBinding(toolbar);
        setRootTag(root);
        // Queues the first pass so the title bar is bound even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 1; toolbar is invalidated too, then a rebind is requested.
        synchronized (this) { mDirtyFlags = 0x2L; }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // Reached only when this binding has no pending flags of its own.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing a value.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down to toolbar after this binding records it.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local fields are the included bindings, in slot order; fieldId 0 means any of their fields
        if (localFieldId >= 1 || fieldId != 0) return false;
        // Only localFieldId 0 reaches this line, so the result is mDirtyFlags | 0x1.
        synchronized (this) { mDirtyFlags |= 1L << localFieldId; }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Flags are cleared before the toolbar runs, so a change noted during its pass is kept.
        executeBindingsOn(toolbar);
    }
}
