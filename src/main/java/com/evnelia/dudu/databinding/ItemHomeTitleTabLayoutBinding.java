/*
 * Abstract binding for the home title tab layout, holding shapeLayout and a TextView, tvName.
 * shapeLayout is typed as a plain View, so any view class at that id is accepted.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeTitleTabLayoutBinding extends ViewDataBinding {
    @NonNull public final View shapeLayout;
    @NonNull public final TextView tvName;

    protected ItemHomeTitleTabLayoutBinding(Object bindingComponent, View root, int localFieldCount, View shapeLayout, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.shapeLayout = shapeLayout;
        this.tvName = tvName;
    }
}
