/*
 * Fills FragmentSearchRecommendBinding from a NestedScrollView-rooted layout with no bound
 * expressions. mapBindings places the root in slot 0 and eight ids in slots 1 to 8. The
 * constructor reorders them to the parent's parameter order before tagging the root and scheduling
 * a binding pass.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cstsringtone.flow.R;

public class FragmentSearchRecommendBindingImpl extends FragmentSearchRecommendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shapeConstraintLayout, 1);
        sViewsWithIds.put(R.id.tv_search_history, 2);
        sViewsWithIds.put(R.id.flowLayout, 3);
        sViewsWithIds.put(R.id.shapeConstraintLayout2, 4);
        // tv2 and tv3 take slots 5 and 7, which the constructor passes as textTitle2 and
        // textTitle3.
        sViewsWithIds.put(com.jallenia.base.R.id.tv2, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(com.jallenia.base.R.id.tv3, 7);
        sViewsWithIds.put(R.id.recyclerView2, 8);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollRoot;

    public FragmentSearchRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSearchRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes first as flowLayout and slot 2 last as textSearchHistory; the two
        // RecyclerViews, slots 6 and 8, must stay in this order or they swap.
        super(bindingComponent, root, 0
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.allen.library.shape.ShapeConstraintLayout) bindings[1]
            , (com.allen.library.shape.ShapeConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Root from slot 0; it is cast to NestedScrollView, so a layout with another root type
        // fails this cast.
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Last step, so the pass it queues sees every field set.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and keeps nothing, since no variables are declared.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        switch (localFieldId) {
            default :
                return false;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
