/*
 * Holds the password screen's handles: the nested title bar, two EditText fields each paired with
 * an ImageView, and a confirm control, all passed once through the protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
    @NonNull public final IncludeTitleBarBinding toolbar;
    @NonNull public final EditText etPassword1;
    @NonNull public final ImageView ivToggle1;
    @NonNull public final EditText etPassword2;
    @NonNull public final ImageView ivToggle2;
    /**
     * Typed as View, so only View methods are available without a cast.
     */
    @NonNull public final View btConfirm;

    protected ActivitySetPasswordBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar, EditText etPassword1, ImageView ivToggle1, EditText etPassword2, ImageView ivToggle2, View btConfirm) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.etPassword1 = etPassword1;
        this.ivToggle1 = ivToggle1;
        this.etPassword2 = etPassword2;
        this.ivToggle2 = ivToggle2;
        this.btConfirm = btConfirm;
    }
}
