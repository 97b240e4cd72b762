/*
 * Exposes seven views of a bottom bar layout as final fields assigned by the subclass constructor:
 * three ImageViews, one TextView and three plain Views. spPlay, btNext and btDownload are typed
 * only as View, so image or text calls need a cast on those but not on the ImageView fields.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBottomBarBinding extends ViewDataBinding {
    @NonNull public final ImageView ivCover;
    @NonNull public final TextView tvMusic;
    @NonNull public final View spPlay;
    @NonNull public final ImageView btPlay;
    @NonNull public final View btNext;
    @NonNull public final View btDownload;
    @NonNull public final ImageView ivDownloadAd;

    protected FragmentBottomBarBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivCover, TextView tvMusic, View spPlay, ImageView btPlay, View btNext, View btDownload, ImageView ivDownloadAd) {
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.tvMusic = tvMusic;
        this.spPlay = spPlay;
        this.btPlay = btPlay;
        this.btNext = btNext;
        this.btDownload = btDownload;
        this.ivDownloadAd = ivDownloadAd;
    }
}
