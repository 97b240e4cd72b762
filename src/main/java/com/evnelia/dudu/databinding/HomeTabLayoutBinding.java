/*
 * Base binding type for the home tab layout, exposing no views beyond the root and passing its
 * observable field count to ViewDataBinding.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeTabLayoutBinding extends ViewDataBinding {
    protected HomeTabLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
