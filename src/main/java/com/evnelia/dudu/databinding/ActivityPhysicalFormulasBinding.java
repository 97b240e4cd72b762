/*
 * Declares the typed view handles for a screen made of an included title bar and six repeated
 * groups, each group being a LinearLayout, a TextView and a second LinearLayout. The class is
 * abstract: a subclass finds the views in the inflated layout and passes them to the protected
 * constructor, and after that every handle is final. The toolbar handle is a nested binding rather
 * than a view, so the title bar's own views are reached through it.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPhysicalFormulasBinding extends ViewDataBinding {
    /**
     * A nested binding, so its rebinding and lifecycle owner are managed by
     * ActivityPhysicalFormulasBindingImpl, not by this class.
     */
    @NonNull public final IncludeTitleBarBinding toolbar;
    @NonNull public final LinearLayout ll1;
    @NonNull public final TextView tv1;
    @NonNull public final LinearLayout detail1;
    @NonNull public final LinearLayout ll2;
    @NonNull public final TextView tv2;
    @NonNull public final LinearLayout detail2;
    @NonNull public final LinearLayout ll3;
    @NonNull public final TextView tv3;
    @NonNull public final LinearLayout detail3;
    @NonNull public final LinearLayout ll4;
    @NonNull public final TextView tv4;
    @NonNull public final LinearLayout detail4;
    @NonNull public final LinearLayout ll5;
    @NonNull public final TextView tv5;
    @NonNull public final LinearLayout detail5;
    @NonNull public final LinearLayout ll6;
    @NonNull public final TextView tv6;
    @NonNull public final LinearLayout detail6;

    /**
     * Arguments follow the field declaration order, and a subclass must keep that order when it
     * passes views taken from its slot array.
     */
    protected ActivityPhysicalFormulasBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar, LinearLayout ll1, TextView tv1, LinearLayout detail1, LinearLayout ll2, TextView tv2, LinearLayout detail2, LinearLayout ll3, TextView tv3, LinearLayout detail3, LinearLayout ll4, TextView tv4, LinearLayout detail4, LinearLayout ll5, TextView tv5, LinearLayout detail5, LinearLayout ll6, TextView tv6, LinearLayout detail6) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.ll1 = ll1;
        this.tv1 = tv1;
        this.detail1 = detail1;
        this.ll2 = ll2;
        this.tv2 = tv2;
        this.detail2 = detail2;
        this.ll3 = ll3;
        this.tv3 = tv3;
        this.detail3 = detail3;
        this.ll4 = ll4;
        this.tv4 = tv4;
        this.detail4 = detail4;
        this.ll5 = ll5;
        this.tv5 = tv5;
        this.detail5 = detail5;
        this.ll6 = ll6;
        this.tv6 = tv6;
        this.detail6 = detail6;
    }
}
