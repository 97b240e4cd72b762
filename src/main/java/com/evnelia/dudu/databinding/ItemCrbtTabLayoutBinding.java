/*
 * Exposes the tvName TextView of this tab item layout, assigned once in the constructor from a
 * view the implementation has already cast.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCrbtTabLayoutBinding extends ViewDataBinding {
    @NonNull public final TextView tvName;

    protected ItemCrbtTabLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
    }
}
