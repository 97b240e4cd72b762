/*
 * Holds the search screen's handles: a plain View, the nested title-bar binding, an EditText and
 * two ImageViews, each set once by the protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    /**
     * Filled from the view whose id is activity_search_view, even though the field is only called
     * view.
     */
    @NonNull public final View view;
    @NonNull public final IncludeTitleBarBinding titleBar;
    @NonNull public final EditText etSearch;
    @NonNull public final ImageView ivClear;
    @NonNull public final ImageView ivQuery;

    protected ActivitySearchBinding(Object bindingComponent, View root, int localFieldCount, View view, IncludeTitleBarBinding titleBar, EditText etSearch, ImageView ivClear, ImageView ivQuery) {
        super(bindingComponent, root, localFieldCount);
        this.view = view;
        this.titleBar = titleBar;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.ivQuery = ivQuery;
    }
}
