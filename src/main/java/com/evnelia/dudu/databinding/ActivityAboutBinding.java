/*
 * Holds direct, final references to the about screen's views: the included title bar's own
 * binding, two text views and four plain views. A subclass constructor sets every field once, from
 * the view slots that data binding's view mapping produced, and passes the local field count up to
 * ViewDataBinding.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull public final IncludeTitleBarBinding toolbar;
    @NonNull public final TextView tvAppName;
    @NonNull public final TextView tvVersion;
    @NonNull public final View menuLayout;
    @NonNull public final View serviceLayout;
    @NonNull public final View policyLayout;
    @NonNull public final View icpLayout;

    protected ActivityAboutBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar, TextView tvAppName, TextView tvVersion, View menuLayout, View serviceLayout, View policyLayout, View icpLayout) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tvAppName = tvAppName;
        this.tvVersion = tvVersion;
        this.menuLayout = menuLayout;
        this.serviceLayout = serviceLayout;
        this.policyLayout = policyLayout;
        this.icpLayout = icpLayout;
    }
}
