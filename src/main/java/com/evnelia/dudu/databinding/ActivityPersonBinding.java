/*
 * Holds fifteen view references for a profile screen: a status bar view, back icon, head
 * ImageView, nickname and id text, row views each paired with a TextView for mobile, sex, birthday
 * and constellation, and save and logout views. The protected constructor only stores them. The
 * Impl subclass supplies them in slot order, so any change to the parameter order shifts which
 * view ends up in which field.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPersonBinding extends ViewDataBinding {
    @NonNull public final View vStatusBar;
    @NonNull public final View backIcon;
    @NonNull public final ImageView headImage;
    @NonNull public final TextView tvNickName;
    @NonNull public final TextView idText;
    /**
     * Each row is kept as a separate View from its value TextView, so the row and the text it
     * shows can be handled apart.
     */
    @NonNull public final View mobileRow;
    @NonNull public final TextView tvMobile;
    @NonNull public final View sexRow;
    @NonNull public final TextView sexText;
    @NonNull public final View birthdayRow;
    @NonNull public final TextView birthdayText;
    @NonNull public final View constellationRow;
    @NonNull public final TextView constellationText;
    @NonNull public final View saveButton;
    @NonNull public final View logoutButton;

    protected ActivityPersonBinding(Object bindingComponent, View root, int localFieldCount, View vStatusBar, View backIcon, ImageView headImage, TextView tvNickName, TextView idText, View mobileRow, TextView tvMobile, View sexRow, TextView sexText, View birthdayRow, TextView birthdayText, View constellationRow, TextView constellationText, View saveButton, View logoutButton) {
        super(bindingComponent, root, localFieldCount);
        this.vStatusBar = vStatusBar;
        this.backIcon = backIcon;
        this.headImage = headImage;
        this.tvNickName = tvNickName;
        this.idText = idText;
        this.mobileRow = mobileRow;
        this.tvMobile = tvMobile;
        this.sexRow = sexRow;
        this.sexText = sexText;
        this.birthdayRow = birthdayRow;
        this.birthdayText = birthdayText;
        this.constellationRow = constellationRow;
        this.constellationText = constellationText;
        this.saveButton = saveButton;
        this.logoutButton = logoutButton;
    }
}
