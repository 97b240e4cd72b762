/*
 * Declares the settings screen's handles: the nested title bar, a View called llPerson, seven row
 * Views, four SwitchCompat toggles each declared after its row, and a logout TextView. The
 * subclass passes all of them once through the protected constructor, and none can be reassigned.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySetBinding extends ViewDataBinding {
    @NonNull public final IncludeTitleBarBinding toolbar;
    /**
     * Typed only as View, so layout-specific methods need a cast.
     */
    @NonNull public final View llPerson;
    @NonNull public final View personRow;
    @NonNull public final View playContinuouslyRow;
    /**
     * A separate handle from playContinuouslyRow, so the row and the switch are two distinct
     * views.
     */
    @NonNull public final SwitchCompat playContinuouslySwitch;
    @NonNull public final View timedStopRow;
    @NonNull public final SwitchCompat timedStopSwitch;
    @NonNull public final View cdSoundRow;
    @NonNull public final SwitchCompat cdSoundSwitch;
    @NonNull public final View adolescentModeRow;
    @NonNull public final SwitchCompat adolescentModeSwitch;
    @NonNull public final View feedbackRow;
    @NonNull public final View aboutRow;
    @NonNull public final TextView tvLogout;

    /**
     * Parameters follow the field order, which the subclass matches by passing slot 14 first and
     * then slots 1 to 13.
     */
    protected ActivitySetBinding(Object bindingComponent, View root, int localFieldCount, IncludeTitleBarBinding toolbar, View llPerson, View personRow, View playContinuouslyRow, SwitchCompat playContinuouslySwitch, View timedStopRow, SwitchCompat timedStopSwitch, View cdSoundRow, SwitchCompat cdSoundSwitch, View adolescentModeRow, SwitchCompat adolescentModeSwitch, View feedbackRow, View aboutRow, TextView tvLogout) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.llPerson = llPerson;
        this.personRow = personRow;
        this.playContinuouslyRow = playContinuouslyRow;
        this.playContinuouslySwitch = playContinuouslySwitch;
        this.timedStopRow = timedStopRow;
        this.timedStopSwitch = timedStopSwitch;
        this.cdSoundRow = cdSoundRow;
        this.cdSoundSwitch = cdSoundSwitch;
        this.adolescentModeRow = adolescentModeRow;
        this.adolescentModeSwitch = adolescentModeSwitch;
        this.feedbackRow = feedbackRow;
        this.aboutRow = aboutRow;
        this.tvLogout = tvLogout;
    }
}
