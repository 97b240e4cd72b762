/*
 * Holds final references to the permission check screen's views: four frame layouts, each with an
 * image view, plus two more frame layouts without one. A subclass constructor sets all ten fields
 * once from the mapped view slots and passes its local field count to ViewDataBinding. The layout
 * has no includes, so no field here is a nested binding and every field is a plain view.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCheckPermissionBinding extends ViewDataBinding {
    @NonNull public final FrameLayout flBasePermission;
    @NonNull public final ImageView ivBasePermission;
    @NonNull public final FrameLayout flSystemSetting;
    @NonNull public final ImageView ivSystemSetting;
    @NonNull public final FrameLayout flFloatWindow;
    @NonNull public final ImageView ivFloatWindow;
    @NonNull public final FrameLayout flBackgroundPopup;
    @NonNull public final ImageView ivBackgroundPopup;
    @NonNull public final FrameLayout flLockscreen;
    @NonNull public final FrameLayout flAutoStart;

    protected ActivityCheckPermissionBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flBasePermission, ImageView ivBasePermission, FrameLayout flSystemSetting, ImageView ivSystemSetting, FrameLayout flFloatWindow, ImageView ivFloatWindow, FrameLayout flBackgroundPopup, ImageView ivBackgroundPopup, FrameLayout flLockscreen, FrameLayout flAutoStart) {
        super(bindingComponent, root, localFieldCount);
        this.flBasePermission = flBasePermission;
        this.ivBasePermission = ivBasePermission;
        this.flSystemSetting = flSystemSetting;
        this.ivSystemSetting = ivSystemSetting;
        this.flFloatWindow = flFloatWindow;
        this.ivFloatWindow = ivFloatWindow;
        this.flBackgroundPopup = flBackgroundPopup;
        this.ivBackgroundPopup = ivBackgroundPopup;
        this.flLockscreen = flLockscreen;
        this.flAutoStart = flAutoStart;
    }
}
