/*
 * Holds no view fields. It only forwards the binding component, root and field count to
 * ViewDataBinding.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDemoBinding extends ViewDataBinding {
    protected FragmentDemoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
