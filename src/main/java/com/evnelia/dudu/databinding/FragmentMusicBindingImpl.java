/*
 * Fills FragmentMusicBinding from a LinearLayout-rooted layout that has no bound expressions.
 * mapBindings puts the root in slot 0 and the 21 ids from sViewsWithIds in slots 1 to 21. The
 * private constructor casts each slot to the parent's declared type and passes it in the parent's
 * order. Afterwards the only state is mDirtyFlags: 1 after construction, 0 once a binding pass
 * runs.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cstsringtone.flow.R;

public class FragmentMusicBindingImpl extends FragmentMusicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vStatusBar, 1);
        sViewsWithIds.put(R.id.flContent, 2);
        sViewsWithIds.put(com.jallenia.base.R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvArtist, 4);
        sViewsWithIds.put(R.id.llBottom, 5);
        sViewsWithIds.put(R.id.ll_favorite, 6);
        sViewsWithIds.put(R.id.ivFavorite, 7);
        sViewsWithIds.put(com.jallenia.ad.R.id.ll_download, 8);
        sViewsWithIds.put(R.id.ivDownload, 9);
        sViewsWithIds.put(R.id.ivDownloadAd, 10);
        sViewsWithIds.put(R.id.ll_ring, 11);
        sViewsWithIds.put(R.id.ivRing, 12);
        sViewsWithIds.put(R.id.ivCrbtAd, 13);
        sViewsWithIds.put(R.id.ll_crbt, 14);
        sViewsWithIds.put(R.id.ivCrbt, 15);
        sViewsWithIds.put(R.id.ll_more, 16);
        sViewsWithIds.put(R.id.ivMore, 17);
        sViewsWithIds.put(R.id.lyricsView, 18);
        sViewsWithIds.put(R.id.flCover, 19);
        sViewsWithIds.put(R.id.ivCover, 20);
        sViewsWithIds.put(R.id.lyricsView2, 21);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root plus 21 mapped ids, the highest being 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: ll_download is slot 8 but the thirteenth argument,
        // llDownload, and slot 1 goes last as statusBarView.
        super(bindingComponent, root, 0
            , (com.allen.library.shape.ShapeFrameLayout) bindings[2]
            , (com.allen.library.shape.ShapeFrameLayout) bindings[19]
            , (com.allen.library.CircleImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[14]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[8]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[6]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[16]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[11]
            , (com.evnelia.dudu.ui.lyrics.LrcView) bindings[18]
            , (com.evnelia.dudu.ui.lyrics.LrcView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        // Slot 0 holds the root; a root of any type other than LinearLayout would throw here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock orders this write with the clear in executeBindings and the read in
        // hasPendingBindings; requestRebind then queues a pass rather than running one now.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports every id as handled without storing the value; no variables are declared.
     */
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
        // The parent was given 0 observed fields, so every id takes the default and no change
        // prompts a rebind.
        switch (localFieldId) {
            default :
                return false;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
