/*
 * Holds one ViewPager2 in the field a, assigned once from the constructor argument that the
 * generated subclass passes.
 */
package com.evnelia.dudu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentTiktokBinding extends ViewDataBinding {
    @NonNull public final ViewPager2 a;

    protected FragmentTiktokBinding(Object bindingComponent, View root, int localFieldCount, ViewPager2 a) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
    }
}
