/*
 * Abstract binding for R.layout.dialog_permission_call_show, with no view fields and a static
 * inflate entry point.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;

public abstract class DialogPermissionCallShowBinding extends ViewDataBinding {
    protected DialogPermissionCallShowBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static DialogPermissionCallShowBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false returns the root unattached, so the caller must
        // attach it itself.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_permission_call_show, null, false);
    }
}
