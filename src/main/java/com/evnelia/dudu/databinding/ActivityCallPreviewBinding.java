/*
 * Holds final references to the call preview screen's views: a status bar view and a back button
 * view, each set once by the subclass constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCallPreviewBinding extends ViewDataBinding {
    @NonNull public final View vStatusBar;
    @NonNull public final View btnBack;

    protected ActivityCallPreviewBinding(Object bindingComponent, View root, int localFieldCount, View vStatusBar, View btnBack) {
        super(bindingComponent, root, localFieldCount);
        this.vStatusBar = vStatusBar;
        this.btnBack = btnBack;
    }
}
