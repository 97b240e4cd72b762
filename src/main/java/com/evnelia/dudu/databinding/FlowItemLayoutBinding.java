package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;

/**
 * Base type holding the single text view of a flow item.
 */
public abstract class FlowItemLayoutBinding extends ViewDataBinding {
    @NonNull public final TextView itemText;

    protected FlowItemLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView itemText) {
        super(bindingComponent, root, localFieldCount);
        this.itemText = itemText;
    }

    @NonNull
    public static FlowItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container.
        return DataBindingUtil.inflate(inflater, R.layout.flow_item_layout, null, false);
    }
}
