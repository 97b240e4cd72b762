package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the included title bar as a nested binding and the body text view.
 */
public abstract class ActivityProtectBinding extends ViewDataBinding {
    @NonNull
    public final IncludeTitleBarBinding titleBar;

    @NonNull
    public final TextView tvTxt;

    protected ActivityProtectBinding(Object obj, View view, int localFieldCount, IncludeTitleBarBinding titleBar, TextView tvTxt) {
        super(obj, view, localFieldCount);
        this.titleBar = titleBar;
        this.tvTxt = tvTxt;
    }
}
