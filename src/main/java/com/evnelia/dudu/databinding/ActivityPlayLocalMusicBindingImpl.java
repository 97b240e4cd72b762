/*
 * Takes the root of the inflated local-music player layout and looks up each named view through a
 * static id-to-slot map. It then casts those slots into the base class fields and tracks whether a
 * rebind is pending. Construction runs mapBindings, the super constructor and root tagging, and
 * finally invalidateAll, which sets the dirty flag and schedules a rebind. No variables or
 * observable fields are bound, so executeBindings only clears the flag. The pending state
 * therefore goes to 1 after construction and back to 0 after the first rebind.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.CircleImageView;
import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeFrameLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.cstsringtone.flow.R;
import com.evnelia.dudu.ui.lyrics.LrcView;

public class ActivityPlayLocalMusicBindingImpl extends ActivityPlayLocalMusicBinding {

    /**
     * Maps each view resource id to its slot in the bindings array. Slot 0 is the root and is not
     * listed. The ids tvTitle and ll_download resolve through other modules' R classes.
     */
    private static final SparseIntArray viewIdMap;
    /**
     * Dirty bits guarded by the instance lock: 1 means a full rebind is due and 0 means bindings
     * are up to date.
     */
    private long pendingFlags;
    /**
     * The layout root, taken from slot 0 of the mapped bindings.
     */
    private final FrameLayout rootFrame;

    /**
     * Null because the layout pulls in no included layouts that need their own bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.vStatusBar, 1);
        viewIdMap.put(R.id.cl, 2);
        viewIdMap.put(R.id.ivBack, 3);
        viewIdMap.put(R.id.tv_ring, 4);
        viewIdMap.put(R.id.flContent, 5);
        viewIdMap.put(com.jallenia.base.R.id.tvTitle, 6);
        viewIdMap.put(R.id.llBottom, 7);
        viewIdMap.put(R.id.ll_favorite, 8);
        viewIdMap.put(R.id.ivFavorite, 9);
        viewIdMap.put(com.jallenia.ad.R.id.ll_download, 10);
        viewIdMap.put(R.id.ivDownload, 11);
        viewIdMap.put(R.id.ivDownloadAd, 12);
        viewIdMap.put(R.id.ll_crbt, 13);
        viewIdMap.put(R.id.ivCrbt, 14);
        viewIdMap.put(R.id.lyricsView, 15);
        viewIdMap.put(R.id.flCover, 16);
        viewIdMap.put(R.id.ivCover, 17);
        viewIdMap.put(R.id.fl_bottom, 18);
        viewIdMap.put(R.id.tvArtist, 19);
        viewIdMap.put(R.id.currentTime, 20);
        viewIdMap.put(R.id.endTime, 21);
        viewIdMap.put(R.id.progressBar, 22);
        viewIdMap.put(R.id.clPlayBottom2, 23);
        viewIdMap.put(R.id.btModel, 24);
        viewIdMap.put(R.id.btPrevious, 25);
        viewIdMap.put(R.id.btPlay, 26);
        viewIdMap.put(R.id.btNext, 27);
        viewIdMap.put(R.id.btMenu, 28);
    }

    public ActivityPlayLocalMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the slot count, the root at 0 plus the 28 mapped ids, and it must stay one above
        // the highest slot in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, includes, viewIdMap));
    }

    private ActivityPlayLocalMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base constructor's parameter order, not view-id order. For
        // example, btMenu (slot 28) comes first, bindings[3] (ivBack) becomes backImage and
        // bindings[6] (tvTitle) becomes titleText.
        super(bindingComponent, root, 0, (AppCompatImageButton) bindings[28], (AppCompatImageButton) bindings[24], (AppCompatImageButton) bindings[27], (AppCompatImageButton) bindings[26], (AppCompatImageButton) bindings[25], (ConstraintLayout) bindings[2], (ShapeConstraintLayout) bindings[23], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[21], (FrameLayout) bindings[18], (ShapeFrameLayout) bindings[5], (ShapeFrameLayout) bindings[16], (AppCompatImageView) bindings[3], (CircleImageView) bindings[17], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[9], (LinearLayout) bindings[7], (ShapeLinearLayout) bindings[13], (ShapeLinearLayout) bindings[10], (ShapeLinearLayout) bindings[8], (LrcView) bindings[15], (AppCompatSeekBar) bindings[22], (AppCompatTextView) bindings[19], (TextView) bindings[4], (AppCompatTextView) bindings[6], (View) bindings[1]);
        // -1 marks every bit dirty while fields are still being set up; invalidateAll below
        // overwrites it with 1.
        this.pendingFlags = -1;
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's tag and then, through setRootTag, stores this binding on the root view
        // so it can be retrieved from the view later.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Must run last, after every field is assigned, because it schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so hasPendingBindings on another thread sees the change;
            // requestRebind runs after the lock is released.
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings has run.
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and reports it as handled without storing anything, so setting a variable
        // never marks the binding dirty.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is registered and no change callback ever
        // leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind: there are no binding expressions to evaluate,
            // so views keep whatever state activity code gave them.
            this.pendingFlags = 0;
        }
    }
}
