/*
 * Abstract binding for a ring-list row that exposes eight views as public final fields. They run
 * from the ShapeLinearLayout rootLayout through a number, an icon, name, signer, duration and
 * listener text, to a menu image. The protected constructor assigns them once from views the
 * subclass maps.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;

public abstract class ItemRingListBinding extends ViewDataBinding {
    @NonNull public final ShapeLinearLayout rootLayout;
    @NonNull public final TextView tvNum;
    @NonNull public final ImageView ivIcon;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvSigner;
    @NonNull public final TextView tvDuration;
    @NonNull public final TextView tvListener;
    @NonNull public final ImageView ivMenuRing;

    /**
     * The subclass fills these parameters from mapped slots 1 to 8 in this order. Swapping two
     * TextView parameters would still compile but bind the wrong views.
     */
    protected ItemRingListBinding(Object bindingComponent, View root, int localFieldCount, ShapeLinearLayout rootLayout, TextView tvNum, ImageView ivIcon, TextView tvName, TextView tvSigner, TextView tvDuration, TextView tvListener, ImageView ivMenuRing) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tvNum = tvNum;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvSigner = tvSigner;
        this.tvDuration = tvDuration;
        this.tvListener = tvListener;
        this.ivMenuRing = ivMenuRing;
    }
}
