/*
 * Abstract binding for R.layout.dialog_record_open_vip that exposes a close icon and a confirm
 * button as plain Views; instances come from the static inflate.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;

public abstract class DialogRecordOpenVipBinding extends ViewDataBinding {
    /**
     * Both are assigned once from binding slots 1 and 2; as plain Views they accept any widget
     * type the layout uses for those ids.
     */
    @NonNull public final View closeIcon;
    @NonNull public final View confirmButton;

    protected DialogRecordOpenVipBinding(Object bindingComponent, View root, int localFieldCount, View closeIcon, View confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.closeIcon = closeIcon;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public static DialogRecordOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_record_open_vip, null, false);
    }
}
