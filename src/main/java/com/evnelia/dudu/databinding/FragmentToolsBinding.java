/*
 * Holds twelve view references from one layout: four SwitchCompat fields, one FrameLayout and
 * seven plain Views. The constructor copies its twelve positional arguments straight into the
 * same-named final fields. Since several parameters share a type, a swapped argument compiles and
 * silently binds the wrong view.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentToolsBinding extends ViewDataBinding {
    @NonNull public final View w;
    @NonNull public final View v;
    @NonNull public final View d;
    @NonNull public final FrameLayout e;
    /**
     * From j onward, each plain View field is followed by a SwitchCompat field: j then q, k then
     * r, l then s, m then t.
     */
    @NonNull public final View j;
    @NonNull public final SwitchCompat q;
    @NonNull public final View k;
    @NonNull public final SwitchCompat r;
    @NonNull public final View l;
    @NonNull public final SwitchCompat s;
    @NonNull public final View m;
    @NonNull public final SwitchCompat t;

    protected FragmentToolsBinding(Object bindingComponent, View root, int localFieldCount, View w, View v, View d, FrameLayout e, View j, SwitchCompat q, View k, SwitchCompat r, View l, SwitchCompat s, View m, SwitchCompat t) {
        super(bindingComponent, root, localFieldCount);
        this.w = w;
        this.v = v;
        this.d = d;
        this.e = e;
        this.j = j;
        this.q = q;
        this.k = k;
        this.r = r;
        this.l = l;
        this.s = s;
        this.m = m;
        this.t = t;
    }
}
