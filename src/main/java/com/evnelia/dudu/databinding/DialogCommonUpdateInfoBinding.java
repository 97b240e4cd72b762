/*
 * Holds a dialog layout's text views tvTitle and tvCancel, its EditText etNickName and its view
 * btCommit as final fields, each set once by the subclass constructor. Inflation through
 * DataBindingUtil returns the matching subclass with the root detached and no parent. Reading or
 * checking the EditText's content happens outside this class.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;

public abstract class DialogCommonUpdateInfoBinding extends ViewDataBinding {
    @NonNull public final TextView tvTitle;
    @NonNull public final EditText etNickName;
    @NonNull public final TextView tvCancel;
    @NonNull public final View btCommit;

    protected DialogCommonUpdateInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, EditText etNickName, TextView tvCancel, View btCommit) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.etNickName = etNickName;
        this.tvCancel = tvCancel;
        this.btCommit = btCommit;
    }

    @NonNull
    public static DialogCommonUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_common_update_info, null, false);
    }
}
