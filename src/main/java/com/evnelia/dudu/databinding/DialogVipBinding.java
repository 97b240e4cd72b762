/*
 * Abstract binding for R.layout.dialog_vip that exposes eleven child views as public final fields.
 * The text views and the two check icons have specific types, so callers can change their text and
 * images without casts; the rest are plain Views. Instances come from the static inflate.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;

public abstract class DialogVipBinding extends ViewDataBinding {
    @NonNull public final View closeButton;
    @NonNull public final TextView titleText;
    @NonNull public final TextView limitTimePriceText;
    @NonNull public final TextView fakePriceText;
    @NonNull public final View llVip1;
    @NonNull public final View llPayWechat;
    /**
     * wechatCheckIcon and alipayCheckIcon are ImageViews, so callers can change their images
     * directly.
     */
    @NonNull public final ImageView wechatCheckIcon;
    @NonNull public final View llPayAlipay;
    @NonNull public final ImageView alipayCheckIcon;
    @NonNull public final View confirmButton;
    @NonNull public final TextView openText;

    /**
     * Parameter order must match the order in which the Impl passes slots 1 to 11; swapping two
     * adjacent parameters of the same type would still compile but bind the wrong widgets.
     */
    protected DialogVipBinding(Object bindingComponent, View root, int localFieldCount, View closeButton, TextView titleText, TextView limitTimePriceText, TextView fakePriceText, View llVip1, View llPayWechat, ImageView wechatCheckIcon, View llPayAlipay, ImageView alipayCheckIcon, View confirmButton, TextView openText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.limitTimePriceText = limitTimePriceText;
        this.fakePriceText = fakePriceText;
        this.llVip1 = llVip1;
        this.llPayWechat = llPayWechat;
        this.wechatCheckIcon = wechatCheckIcon;
        this.llPayAlipay = llPayAlipay;
        this.alipayCheckIcon = alipayCheckIcon;
        this.confirmButton = confirmButton;
        this.openText = openText;
    }

    @NonNull
    public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached, because parent is null and attachToParent is false.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_vip, null, false);
    }
}
