/*
 * Abstract binding for a VIP plan item that exposes a container view and four TextViews for the
 * title, price unit, price and original price. All are final and set once in the protected
 * constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVipBinding extends ViewDataBinding {
    /**
     * Declared as plain View rather than a layout subclass, so callers can use only the View API
     * on it without a cast.
     */
    @NonNull public final View clVipItem;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvPriceUnit;
    @NonNull public final TextView tvPrice;
    @NonNull public final TextView tvOriginalPrice;

    /**
     * The four TextView parameters share one type, so their order is the only thing that ties each
     * one to its field.
     */
    protected ItemVipBinding(Object bindingComponent, View root, int localFieldCount, View clVipItem, TextView tvTitle, TextView tvPriceUnit, TextView tvPrice, TextView tvOriginalPrice) {
        super(bindingComponent, root, localFieldCount);
        this.clVipItem = clVipItem;
        this.tvTitle = tvTitle;
        this.tvPriceUnit = tvPriceUnit;
        this.tvPrice = tvPrice;
        this.tvOriginalPrice = tvOriginalPrice;
    }
}
