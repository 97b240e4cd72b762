/*
 * Concrete binding for the set-charge dialog. A static id-to-slot table drives mapBindings, which
 * fills a 16-slot array from the view tree. The private constructor then casts slots 1 to 15 into
 * the base fields and slot 0 into the root LinearLayout. The dirty flag starts set, invalidateAll
 * schedules a rebind, and executeBindings only clears the flag because nothing is bound.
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

public class FragmentDialogSetChargeBindingImpl extends FragmentDialogSetChargeBinding {
    /**
     * A null table means the layout contributes no included layouts to the slot mapping.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots follow the base constructor's parameter order: row 1 takes 1 to 3, row 2 takes 4 to 6,
     * row 3 takes 7 to 9 and row 4 takes 10 to 12, then ivAd 13, btnCancel 14 and btnSure 15.
     * Moving a slot means changing both this table and the casts below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutCharge1, 1);
        sViewsWithIds.put(R.id.ivCharge1, 2);
        sViewsWithIds.put(R.id.tvCharge1, 3);
        sViewsWithIds.put(R.id.layoutCharge2, 4);
        sViewsWithIds.put(R.id.ivCharge2, 5);
        sViewsWithIds.put(R.id.tvCharge2, 6);
        sViewsWithIds.put(R.id.layoutCharge3, 7);
        sViewsWithIds.put(R.id.ivCharge3, 8);
        sViewsWithIds.put(R.id.tvCharge3, 9);
        sViewsWithIds.put(R.id.layoutCharge4, 10);
        sViewsWithIds.put(R.id.ivCharge4, 11);
        sViewsWithIds.put(R.id.tvCharge4, 12);
        sViewsWithIds.put(R.id.ivAd, 13);
        sViewsWithIds.put(R.id.btnCancel, 14);
        sViewsWithIds.put(R.id.btnSure, 15);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public FragmentDialogSetChargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the highest slot, 15, plus one, which leaves room for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentDialogSetChargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view found at that id is not of the stated
        // type, for example if tvCharge2 were not a TextView.
        super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (View) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (View) bindings[7], (ImageView) bindings[8], (TextView) bindings[9], (View) bindings[10], (ImageView) bindings[11], (TextView) bindings[12], (ImageView) bindings[13], (View) bindings[14], (View) bindings[15]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting bit 0x1 under the lock and only then calling requestRebind means a scheduled
        // pass sees the flag when it runs.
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

    /**
     * localFieldCount is 0 and no observables are registered, so no field change can request a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
