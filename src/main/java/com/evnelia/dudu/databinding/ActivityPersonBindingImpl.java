/*
 * Builds the profile binding from an inflated layout. mapBindings fills a sixteen-slot array from
 * fifteen view ids, and the private constructor casts slots 1 to 15 into the fields in declaration
 * order. Nothing is observed and no variables exist, so the dirty flags only mark a forced pass,
 * which executeBindings clears without touching any view.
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

public class ActivityPersonBindingImpl extends ActivityPersonBinding {
    /**
     * Null because the layout has no includes.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 1 to 15 in field order; for example R.id.logoutButton goes to slot 15,
        // the last cast in the constructor.
        sViewsWithIds.put(R.id.vStatusBar, 1);
        sViewsWithIds.put(R.id.backIcon, 2);
        sViewsWithIds.put(R.id.headImage, 3);
        sViewsWithIds.put(R.id.tvNickName, 4);
        sViewsWithIds.put(R.id.idText, 5);
        sViewsWithIds.put(R.id.mobileRow, 6);
        sViewsWithIds.put(R.id.tvMobile, 7);
        sViewsWithIds.put(R.id.sexRow, 8);
        sViewsWithIds.put(R.id.sexText, 9);
        sViewsWithIds.put(R.id.birthdayRow, 10);
        sViewsWithIds.put(R.id.birthdayText, 11);
        sViewsWithIds.put(R.id.constellationRow, 12);
        sViewsWithIds.put(R.id.constellationText, 13);
        sViewsWithIds.put(R.id.saveButton, 14);
        sViewsWithIds.put(R.id.logoutButton, 15);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityPersonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0 plus the fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class the layout uses for that id, or construction fails
        // with ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (View) bindings[6], (TextView) bindings[7], (View) bindings[8], (TextView) bindings[9], (View) bindings[10], (TextView) bindings[11], (View) bindings[12], (TextView) bindings[13], (View) bindings[14], (View) bindings[15]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the invalidate-all bit, the only one used here.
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
        // localFieldCount is 0, so no observed field can signal a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
