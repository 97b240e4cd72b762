/*
 * Maps twelve id-tagged views into slots 1 through 12 of a thirteen-slot array, with the root
 * LinearLayout at slot 0, and passes them to the parent in slot order. There are no variables or
 * observed fields. The dirty-flag methods therefore only track whether the first rebind has run.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.cstsringtone.flow.R;

public class FragmentToolsBindingImpl extends FragmentToolsBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot order here drives the casts below: slot 4 is a FrameLayout, slots 6, 8, 10 and
        // 12 are SwitchCompat, and the rest are plain Views.
        sViewsWithIds.put(R.id.tools_w, 1);
        sViewsWithIds.put(R.id.tools_v, 2);
        sViewsWithIds.put(R.id.tools_d, 3);
        sViewsWithIds.put(R.id.tools_e, 4);
        sViewsWithIds.put(R.id.tools_j, 5);
        sViewsWithIds.put(R.id.tools_q, 6);
        sViewsWithIds.put(R.id.tools_k, 7);
        sViewsWithIds.put(R.id.tools_r, 8);
        sViewsWithIds.put(R.id.tools_l, 9);
        sViewsWithIds.put(R.id.tools_s, 10);
        sViewsWithIds.put(R.id.tools_m, 11);
        sViewsWithIds.put(R.id.tools_t, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public FragmentToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve id slots plus the root; adding an id means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a slot's cast does not match the layout's actual view type, construction fails here
        // with a ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (FrameLayout) bindings[4], (View) bindings[5], (SwitchCompat) bindings[6], (View) bindings[7], (SwitchCompat) bindings[8], (View) bindings[9], (SwitchCompat) bindings[10], (View) bindings[11], (SwitchCompat) bindings[12]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing to zero makes hasPendingBindings return false until invalidateAll runs again.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
