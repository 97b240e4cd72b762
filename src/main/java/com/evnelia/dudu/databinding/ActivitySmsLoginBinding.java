/*
 * Holds final references to two EditTexts (etPhone, etCode), the TextViews tvSendSms and
 * tvAgreement, the btLogin view and the ivWechatLogin image. The Impl subclass fills them once.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySmsLoginBinding extends ViewDataBinding {
    @NonNull public final EditText etPhone;
    @NonNull public final EditText etCode;
    @NonNull public final TextView tvSendSms;
    @NonNull public final View btLogin;
    @NonNull public final TextView tvAgreement;
    @NonNull public final ImageView ivWechatLogin;

    /**
     * The Impl passes a localFieldCount of 0, since this layout has no included binding to
     * observe.
     */
    protected ActivitySmsLoginBinding(Object bindingComponent, View root, int localFieldCount, EditText etPhone, EditText etCode, TextView tvSendSms, View btLogin, TextView tvAgreement, ImageView ivWechatLogin) {
        super(bindingComponent, root, localFieldCount);
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvSendSms = tvSendSms;
        this.btLogin = btLogin;
        this.tvAgreement = tvAgreement;
        this.ivWechatLogin = ivWechatLogin;
    }
}
