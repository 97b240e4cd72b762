/*
 * Maps the ranking-list layout's six views into ActivityRankingListBinding's fields and keeps a
 * single pending-rebind flag. The constructor reads slots in the base constructor's parameter
 * order: the SmartRefreshLayout from fragment_smart_refresh, the iv_back image, the iv_top_bg
 * image, the RecyclerView, the title text from the ad module's tv_title id, and the v_status_bar
 * view. With no variables or observed fields, a rebind only clears the flag set by invalidateAll.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cstsringtone.flow.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityRankingListBindingImpl extends ActivityRankingListBinding {

    private static final SparseIntArray viewIdMap;
    private long pendingFlags;
    private final ConstraintLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts includes = null;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.v_status_bar, 1);
        viewIdMap.put(R.id.iv_top_bg, 2);
        viewIdMap.put(R.id.iv_back, 3);
        viewIdMap.put(com.jallenia.ad.R.id.tv_title, 4);
        viewIdMap.put(R.id.fragment_smart_refresh, 5);
        viewIdMap.put(R.id.recycle_view, 6);
    }

    public ActivityRankingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus the six ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private ActivityRankingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SmartRefreshLayout) bindings[5], (AppCompatImageView) bindings[3], (ImageView) bindings[2], (RecyclerView) bindings[6], (TextView) bindings[4], (View) bindings[1]);
        // -1 marks everything dirty until invalidateAll sets it to 1.
        this.pendingFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root must be a ConstraintLayout for this cast to hold. Its tag is cleared before
        // setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings runs.
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any id as handled without storing anything or setting a flag.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (localFieldCount 0), so changes never trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The only rebind work is resetting the flag to 0.
            this.pendingFlags = 0;
        }
    }
}
