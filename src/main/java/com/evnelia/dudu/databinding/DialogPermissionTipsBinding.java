/*
 * Abstract binding for R.layout.dialog_permission_tips that exposes three child views as public
 * final fields. Callers get an instance through the static inflate and then use those fields.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;

public abstract class DialogPermissionTipsBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor from the mapped views; as plain Views they offer only View
     * methods, such as listeners or visibility, without a cast.
     */
    @NonNull public final View phonePermissionLayout;
    @NonNull public final View storePermissionLayout;
    @NonNull public final View audioPermissionLayout;

    protected DialogPermissionTipsBinding(Object bindingComponent, View root, int localFieldCount, View phonePermissionLayout, View storePermissionLayout, View audioPermissionLayout) {
        super(bindingComponent, root, localFieldCount);
        this.phonePermissionLayout = phonePermissionLayout;
        this.storePermissionLayout = storePermissionLayout;
        this.audioPermissionLayout = audioPermissionLayout;
    }

    @NonNull
    public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached, because parent is null and attachToParent is false.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_permission_tips, null, false);
    }
}
