/*
 * Holds references to the feedback screen's views: a status bar view, back and submit views, and
 * two EditText inputs for content and contact. The Impl subclass maps them from the layout and
 * hands them to the protected constructor, which only stores them.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    @NonNull public final View vStatusBar;
    @NonNull public final View backButton;
    @NonNull public final EditText contentInput;
    @NonNull public final EditText contactInput;
    @NonNull public final View submitButton;

    protected ActivityFeedbackBinding(Object bindingComponent, View root, int localFieldCount, View vStatusBar, View backButton, EditText contentInput, EditText contactInput, View submitButton) {
        super(bindingComponent, root, localFieldCount);
        this.vStatusBar = vStatusBar;
        this.backButton = backButton;
        this.contentInput = contentInput;
        this.contactInput = contactInput;
        this.submitButton = submitButton;
    }
}
