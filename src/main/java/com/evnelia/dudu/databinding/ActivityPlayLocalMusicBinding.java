/*
 * Holds a typed, non-null reference to each view of the local-music player layout, so callers use
 * fields instead of looking views up by id. The views are passed in once through the protected
 * constructor, and every field is final, so none is ever reassigned.
 * ActivityPlayLocalMusicBindingImpl finds the views in the inflated tree and passes them in
 * parameter order. The class holds no bound variables or logic of its own, only the view
 * references and the ViewDataBinding state set up by the super call.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.allen.library.CircleImageView;
import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeFrameLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.evnelia.dudu.ui.lyrics.LrcView;

public abstract class ActivityPlayLocalMusicBinding extends ViewDataBinding {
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
    public final ConstraintLayout cl;

    @NonNull
    public final ShapeConstraintLayout clPlayBottom2;

    @NonNull
    public final AppCompatTextView currentTime;

    @NonNull
    public final AppCompatTextView endTime;

    @NonNull
    public final FrameLayout flBottom;

    @NonNull
    public final ShapeFrameLayout flContent;

    @NonNull
    public final ShapeFrameLayout flCover;

    /**
     * Filled from the view with id ivBack, which is slot 3 in the Impl's map.
     */
    @NonNull
    public final AppCompatImageView backImage;

    /**
     * Filled from ivCover (slot 17). The Impl casts it to CircleImageView, so the layout must
     * declare that class there or construction fails with a ClassCastException.
     */
    @NonNull
    public final CircleImageView coverImage;

    @NonNull
    public final AppCompatImageView ivCrbt;

    @NonNull
    public final AppCompatImageView ivDownload;

    @NonNull
    public final AppCompatImageView ivDownloadAd;

    @NonNull
    public final AppCompatImageView ivFavorite;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final ShapeLinearLayout llCrbt;

    /**
     * Its id, ll_download, comes from the com.jallenia.ad resource class rather than the app's own
     * R (slot 10).
     */
    @NonNull
    public final ShapeLinearLayout llDownload;

    @NonNull
    public final ShapeLinearLayout llFavorite;

    /**
     * Filled from lyricsView (slot 15) and typed as the app's own LrcView class.
     */
    @NonNull
    public final LrcView lyricsView;

    @NonNull
    public final AppCompatSeekBar progressBar;

    /**
     * Filled from the view with id tvArtist (slot 19).
     */
    @NonNull
    public final AppCompatTextView artistText;

    /**
     * Typed as a plain TextView, unlike the AppCompatTextView fields, and filled from tv_ring
     * (slot 4).
     */
    @NonNull
    public final TextView tvRing;

    /**
     * Filled from tvTitle, which comes from the com.jallenia.base resource class (slot 6).
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View vStatusBar;

    /**
     * The Impl's super call must match this parameter order exactly. Five parameters are
     * AppCompatImageButton and five are AppCompatImageView, so swapping two of them still compiles
     * but wires the wrong view. localFieldCount goes to ViewDataBinding to size its observed-field
     * tracking, and the Impl passes 0.
     */
    protected ActivityPlayLocalMusicBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageButton btMenu, AppCompatImageButton btModel, AppCompatImageButton btNext, AppCompatImageButton btPlay, AppCompatImageButton btPrevious, ConstraintLayout cl, ShapeConstraintLayout clPlayBottom2, AppCompatTextView currentTime, AppCompatTextView endTime, FrameLayout flBottom, ShapeFrameLayout flContent, ShapeFrameLayout flCover, AppCompatImageView backImage, CircleImageView coverImage, AppCompatImageView ivCrbt, AppCompatImageView ivDownload, AppCompatImageView ivDownloadAd, AppCompatImageView ivFavorite, LinearLayout llBottom, ShapeLinearLayout llCrbt, ShapeLinearLayout llDownload, ShapeLinearLayout llFavorite, LrcView lyricsView, AppCompatSeekBar progressBar, AppCompatTextView artistText, TextView tvRing, AppCompatTextView titleText, View vStatusBar) {
        super(bindingComponent, root, localFieldCount);
        this.btMenu = btMenu;
        this.btModel = btModel;
        this.btNext = btNext;
        this.btPlay = btPlay;
        this.btPrevious = btPrevious;
        this.cl = cl;
        this.clPlayBottom2 = clPlayBottom2;
        this.currentTime = currentTime;
        this.endTime = endTime;
        this.flBottom = flBottom;
        this.flContent = flContent;
        this.flCover = flCover;
        this.backImage = backImage;
        this.coverImage = coverImage;
        this.ivCrbt = ivCrbt;
        this.ivDownload = ivDownload;
        this.ivDownloadAd = ivDownloadAd;
        this.ivFavorite = ivFavorite;
        this.llBottom = llBottom;
        this.llCrbt = llCrbt;
        this.llDownload = llDownload;
        this.llFavorite = llFavorite;
        this.lyricsView = lyricsView;
        this.progressBar = progressBar;
        this.artistText = artistText;
        this.tvRing = tvRing;
        this.titleText = titleText;
        this.vStatusBar = vStatusBar;
    }
}
