/*
 * Abstract binding for item_home_layout that holds one ImageView and two TextViews. The subclass
 * passes them to the constructor after mapping them from the inflated tree, and the static inflate
 * method is the usual way to get an instance.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;

public abstract class ItemHomeLayoutBinding extends ViewDataBinding {
    @NonNull public final ImageView imageView;
    @NonNull public final TextView tvMusicName;
    @NonNull public final TextView tvListener;

    protected ItemHomeLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView tvMusicName, TextView tvListener) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.tvMusicName = tvMusicName;
        this.tvListener = tvListener;
    }

    @NonNull
    public static ItemHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToParent false, so the caller must add the
        // returned root to a container itself. DataBindingUtil picks the concrete binding class
        // from the layout id.
        return DataBindingUtil.inflate(inflater, R.layout.item_home_layout, null, false);
    }
}
