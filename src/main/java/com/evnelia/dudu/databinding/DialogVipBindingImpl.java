/*
 * Concrete binding for R.layout.dialog_vip, the largest mapping here: sViewsWithIds assigns eleven
 * view ids to slots 1 to 11, the public constructor builds a twelve-slot array, and the private
 * one casts each slot to the parent's field type. After tagging the root it sets the dirty bit. No
 * variables are bound, so executeBindings only clears it.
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

public class DialogVipBindingImpl extends DialogVipBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each id's slot number decides which constructor argument receives that view; the root keeps
     * slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.limitTimePriceText, 3);
        sViewsWithIds.put(R.id.fakePriceText, 4);
        sViewsWithIds.put(R.id.llVip1, 5);
        sViewsWithIds.put(R.id.llPayWechat, 6);
        sViewsWithIds.put(R.id.wechatCheckIcon, 7);
        sViewsWithIds.put(R.id.llPayAlipay, 8);
        sViewsWithIds.put(R.id.alipayCheckIcon, 9);
        sViewsWithIds.put(R.id.confirmButton, 10);
        sViewsWithIds.put(R.id.openText, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public DialogVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 12 is one root slot plus eleven id slots, one more than the highest index, 11, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the index in sViewsWithIds: for instance R.id.llPayWechat maps to 6,
        // so bindings[6] becomes llPayWechat; a TextView or ImageView slot holding another widget
        // type throws ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (View) bindings[5], (View) bindings[6], (ImageView) bindings[7], (View) bindings[8], (ImageView) bindings[9], (View) bindings[10], (TextView) bindings[11]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        // Requests a rebind after the flag is set, so the pending state is visible before
        // executeBindings can run.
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
        synchronized (this) { mDirtyFlags = 0; }
    }
}
