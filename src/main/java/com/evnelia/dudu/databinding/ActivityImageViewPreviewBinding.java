/*
 * Holds nine view references for a preview layout, each typed by the class the layout uses for it.
 * The protected constructor only stores them. The Impl subclass supplies them in the order of its
 * slot casts, so parameter order and slot order must stay aligned.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ActivityImageViewPreviewBinding extends ViewDataBinding {
    @NonNull public final View d;
    @NonNull public final View e;
    @NonNull public final View f;
    @NonNull public final View g;
    @NonNull public final View h;
    @NonNull public final TextView j;
    @NonNull public final View k;
    @NonNull public final View m;
    @NonNull public final ViewPager n;

    protected ActivityImageViewPreviewBinding(Object bindingComponent, View root, int localFieldCount, View d, View e, View f, View g, View h, TextView j, View k, View m, ViewPager n) {
        super(bindingComponent, root, localFieldCount);
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.j = j;
        this.k = k;
        this.m = m;
        this.n = n;
    }
}
