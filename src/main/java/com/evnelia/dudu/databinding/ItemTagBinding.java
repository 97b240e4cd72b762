/*
 * Abstract binding for a tag chip layout that exposes a ShapeLinearLayout tagLayout and a TextView
 * tagText, both final and set in the protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;

public abstract class ItemTagBinding extends ViewDataBinding {
    @NonNull public final ShapeLinearLayout tagLayout;
    @NonNull public final TextView tagText;

    protected ItemTagBinding(Object bindingComponent, View root, int localFieldCount, ShapeLinearLayout tagLayout, TextView tagText) {
        super(bindingComponent, root, localFieldCount);
        this.tagLayout = tagLayout;
        this.tagText = tagText;
    }
}
