/*
 * Declares typed references to the views of a layout: the included title bar binding, a VideoView,
 * the llCallShow view and the ivAd image. The Impl subclass locates each one and hands it to the
 * constructor, which stores it in a final field.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivitySetVideoRingelvesBinding extends ViewDataBinding {
    @NonNull public final IncludeTitleBarBinding toolbar;
    @NonNull public final VideoView videoView;
    @NonNull public final View llCallShow;
    @NonNull public final ImageView ivAd;

    /**
     * localFieldCount sizes ViewDataBinding's table of observed local fields; the Impl passes 1,
     * one slot for the included title bar.
     */
    protected ActivitySetVideoRingelvesBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar, VideoView videoView, View llCallShow, ImageView ivAd) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.videoView = videoView;
        this.llCallShow = llCallShow;
        this.ivAd = ivAd;
    }
}
