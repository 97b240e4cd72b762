/*
 * Binds a bell list item. mapBindings gathers the root LinearLayout and five views by id into six
 * slots, and the private constructor casts slots 1 to 5 into the superclass in id-table order. The
 * flag methods handle a rebind cycle that writes no view data.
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

public class ItemBellListBindingImpl extends ItemBellListBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvTips, 3);
        sViewsWithIds.put(R.id.tvBottomText, 4);
        // The iv field is filled from R.id.bell_list_iv, the only id here whose name differs from
        // its field.
        sViewsWithIds.put(R.id.bell_list_iv, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set at first; the constructor's invalidateAll leaves only 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemBellListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemBellListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is cast only to View, so any view type under that id is accepted; the other slots
        // throw ClassCastException if the layout's types differ.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (View) bindings[5]);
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
        synchronized (this) { mDirtyFlags = 0; }
    }
}
