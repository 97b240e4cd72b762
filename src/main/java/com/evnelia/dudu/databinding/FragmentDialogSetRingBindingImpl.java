/*
 * Concrete binding for the set-ring dialog. mapBindings walks the view tree under root and places
 * each view whose id is in the static table into a 16-slot array. The private constructor hands
 * slots 1 to 15 to the base fields in parameter order and keeps slot 0 as the root LinearLayout.
 * No variables are bound, so rebinding only resets the dirty flag that invalidateAll sets.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cstsringtone.flow.R;

public class FragmentDialogSetRingBindingImpl extends FragmentDialogSetRingBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each option row uses three consecutive slots, with the container first: option 3 takes 7, 8
     * and 9. After the rows come ivAd at 13, tvCancel at 14 and tvSure at 15. The order must match
     * the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutOption1, 1);
        sViewsWithIds.put(R.id.ivCheck1, 2);
        sViewsWithIds.put(R.id.tvOption1, 3);
        sViewsWithIds.put(R.id.layoutOption2, 4);
        sViewsWithIds.put(R.id.ivCheck2, 5);
        sViewsWithIds.put(R.id.tvOption2, 6);
        sViewsWithIds.put(R.id.layoutOption3, 7);
        sViewsWithIds.put(R.id.ivCheck3, 8);
        sViewsWithIds.put(R.id.tvOption3, 9);
        sViewsWithIds.put(R.id.layoutOption4, 10);
        sViewsWithIds.put(R.id.ivCheck4, 11);
        sViewsWithIds.put(R.id.tvOption4, 12);
        sViewsWithIds.put(R.id.ivAd, 13);
        sViewsWithIds.put(R.id.tvCancel, 14);
        sViewsWithIds.put(R.id.tvSure, 15);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Any non-zero value counts as pending, so the initial -1 and the 0x1 set by invalidateAll
     * both make hasPendingBindings return true.
     */
    private long mDirtyFlags = -1;

    public FragmentDialogSetRingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 16 is the 15 named views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentDialogSetRingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view at a mapped id that has a different type makes the matching cast throw
        // ClassCastException during construction.
        super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (View) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (View) bindings[7], (ImageView) bindings[8], (TextView) bindings[9], (View) bindings[10], (ImageView) bindings[11], (TextView) bindings[12], (ImageView) bindings[13], (TextView) bindings[14], (TextView) bindings[15]);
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
     * Runs during a pending binding pass. It has no values to write to views, so clearing the flag
     * under the lock is the whole pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
