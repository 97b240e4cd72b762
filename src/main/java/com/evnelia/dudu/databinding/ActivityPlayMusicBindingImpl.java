/*
 * Takes the root of the inflated online player layout and resolves its views through a static
 * id-to-slot map. It casts the resulting slots into ActivityPlayMusicBinding's fields and then
 * keeps a single dirty flag. The constructor first maps the tree, then passes the views up, tags
 * the root and calls invalidateAll to schedule the first rebind. Nothing is bound to variables or
 * observable fields, so executeBindings does no view work and only resets the flag to 0.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.cstsringtone.flow.R;

public class ActivityPlayMusicBindingImpl extends ActivityPlayMusicBinding {

    /**
     * View id to bindings slot. Slot 0 is the root and is not listed, and ll_download resolves
     * through the com.jallenia.ad R class.
     */
    private static final SparseIntArray viewIdMap;
    /**
     * Guarded by the instance lock: 1 after invalidateAll, 0 once executeBindings has run.
     */
    private long pendingFlags;
    /**
     * The layout root from slot 0, expected to be a FrameLayout or the cast fails.
     */
    private final FrameLayout rootFrame;

    /**
     * Null because the layout has no included layouts with bindings of their own.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.viewPager2, 1);
        viewIdMap.put(R.id.vStatusBar, 2);
        viewIdMap.put(R.id.ivBack, 3);
        viewIdMap.put(R.id.tv_ring, 4);
        viewIdMap.put(R.id.v_space, 5);
        viewIdMap.put(R.id.tv_video, 6);
        viewIdMap.put(R.id.ll_ring, 7);
        viewIdMap.put(R.id.ivRingAd, 8);
        viewIdMap.put(R.id.tv_singer, 9);
        viewIdMap.put(R.id.ll_favorite, 10);
        viewIdMap.put(R.id.ivFavorite, 11);
        viewIdMap.put(R.id.layout_progress, 12);
        viewIdMap.put(R.id.currentTime, 13);
        viewIdMap.put(R.id.endTime, 14);
        viewIdMap.put(R.id.progressBar, 15);
        viewIdMap.put(R.id.clPlayBottom2, 16);
        viewIdMap.put(R.id.btModel, 17);
        viewIdMap.put(R.id.btPrevious, 18);
        viewIdMap.put(R.id.btPlay, 19);
        viewIdMap.put(R.id.btNext, 20);
        viewIdMap.put(R.id.btMenu, 21);
        viewIdMap.put(R.id.llBottom, 22);
        viewIdMap.put(R.id.ll_crbt, 23);
        viewIdMap.put(R.id.ivCrbt, 24);
        viewIdMap.put(R.id.ivCrbtAd, 25);
        viewIdMap.put(R.id.ll_time_clock, 26);
        viewIdMap.put(com.jallenia.ad.R.id.ll_download, 27);
        viewIdMap.put(R.id.ivDownload, 28);
        viewIdMap.put(R.id.ivDownloadAd, 29);
        viewIdMap.put(R.id.ll_more, 30);
        viewIdMap.put(R.id.ivMore, 31);
    }

    public ActivityPlayMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots: the root at 0 plus the 31 mapped ids. The count must stay one above the
        // highest slot in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, includes, viewIdMap));
    }

    private ActivityPlayMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base constructor's parameter order. For example, btMenu is
        // bindings[21], backImage is bindings[3] (ivBack), favoriteImage is bindings[11] and
        // viewPager is bindings[1], which comes last.
        super(bindingComponent, root, 0, (AppCompatImageButton) bindings[21], (AppCompatImageButton) bindings[17], (AppCompatImageButton) bindings[20], (AppCompatImageButton) bindings[19], (AppCompatImageButton) bindings[18], (ShapeConstraintLayout) bindings[16], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[24], (AppCompatImageView) bindings[25], (AppCompatImageView) bindings[28], (AppCompatImageView) bindings[29], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[31], (ImageView) bindings[8], (LinearLayout) bindings[12], (LinearLayout) bindings[22], (ShapeLinearLayout) bindings[23], (ShapeLinearLayout) bindings[27], (ShapeLinearLayout) bindings[10], (ShapeLinearLayout) bindings[30], (ShapeRelativeLayout) bindings[7], (ShapeLinearLayout) bindings[26], (AppCompatSeekBar) bindings[15], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[6], (View) bindings[5], (View) bindings[2], (ViewPager2) bindings[1]);
        // -1 marks everything dirty during setup; invalidateAll below replaces it with 1.
        this.pendingFlags = -1;
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's tag and then, through setRootTag, records this binding on the root
        // view so it can be found from the view later.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Kept last so the rebind is scheduled only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock and then followed by requestRebind outside it, so a concurrent
            // hasPendingBindings call reads a consistent value.
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings.
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled, but nothing is stored and no flag is set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observed field exists and every change callback is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the dirty flag only; no binding expressions exist, so no view is touched.
            this.pendingFlags = 0;
        }
    }
}
