/*
 * Abstract binding base for the recently-listened item layout; it exposes no child views.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRecentlyListenedBinding extends ViewDataBinding {
    protected ItemRecentlyListenedBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
