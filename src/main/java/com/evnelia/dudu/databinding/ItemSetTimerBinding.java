/*
 * Abstract binding for a timer-choice row that exposes a TextView tvTime and an ImageView
 * ivSelect. Both are final and assigned once in the protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSetTimerBinding extends ViewDataBinding {
    @NonNull public final TextView tvTime;
    @NonNull public final ImageView ivSelect;

    protected ItemSetTimerBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTime, ImageView ivSelect) {
        super(bindingComponent, root, localFieldCount);
        this.tvTime = tvTime;
        this.ivSelect = ivSelect;
    }
}
