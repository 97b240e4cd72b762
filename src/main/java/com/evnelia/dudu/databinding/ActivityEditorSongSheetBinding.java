/*
 * Holds final references to the song sheet editor screen's views: the included title bar's
 * binding, an image view, two plain views, and three text views. A subclass constructor sets every
 * field once from the mapped view slots and passes its local field count to ViewDataBinding, which
 * observes only the title bar.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditorSongSheetBinding extends ViewDataBinding {
    @NonNull public final IncludeTitleBarBinding toolbar;
    @NonNull public final ImageView coverImage;
    @NonNull public final View updateNameLayout;
    @NonNull public final TextView nameText;
    @NonNull public final View updateDescLayout;
    @NonNull public final TextView descText;
    @NonNull public final TextView deleteText;

    protected ActivityEditorSongSheetBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar, ImageView coverImage, View updateNameLayout, TextView nameText, View updateDescLayout, TextView descText, TextView deleteText) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.coverImage = coverImage;
        this.updateNameLayout = updateNameLayout;
        this.nameText = nameText;
        this.updateDescLayout = updateDescLayout;
        this.descText = descText;
        this.deleteText = deleteText;
    }
}
