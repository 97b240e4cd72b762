/*
 * Holds seventeen final view references, typed as they are in the layout: one included
 * IncludeTitleBarBinding, ImageViews, TextViews, a RecyclerView and plain Views. The Impl subclass
 * sets each one once.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityVipBinding extends ViewDataBinding {
    @NonNull public final IncludeTitleBarBinding t;
    @NonNull public final ImageView d;
    @NonNull public final TextView s;
    @NonNull public final TextView y;
    @NonNull public final TextView z;
    @NonNull public final RecyclerView r;
    @NonNull public final ImageView c;
    @NonNull public final ImageView f;
    @NonNull public final TextView u;
    @NonNull public final TextView v;
    @NonNull public final TextView a;
    @NonNull public final TextView A;
    @NonNull public final View C;
    @NonNull public final View i;
    @NonNull public final View j;
    @NonNull public final View k;
    @NonNull public final View x;

    /**
     * The Impl passes slot 17 first, for t, then slots 1 to 16 in the same order as the remaining
     * parameters. A and C are separate fields from a and c. A mismatch between a cast and a
     * parameter type fails at construction.
     */
    protected ActivityVipBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding t, ImageView d, TextView s, TextView y, TextView z, RecyclerView r, ImageView c, ImageView f, TextView u, TextView v, TextView a, TextView A, View C, View i, View j, View k, View x) {
        super(bindingComponent, root, localFieldCount);
        this.t = t;
        this.d = d;
        this.s = s;
        this.y = y;
        this.z = z;
        this.r = r;
        this.c = c;
        this.f = f;
        this.u = u;
        this.v = v;
        this.a = a;
        this.A = A;
        this.C = C;
        this.i = i;
        this.j = j;
        this.k = k;
        this.x = x;
    }
}
