/*
 * Declares the handles for a ranking-list screen: a SmartRefreshLayout, a RecyclerView, back and
 * background image views, a title TextView and a title bar. The title bar is typed as a plain
 * View, not a nested binding, so only the view itself is reachable through it.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityRankingListBinding extends ViewDataBinding {
    @NonNull public final SmartRefreshLayout smartRefreshLayout;
    @NonNull public final AppCompatImageView ivBack;
    @NonNull public final ImageView viewTopBg;
    @NonNull public final RecyclerView recycleView;
    @NonNull public final TextView tvTitle;
    @NonNull public final View titleBar;

    /**
     * Every argument is stored as given; localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivityRankingListBinding(Object bindingComponent, View root, int localFieldCount, SmartRefreshLayout smartRefreshLayout, AppCompatImageView ivBack, ImageView viewTopBg, RecyclerView recycleView, TextView tvTitle, View titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.smartRefreshLayout = smartRefreshLayout;
        this.ivBack = ivBack;
        this.viewTopBg = viewTopBg;
        this.recycleView = recycleView;
        this.tvTitle = tvTitle;
        this.titleBar = titleBar;
    }
}
