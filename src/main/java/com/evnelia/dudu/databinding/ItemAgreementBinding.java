/*
 * Holds the agreement item's icon ImageView and content TextView, assigned once in the constructor
 * from views the implementation has already located and cast.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAgreementBinding extends ViewDataBinding {
    @NonNull public final ImageView icon;
    @NonNull public final TextView content;

    protected ItemAgreementBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView content) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.content = content;
    }
}
