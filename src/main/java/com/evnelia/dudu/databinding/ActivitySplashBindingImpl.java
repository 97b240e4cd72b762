/*
 * Binds a LinearLayout-rooted layout that includes include_splash_layout_loading. mapBindings
 * fills three slots, and the constructor casts them into fields b and a. a becomes a contained
 * child binding. Dirty state in mDirtyFlags is changed under synchronized(this). Invalidation,
 * pending checks, lifecycle owner and rebinds each pass through to a after this binding's own
 * step.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.cstsringtone.flow.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The include binding under the root goes to slot 2. The view with id splashAdContainer
        // lands in slot 1 and becomes field b.
        sIncludes.setIncludes(0, new String[] {"include_splash_layout_loading"}, new int[] {2}, new int[] {R.layout.include_splash_layout_loading});
        sViewsWithIds.put(R.id.splashAdContainer, 1);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[1], (IncludeSplashLayoutLoadingBinding) bindings[2]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // Links a as contained, so its rebind requests go through this binding. The overrides
        // below also forward to a.
        setContainedBinding(a);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        a.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // This binding's own dirty bits short-circuit the check; otherwise the answer comes from
        // a.
        return a.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included binding observes with this binding's
        // lifecycle.
        a.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(a);
    }
}
