/*
 * Holds references to a tip TextView and a close view, stored as given by the Impl subclass after
 * it maps the layout.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPermissionGuideNewBinding extends ViewDataBinding {
    @NonNull public final TextView tvTip;
    @NonNull public final View btnClose;

    protected ActivityPermissionGuideNewBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTip, View btnClose) {
        super(bindingComponent, root, localFieldCount);
        this.tvTip = tvTip;
        this.btnClose = btnClose;
    }
}
