/*
 * Holds a typed, non-null reference to each of the 31 views of the online player layout, so
 * callers use fields instead of looking views up by id. ActivityPlayMusicBindingImpl locates the
 * views and passes them through the protected constructor in parameter order. Every field is final
 * and is set exactly once there. The class has no bound variables or logic, only these references
 * and the ViewDataBinding state initialized by the super call.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;

public abstract class ActivityPlayMusicBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton btMenu;

    @NonNull
    public final AppCompatImageButton btModel;

    @NonNull
    public final AppCompatImageButton btNext;

    @NonNull
    public final AppCompatImageButton btPlay;

    @NonNull
    public final AppCompatImageButton btPrevious;

    @NonNull
    public final ShapeConstraintLayout clPlayBottom2;

    @NonNull
    public final AppCompatTextView currentTime;

    @NonNull
    public final AppCompatTextView endTime;

    /**
     * Filled from the view with id ivBack (slot 3 in the Impl's map).
     */
    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatImageView ivCrbt;

    @NonNull
    public final AppCompatImageView ivCrbtAd;

    @NonNull
    public final AppCompatImageView ivDownload;

    @NonNull
    public final AppCompatImageView ivDownloadAd;

    /**
     * Filled from ivFavorite (slot 11).
     */
    @NonNull
    public final AppCompatImageView favoriteImage;

    @NonNull
    public final AppCompatImageView ivMore;

    /**
     * A plain ImageView, unlike the AppCompatImageView fields, filled from ivRingAd (slot 8).
     */
    @NonNull
    public final ImageView ivRingAd;

    @NonNull
    public final LinearLayout layoutProgress;

    @NonNull
    public final LinearLayout llBottom;

    /**
     * Filled from ll_crbt (slot 23).
     */
    @NonNull
    public final ShapeLinearLayout crbtLayout;

    /**
     * Its id, ll_download, comes from the com.jallenia.ad resource class rather than the app's own
     * R (slot 27).
     */
    @NonNull
    public final ShapeLinearLayout llDownload;

    @NonNull
    public final ShapeLinearLayout llFavorite;

    @NonNull
    public final ShapeLinearLayout llMore;

    /**
     * A ShapeRelativeLayout, the only relative layout here, filled from ll_ring (slot 7).
     */
    @NonNull
    public final ShapeRelativeLayout llRing;

    @NonNull
    public final ShapeLinearLayout llTimeClock;

    @NonNull
    public final AppCompatSeekBar progressBar;

    /**
     * Filled from tv_ring (slot 4).
     */
    @NonNull
    public final TextView ringText;

    /**
     * Filled from tv_singer (slot 9).
     */
    @NonNull
    public final TextView singerText;

    /**
     * Filled from tv_video (slot 6).
     */
    @NonNull
    public final TextView videoText;

    @NonNull
    public final View vSpace;

    @NonNull
    public final View vStatusBar;

    /**
     * Filled from the view with id viewPager2 (slot 1).
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The Impl's super call must match this order exactly. Seven parameters are
     * AppCompatImageView, five are AppCompatImageButton and five are ShapeLinearLayout, so a swap
     * among them compiles but wires the wrong view. The Impl passes 0 as localFieldCount, which
     * sizes ViewDataBinding's observed-field tracking.
     */
    protected ActivityPlayMusicBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageButton btMenu, AppCompatImageButton btModel, AppCompatImageButton btNext, AppCompatImageButton btPlay, AppCompatImageButton btPrevious, ShapeConstraintLayout clPlayBottom2, AppCompatTextView currentTime, AppCompatTextView endTime, AppCompatImageView backImage, AppCompatImageView ivCrbt, AppCompatImageView ivCrbtAd, AppCompatImageView ivDownload, AppCompatImageView ivDownloadAd, AppCompatImageView favoriteImage, AppCompatImageView ivMore, ImageView ivRingAd, LinearLayout layoutProgress, LinearLayout llBottom, ShapeLinearLayout crbtLayout, ShapeLinearLayout llDownload, ShapeLinearLayout llFavorite, ShapeLinearLayout llMore, ShapeRelativeLayout llRing, ShapeLinearLayout llTimeClock, AppCompatSeekBar progressBar, TextView ringText, TextView singerText, TextView videoText, View vSpace, View vStatusBar, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.btMenu = btMenu;
        this.btModel = btModel;
        this.btNext = btNext;
        this.btPlay = btPlay;
        this.btPrevious = btPrevious;
        this.clPlayBottom2 = clPlayBottom2;
        this.currentTime = currentTime;
        this.endTime = endTime;
        this.backImage = backImage;
        this.ivCrbt = ivCrbt;
        this.ivCrbtAd = ivCrbtAd;
        this.ivDownload = ivDownload;
        this.ivDownloadAd = ivDownloadAd;
        this.favoriteImage = favoriteImage;
        this.ivMore = ivMore;
        this.ivRingAd = ivRingAd;
        this.layoutProgress = layoutProgress;
        this.llBottom = llBottom;
        this.crbtLayout = crbtLayout;
        this.llDownload = llDownload;
        this.llFavorite = llFavorite;
        this.llMore = llMore;
        this.llRing = llRing;
        this.llTimeClock = llTimeClock;
        this.progressBar = progressBar;
        this.ringText = ringText;
        this.singerText = singerText;
        this.videoText = videoText;
        this.vSpace = vSpace;
        this.vStatusBar = vStatusBar;
        this.viewPager = viewPager;
    }
}
