/*
 * Binds a layout with a LinearLayout root, no includes and eleven id'd views. mapBindings places
 * the views into twelve slots, and the constructor casts them into the typed fields. mDirtyFlags
 * holds a single dirty bit, guarded by synchronized(this). invalidateAll sets it and requests a
 * rebind, and executeBindings clears it. No values are written into views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cstsringtone.flow.R;

public class ActivitySongSheetBindingImpl extends ActivitySongSheetBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vStatusBar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivTopBg, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.tvAvatar, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.tvEditor, 8);
        sViewsWithIds.put(R.id.tvPlay, 9);
        sViewsWithIds.put(R.id.btModel, 10);
        sViewsWithIds.put(R.id.recycleView, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivitySongSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 and the views of sViewsWithIds at 1 to 11. The count must
        // stay above the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivitySongSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (ImageView) bindings[10], (RecyclerView) bindings[11]);
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which marked it for mapBindings. setRootTag then attaches
        // this binding to the root.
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
        // Only this binding's own flags are checked; with no included binding, there is nothing to
        // delegate to.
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
