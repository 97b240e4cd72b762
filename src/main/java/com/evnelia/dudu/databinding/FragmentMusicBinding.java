package com.evnelia.dudu.databinding;

import androidx.annotation.NonNull;

/**
 * Base binding for the music layout that holds the 21 view references passed in by the
 * implementation class.
 */
public abstract class FragmentMusicBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Arguments are taken in this fixed order; the implementation passes its bindings slots
     * positionally, so reordering parameters here without matching the caller's casts assigns
     * views to the wrong fields or fails the cast.
     */
    protected FragmentMusicBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.allen.library.shape.ShapeFrameLayout frameContent
        , com.allen.library.shape.ShapeFrameLayout frameCover
        , com.allen.library.CircleImageView imageCover
        , androidx.appcompat.widget.AppCompatImageView imageCrbt
        , androidx.appcompat.widget.AppCompatImageView imageCrbtAd
        , androidx.appcompat.widget.AppCompatImageView imageDownload
        , androidx.appcompat.widget.AppCompatImageView imageDownloadAd
        , androidx.appcompat.widget.AppCompatImageView imageFavorite
        , androidx.appcompat.widget.AppCompatImageView imageMore
        , androidx.appcompat.widget.AppCompatImageView imageRing
        , android.widget.LinearLayout layoutBottom
        , com.allen.library.shape.ShapeLinearLayout layoutCrbt
        , com.allen.library.shape.ShapeLinearLayout layoutDownload
        , com.allen.library.shape.ShapeLinearLayout layoutFavorite
        , com.allen.library.shape.ShapeLinearLayout layoutMore
        , com.allen.library.shape.ShapeLinearLayout layoutRing
        , com.evnelia.dudu.ui.lyrics.LrcView lyricsView
        , com.evnelia.dudu.ui.lyrics.LrcView lyricsView2
        , androidx.appcompat.widget.AppCompatTextView textArtist
        , androidx.appcompat.widget.AppCompatTextView textTitle
        , android.view.View statusBarView
    ) {
        // The superclass must be set up before the fields are assigned, and Java requires this
        // call first anyway.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContent = frameContent;
        this.frameCover = frameCover;
        this.imageCover = imageCover;
        this.imageCrbt = imageCrbt;
        this.imageCrbtAd = imageCrbtAd;
        this.imageDownload = imageDownload;
        this.imageDownloadAd = imageDownloadAd;
        this.imageFavorite = imageFavorite;
        this.imageMore = imageMore;
        this.imageRing = imageRing;
        this.layoutBottom = layoutBottom;
        this.layoutCrbt = layoutCrbt;
        this.layoutDownload = layoutDownload;
        this.layoutFavorite = layoutFavorite;
        this.layoutMore = layoutMore;
        this.layoutRing = layoutRing;
        this.lyricsView = lyricsView;
        this.lyricsView2 = lyricsView2;
        this.textArtist = textArtist;
        this.textTitle = textTitle;
        this.statusBarView = statusBarView;
    }

    /**
     * Declared non-null, so every listed view must exist in the layout with its mapped id; a
     * missing id leaves the field null despite the annotation.
     */
    @NonNull
    public final com.allen.library.shape.ShapeFrameLayout frameContent;
    @NonNull
    public final com.allen.library.shape.ShapeFrameLayout frameCover;
    @NonNull
    public final com.allen.library.CircleImageView imageCover;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageCrbt;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageCrbtAd;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageDownload;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageDownloadAd;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageFavorite;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageMore;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageRing;
    @NonNull
    public final android.widget.LinearLayout layoutBottom;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout layoutCrbt;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout layoutDownload;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout layoutFavorite;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout layoutMore;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout layoutRing;
    /**
     * Two lyric views of the same custom type are kept, one in the slot mapped from lyricsView and
     * one from lyricsView2.
     */
    @NonNull
    public final com.evnelia.dudu.ui.lyrics.LrcView lyricsView;
    @NonNull
    public final com.evnelia.dudu.ui.lyrics.LrcView lyricsView2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textArtist;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTitle;
    @NonNull
    public final android.view.View statusBarView;
}
