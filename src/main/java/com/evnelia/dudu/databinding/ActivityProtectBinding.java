/*
 * Holds the two views of the ActivityProtect layout: the included title bar's own binding, exposed
 * as toolbar, and the tvContent text view. Both are fixed once by ActivityProtectBindingImpl
 * through the constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityProtectBinding extends ViewDataBinding {
    @NonNull
    public final IncludeTitleBarBinding toolbar;

    @NonNull
    public final TextView tvContent;

    protected ActivityProtectBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar, TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tvContent = tvContent;
    }
}
