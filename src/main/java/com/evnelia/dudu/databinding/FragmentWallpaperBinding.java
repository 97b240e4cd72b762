/*
 * Holds two views from one layout: a plain View in field a and a RecyclerView in field b, each
 * assigned once from the constructor in that order.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentWallpaperBinding extends ViewDataBinding {
    @NonNull public final View a;
    @NonNull public final RecyclerView b;

    protected FragmentWallpaperBinding(Object bindingComponent, View root, int localFieldCount, View a, RecyclerView b) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
    }
}
