/*
 * Holds the two views of the splash loading include, a ProgressBar in a and a TextView in b, each
 * set once by the constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeSplashLayoutLoadingBinding extends ViewDataBinding {
    @NonNull public final ProgressBar a;
    @NonNull public final TextView b;

    /**
     * Arguments arrive already cast by the implementation.
     */
    protected IncludeSplashLayoutLoadingBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar a, TextView b) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
    }
}
