/*
 * Holds references to a login screen's three login entry views and an agreement TextView. The Impl
 * subclass maps them from the layout and passes them to the protected constructor, which only
 * stores them.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull public final View oneClickLogin;
    @NonNull public final View weChatLogin;
    @NonNull public final View smsLogin;
    @NonNull public final TextView tvAgreement;

    protected ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, View oneClickLogin, View weChatLogin, View smsLogin, TextView tvAgreement) {
        super(bindingComponent, root, localFieldCount);
        this.oneClickLogin = oneClickLogin;
        this.weChatLogin = weChatLogin;
        this.smsLogin = smsLogin;
        this.tvAgreement = tvAgreement;
    }
}
