/*
 * Builds the image preview binding from an inflated layout. With no includes, mapBindings fills a
 * ten-slot array from nine view ids, and the private constructor casts slots 1 to 9 into the
 * fields in declaration order. Nothing is observed and no variables exist, so the dirty flags only
 * mark a forced pass, which executeBindings clears without touching any view.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.cstsringtone.flow.R;

public class ActivityImageViewPreviewBindingImpl extends ActivityImageViewPreviewBinding {
    /**
     * Null because the layout has no includes.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 1 to 9 in field order; for example image_view_preview_n goes to slot 9
        // and is cast to ViewPager.
        sViewsWithIds.put(R.id.image_view_preview_d, 1);
        sViewsWithIds.put(R.id.image_view_preview_e, 2);
        sViewsWithIds.put(R.id.image_view_preview_f, 3);
        sViewsWithIds.put(R.id.image_view_preview_g, 4);
        sViewsWithIds.put(R.id.image_view_preview_h, 5);
        sViewsWithIds.put(R.id.image_view_preview_j, 6);
        sViewsWithIds.put(R.id.image_view_preview_k, 7);
        sViewsWithIds.put(R.id.image_view_preview_m, 8);
        sViewsWithIds.put(R.id.image_view_preview_n, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityImageViewPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityImageViewPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view in the layout whose type differs from its cast here fails with ClassCastException
        // at construction.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5], (TextView) bindings[6], (View) bindings[7], (View) bindings[8], (ViewPager) bindings[9]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only bit this class uses, meaning invalidate-all.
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
        // localFieldCount is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
