/*
 * Abstract binding for a simple text list row that exposes one TextView, textView, assigned once
 * in the protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSimpleListTextBinding extends ViewDataBinding {
    @NonNull public final TextView textView;

    protected ItemSimpleListTextBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
