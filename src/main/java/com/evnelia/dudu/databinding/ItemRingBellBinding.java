/*
 * Abstract binding that exposes five ring-bell item views as public final fields. The protected
 * constructor assigns them once, so only a subclass can supply them, from views it has mapped.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;

public abstract class ItemRingBellBinding extends ViewDataBinding {
    @NonNull public final ShapeLinearLayout container;
    @NonNull public final ImageView bellImage;
    @NonNull public final TextView label;
    @NonNull public final TextView tvBottomText;
    @NonNull public final ImageView ivPlay;

    /**
     * The subclass passes the views already cast. Their order must match the parameter list,
     * because both ImageView and both TextView slots share a type.
     */
    protected ItemRingBellBinding(Object bindingComponent, View root, int localFieldCount, ShapeLinearLayout container, ImageView bellImage, TextView label, TextView tvBottomText, ImageView ivPlay) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.bellImage = bellImage;
        this.label = label;
        this.tvBottomText = tvBottomText;
        this.ivPlay = ivPlay;
    }
}
