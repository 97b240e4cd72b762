/*
 * Holds typed references to the views of a screen layout: the nested title-bar binding toolbar,
 * the text views tipsOne and tipsTwo, and the view openButton. The subclass constructor sets each
 * one once, so callers reach these views without findViewById lookups.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityYoungTipsBinding extends ViewDataBinding {
    @NonNull public final IncludeTitleBarBinding toolbar;
    @NonNull public final TextView tipsOne;
    @NonNull public final TextView tipsTwo;
    @NonNull public final View openButton;

    /**
     * localFieldCount passes straight to ViewDataBinding and sets how many observable slots the
     * subclass may report through onFieldChange.
     */
    protected ActivityYoungTipsBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar, TextView tipsOne, TextView tipsTwo, View openButton) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tipsOne = tipsOne;
        this.tipsTwo = tipsTwo;
        this.openButton = openButton;
    }
}
