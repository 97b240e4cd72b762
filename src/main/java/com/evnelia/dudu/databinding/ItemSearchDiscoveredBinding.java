/*
 * Abstract binding for a search-discovery item that exposes a single TextView, tvTitle, set once
 * in the protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchDiscoveredBinding extends ViewDataBinding {
    @NonNull public final TextView tvTitle;

    protected ItemSearchDiscoveredBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
    }
}
