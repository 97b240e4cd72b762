/*
 * Fills FragmentSearchResultBinding from a layout whose root is a ShapeLinearLayout, with no bound
 * expressions. mapBindings fills four slots; the constructor passes slots 1 to 3 in order and
 * keeps slot 0 as the root.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cstsringtone.flow.R;

public class FragmentSearchResultBindingImpl extends FragmentSearchResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 3 feed tvRing, tvVideo and viewPager in the constructor's order.
        sViewsWithIds.put(R.id.tv_ring, 1);
        sViewsWithIds.put(R.id.tv_video, 2);
        sViewsWithIds.put(R.id.viewPager2, 3);
    }
    @NonNull
    private final com.allen.library.shape.ShapeLinearLayout rootLayout;

    public FragmentSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // The root is cast to ShapeLinearLayout, so the layout's root must be that type or this
        // throws ClassCastException.
        this.rootLayout = (com.allen.library.shape.ShapeLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and queues a pass; executeBindings later brings it to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing anything; the layout has no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        // no bound expressions, so only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were given to the parent, so only the default case exists.
        switch (localFieldId) {
            default :
                return false;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
