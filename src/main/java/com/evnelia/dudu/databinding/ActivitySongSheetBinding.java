/*
 * Holds final references to the eleven views of a layout: a status-bar spacer view, ImageViews,
 * TextViews and a RecyclerView. The Impl subclass supplies them, and they are fixed after
 * construction.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySongSheetBinding extends ViewDataBinding {
    @NonNull public final View vStatusBar;
    @NonNull public final ImageView ivBack;
    @NonNull public final TextView tvTitle;
    @NonNull public final ImageView ivTopBg;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final TextView tvAvatar;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvEditor;
    @NonNull public final TextView tvPlay;
    @NonNull public final ImageView btModel;
    @NonNull public final RecyclerView recycleView;

    /**
     * The eleven views arrive in the same order as slots 1 to 11 in the Impl's id map. Adding a
     * view means extending the field list, this parameter list, the id map and the slot count
     * together.
     */
    protected ActivitySongSheetBinding(Object bindingComponent, View root, int localFieldCount, View vStatusBar, ImageView ivBack, TextView tvTitle, ImageView ivTopBg, ImageView ivAvatar, TextView tvAvatar, TextView tvName, TextView tvEditor, TextView tvPlay, ImageView btModel, RecyclerView recycleView) {
        super(bindingComponent, root, localFieldCount);
        this.vStatusBar = vStatusBar;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivTopBg = ivTopBg;
        this.ivAvatar = ivAvatar;
        this.tvAvatar = tvAvatar;
        this.tvName = tvName;
        this.tvEditor = tvEditor;
        this.tvPlay = tvPlay;
        this.btModel = btModel;
        this.recycleView = recycleView;
    }
}
