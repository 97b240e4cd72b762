/*
 * Holds a FrameLayout in field b and an included IncludeSplashLayoutLoadingBinding in field a. The
 * subclass constructor sets both once.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull public final FrameLayout b;
    @NonNull public final IncludeSplashLayoutLoadingBinding a;

    protected ActivitySplashBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout b, IncludeSplashLayoutLoadingBinding a) {
        super(bindingComponent, root, localFieldCount);
        this.b = b;
        this.a = a;
    }
}
