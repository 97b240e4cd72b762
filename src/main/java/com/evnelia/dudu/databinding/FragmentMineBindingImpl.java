/*
 * Binds a ScrollView-rooted layout to typed view references and binds no data expressions. The
 * public constructor has mapBindings walk the inflated tree into a 26-slot array, placing each id
 * listed in sViewsWithIds at a fixed slot. The private constructor casts those slots and hands
 * them to the parent in the parent's own parameter order. It then keeps slot 0 as the root, tags
 * the root with this binding and marks it dirty. The only mutable state is mDirtyFlags, guarded by
 * this object's monitor: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cstsringtone.flow.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its array slot; slot 0 is left for the root, so the ids take 1 to 25
     * and each slot is used once.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_status_bar, 1);
        sViewsWithIds.put(R.id.iv_set, 2);
        sViewsWithIds.put(R.id.ll_mine_info, 3);
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(R.id.tv_nick_name, 5);
        sViewsWithIds.put(R.id.ll_vip_logo, 6);
        sViewsWithIds.put(R.id.tv_vip_level, 7);
        sViewsWithIds.put(R.id.tv_open_vip_slogan, 8);
        sViewsWithIds.put(com.jallenia.ad.R.id.ll_download, 9);
        sViewsWithIds.put(R.id.tv_download_count, 10);
        sViewsWithIds.put(R.id.ll_favorite, 11);
        sViewsWithIds.put(R.id.tv_favorite_count, 12);
        sViewsWithIds.put(R.id.ll_recently, 13);
        sViewsWithIds.put(R.id.tv_recently_count, 14);
        sViewsWithIds.put(R.id.cl_vip_bg, 15);
        sViewsWithIds.put(R.id.iv_open_vip, 16);
        sViewsWithIds.put(R.id.tv_vip_state, 17);
        sViewsWithIds.put(R.id.tv_vip_describe, 18);
        sViewsWithIds.put(R.id.ll_vip_action, 19);
        sViewsWithIds.put(R.id.tv_vip, 20);
        sViewsWithIds.put(R.id.fl_ad, 21);
        sViewsWithIds.put(R.id.sp_tab, 22);
        sViewsWithIds.put(R.id.tv_ring_bill, 23);
        sViewsWithIds.put(R.id.tv_local_ring, 24);
        sViewsWithIds.put(R.id.vp2, 25);
    }
    @NonNull
    private final android.widget.ScrollView scrollRoot;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array length: the root at 0 plus the 25 mapped ids, so the highest slot, 25,
        // still fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 15 goes first and
        // slot 1 next to last. Each cast throws ClassCastException if the layout holds another
        // view type at that id.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[19]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[6]
            , (com.allen.library.shape.ShapeConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[25]
            );
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        // Stores this binding on the root under a keyed tag so it can be found again from the
        // view.
        setRootTag(root);
        // Runs last, after every field is set, and replaces the field's all-ones start value with
        // 1 before a pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until a binding pass runs: 1 after invalidateAll gives true, and 0
     * after executeBindings gives false; no child bindings are checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
