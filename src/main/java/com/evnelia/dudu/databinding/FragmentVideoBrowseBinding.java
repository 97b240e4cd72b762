/*
 * Exposes the layout's player view as a final VideoView field, set once from the constructor
 * argument.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class FragmentVideoBrowseBinding extends ViewDataBinding {
    @NonNull public final VideoView videoView;

    protected FragmentVideoBrowseBinding(Object bindingComponent, View root, int localFieldCount, VideoView videoView) {
        super(bindingComponent, root, localFieldCount);
        this.videoView = videoView;
    }
}
