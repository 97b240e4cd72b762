/*
 * Holds one public final reference per bound view of a layout with two shaped frames, a circular
 * image, seven AppCompat image views, two LrcView instances and two text views. A subclass hands
 * the views to this constructor, which passes the component, root and observed-field count to
 * ViewDataBinding and then stores each view. Callers read the fields directly; being final, each
 * keeps the view it was given for the binding's lifetime.
 */
package com.evnelia.dudu.databinding;

import androidx.annotation.NonNull;

public abstract class FragmentMusicBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Parameter order is the contract with the subclass: swapping two arguments of the same type,
     * such as two of the seven image views or two of the five shaped rows, still compiles but
     * binds the wrong views.
     */
    protected FragmentMusicBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.allen.library.shape.ShapeFrameLayout frameContent
        , com.allen.library.shape.ShapeFrameLayout flCover
        , com.allen.library.CircleImageView imageCover
        , androidx.appcompat.widget.AppCompatImageView imageCrbt
        , androidx.appcompat.widget.AppCompatImageView ivCrbtAd
        , androidx.appcompat.widget.AppCompatImageView imageDownload
        , androidx.appcompat.widget.AppCompatImageView ivDownloadAd
        , androidx.appcompat.widget.AppCompatImageView imageFavorite
        , androidx.appcompat.widget.AppCompatImageView imageMore
        , androidx.appcompat.widget.AppCompatImageView imageRing
        , android.widget.LinearLayout layoutBottom
        , com.allen.library.shape.ShapeLinearLayout layoutCrbt
        , com.allen.library.shape.ShapeLinearLayout llDownload
        , com.allen.library.shape.ShapeLinearLayout llFavorite
        , com.allen.library.shape.ShapeLinearLayout llMore
        , com.allen.library.shape.ShapeLinearLayout llRing
        , com.evnelia.dudu.ui.lyrics.LrcView lyricsView
        , com.evnelia.dudu.ui.lyrics.LrcView lyricsView2
        , androidx.appcompat.widget.AppCompatTextView textArtist
        , androidx.appcompat.widget.AppCompatTextView textTitle
        , android.view.View statusBarView
    ) {
        // The base class must be built first; the view fields are assigned only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as given; @NonNull is not enforced at run time, so a null from
        // the subclass would reach the field.
        this.frameContent = frameContent;
        this.flCover = flCover;
        this.imageCover = imageCover;
        this.imageCrbt = imageCrbt;
        this.ivCrbtAd = ivCrbtAd;
        this.imageDownload = imageDownload;
        this.ivDownloadAd = ivDownloadAd;
        this.imageFavorite = imageFavorite;
        this.imageMore = imageMore;
        this.imageRing = imageRing;
        this.layoutBottom = layoutBottom;
        this.layoutCrbt = layoutCrbt;
        this.llDownload = llDownload;
        this.llFavorite = llFavorite;
        this.llMore = llMore;
        this.llRing = llRing;
        this.lyricsView = lyricsView;
        this.lyricsView2 = lyricsView2;
        this.textArtist = textArtist;
        this.textTitle = textTitle;
        this.statusBarView = statusBarView;
    }

    /**
     * Public and final so callers reach views without a lookup and cannot swap them out.
     */
    @NonNull
    public final com.allen.library.shape.ShapeFrameLayout frameContent;
    @NonNull
    public final com.allen.library.shape.ShapeFrameLayout flCover;
    @NonNull
    public final com.allen.library.CircleImageView imageCover;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageCrbt;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCrbtAd;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageDownload;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDownloadAd;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageFavorite;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageMore;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageRing;
    /**
     * The only plain LinearLayout among the containers; the other rows are ShapeLinearLayout.
     */
    @NonNull
    public final android.widget.LinearLayout layoutBottom;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout layoutCrbt;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout llDownload;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout llFavorite;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout llMore;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout llRing;
    /**
     * lyricsView and lyricsView2 share a type, so only argument position keeps them apart.
     */
    @NonNull
    public final com.evnelia.dudu.ui.lyrics.LrcView lyricsView;
    @NonNull
    public final com.evnelia.dudu.ui.lyrics.LrcView lyricsView2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textArtist;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTitle;
    /**
     * Typed as a plain View, so only base View methods are available through it.
     */
    @NonNull
    public final android.view.View statusBarView;
}
