/*
 * Holds a single handle, the nested title-bar binding, which a subclass supplies through the
 * protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRemoveBindBinding extends ViewDataBinding {
    @NonNull public final IncludeTitleBarBinding toolbar;

    protected ActivityRemoveBindBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}
