/*
 * Holds final references to the mobile-check screen's views: the included title bar's binding, two
 * edit texts and two text views. A subclass constructor sets them once from the mapped view slots
 * and passes its local field count to ViewDataBinding.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCheckMobileBinding extends ViewDataBinding {
    @NonNull public final IncludeTitleBarBinding toolbar;
    @NonNull public final EditText etPhone;
    @NonNull public final EditText etCode;
    @NonNull public final TextView tvGetCode;
    @NonNull public final TextView tvConfirm;

    protected ActivityCheckMobileBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar, EditText etPhone, EditText etCode, TextView tvGetCode, TextView tvConfirm) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvGetCode = tvGetCode;
        this.tvConfirm = tvConfirm;
    }
}
