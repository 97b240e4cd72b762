/*
 * Binds a LinearLayout-rooted layout with sixteen id'd views and one included title bar.
 * mapBindings spreads them over eighteen slots, and the constructor casts them into fields; t, the
 * title bar, becomes a contained child. mDirtyFlags is changed only under synchronized(this).
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding and then on t. There are no variables, so a rebind clears flags and runs t's pending
 * bindings.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cstsringtone.flow.R;

public class ActivityVipBindingImpl extends ActivityVipBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(18);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 17, the last of 18, takes the include_title_bar binding nested under the root; the
        // id'd views occupy slots 1 to 16.
        sIncludes.setIncludes(0, new String[] {"include_title_bar"}, new int[] {17}, new int[] {R.layout.include_title_bar});
        sViewsWithIds.put(R.id.vip_d, 1);
        sViewsWithIds.put(R.id.vip_s, 2);
        sViewsWithIds.put(R.id.vip_y, 3);
        sViewsWithIds.put(R.id.vip_z, 4);
        sViewsWithIds.put(R.id.vip_r, 5);
        sViewsWithIds.put(R.id.vip_c, 6);
        sViewsWithIds.put(R.id.vip_f, 7);
        sViewsWithIds.put(R.id.vip_u, 8);
        sViewsWithIds.put(R.id.vip_v, 9);
        sViewsWithIds.put(R.id.vip_a, 10);
        // vip_a_u fills slot 11, which the constructor passes as A; vip_c_u fills slot 12, which
        // becomes C.
        sViewsWithIds.put(R.id.vip_a_u, 11);
        sViewsWithIds.put(R.id.vip_c_u, 12);
        sViewsWithIds.put(R.id.vip_i, 13);
        sViewsWithIds.put(R.id.vip_j, 14);
        sViewsWithIds.put(R.id.vip_k, 15);
        sViewsWithIds.put(R.id.vip_x, 16);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class found at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1, (IncludeTitleBarBinding) bindings[17], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (View) bindings[12], (View) bindings[13], (View) bindings[14], (View) bindings[15], (View) bindings[16]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setContainedBinding(t);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x2 sits above bit 0, which onFieldChange uses for t, so a full invalidation stays
        // distinguishable.
        synchronized (this) { mDirtyFlags = 0x2L; }
        t.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return t.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        t.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local fields are the included bindings, in slot order; fieldId 0 means any of their fields
        if (localFieldId >= 1 || fieldId != 0) return false;
        // Example: localFieldId 0 with fieldId 0 ORs in 1, so flags of 0 become 1.
        synchronized (this) { mDirtyFlags |= 1L << localFieldId; }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Runs t's pending bindings right after clearing this binding's own flags, so one
        // executePendingBindings call updates both.
        executeBindingsOn(t);
    }
}
