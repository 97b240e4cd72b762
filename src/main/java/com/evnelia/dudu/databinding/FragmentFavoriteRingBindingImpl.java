/*
 * Concrete binding for the favourite-ring screen. mapBindings places the root and four views into
 * a five-slot array. The private constructor then casts slots 1 to 4 into the base fields in
 * parameter order and slot 0 into the root LinearLayout. invalidateAll marks a rebind as pending,
 * and executeBindings only clears that mark because nothing is bound.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cstsringtone.flow.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentFavoriteRingBindingImpl extends FragmentFavoriteRingBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots match the base constructor: btnPlayAll 1, btnPlayMode 2, refreshLayout 3 and
     * recycleView 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnPlayAll, 1);
        sViewsWithIds.put(R.id.btnPlayMode, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recycleView, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Non-zero means a rebind is pending; -1 makes that true from construction, before
     * invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentFavoriteRingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is four mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentFavoriteRingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 must be a SmartRefreshLayout and slot 2 an ImageView, or the cast throws during
        // construction.
        super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[2], (SmartRefreshLayout) bindings[3], (RecyclerView) bindings[4]);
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

    /**
     * The only work is resetting the flag, which makes hasPendingBindings return false until the
     * next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
