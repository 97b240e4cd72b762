/*
 * Abstract binding for a layout with no view fields; it only forwards the binding component, root
 * view and local field count to ViewDataBinding.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogNicknameBinding extends ViewDataBinding {
    protected DialogNicknameBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
