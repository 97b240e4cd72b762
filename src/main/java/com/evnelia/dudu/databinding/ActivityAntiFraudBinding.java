/*
 * Holds final references to the anti-fraud screen's views: the included title bar's binding and
 * two text views. The subclass constructor sets each one once from the mapped view slots.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAntiFraudBinding extends ViewDataBinding {
    @NonNull public final IncludeTitleBarBinding toolbar;
    @NonNull public final TextView tvHeading;
    @NonNull public final TextView tvContent;

    protected ActivityAntiFraudBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar, TextView tvHeading, TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tvHeading = tvHeading;
        this.tvContent = tvContent;
    }
}
