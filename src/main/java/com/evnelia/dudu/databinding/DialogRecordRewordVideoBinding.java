/*
 * Abstract binding for R.layout.dialog_record_reword_video that holds four child views. adImage
 * and cancelButton have narrower types, so callers can set an image or text on them directly.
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

public abstract class DialogRecordRewordVideoBinding extends ViewDataBinding {
    @NonNull public final View closeIcon;
    /**
     * As an ImageView, it lets callers set a drawable or bitmap without casting.
     */
    @NonNull public final ImageView adImage;
    @NonNull public final View confirmButton;
    @NonNull public final TextView cancelButton;

    protected DialogRecordRewordVideoBinding(Object bindingComponent, View root, int localFieldCount, View closeIcon, ImageView adImage, View confirmButton, TextView cancelButton) {
        super(bindingComponent, root, localFieldCount);
        this.closeIcon = closeIcon;
        this.adImage = adImage;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public static DialogRecordRewordVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned detached: parent is null and attachToParent is false.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_record_reword_video, null, false);
    }
}
