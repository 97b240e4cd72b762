/*
 * Abstract binding for a ranking-list entry that holds two TextViews, tvPosition and tvTitle. The
 * subclass supplies both views after mapping them from the inflated tree.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemItemRankingListBinding extends ViewDataBinding {
    @NonNull public final TextView tvPosition;
    @NonNull public final TextView tvTitle;

    protected ItemItemRankingListBinding(Object bindingComponent, View root, int localFieldCount, TextView tvPosition, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvPosition = tvPosition;
        this.tvTitle = tvTitle;
    }
}
