/*
 * Holds final references to 25 views of one layout: LinearLayout rows, image views,
 * ShapeLinearLayout and ShapeConstraintLayout containers, eleven TextViews, a ViewPager2 and a
 * plain View. The constructor only copies each argument into its field and binds nothing itself.
 * Because the parameters are positional, a subclass must pass the mapped views in exactly the
 * order the parameter list declares.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;

public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull public final LinearLayout mSwitchAdolescentMode;
    @NonNull public final FrameLayout flAd;
    @NonNull public final ImageFilterView mCivAvatar;
    @NonNull public final ImageView ivOpenVip;
    /**
     * Typed as ImageView even though the other ll-prefixed fields are LinearLayouts, so call sites
     * must treat it as an ImageView.
     */
    @NonNull public final ImageView llSettings;
    @NonNull public final LinearLayout llDownload;
    @NonNull public final LinearLayout llMyCollection;
    @NonNull public final LinearLayout llMineInfo;
    @NonNull public final LinearLayout llRecentlyListened;
    /**
     * llVipAction and llVipLogo are ShapeLinearLayout rather than plain LinearLayout, so any cast
     * or reassignment at call sites must use that type.
     */
    @NonNull public final ShapeLinearLayout llVipAction;
    @NonNull public final ShapeLinearLayout llVipLogo;
    @NonNull public final ShapeConstraintLayout spTab;
    @NonNull public final TextView tvDownRingCount;
    @NonNull public final TextView tvMyCollection;
    @NonNull public final TextView tvLocalRing;
    @NonNull public final TextView tvNickname;
    @NonNull public final TextView tvOpenVipSlogan;
    @NonNull public final TextView tvRecentRingCount;
    @NonNull public final TextView tvRingBill;
    @NonNull public final TextView tvSubOpen;
    @NonNull public final TextView tvVipDescribe;
    @NonNull public final TextView tvVipLevel;
    @NonNull public final TextView tvVipTitle;
    /**
     * rlMineTitle is typed only as View, so layout-specific calls on it need a cast.
     */
    @NonNull public final View rlMineTitle;
    /**
     * The binding attaches no adapter to this ViewPager2; callers must set one before any page can
     * show.
     */
    @NonNull public final ViewPager2 vpContainer;

    /**
     * The order is positional and mirrors the field order; passing two views of the same type
     * swapped, such as two TextViews, still compiles but binds the wrong views.
     */
    protected FragmentMineBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout mSwitchAdolescentMode, FrameLayout flAd, ImageFilterView mCivAvatar, ImageView ivOpenVip, ImageView llSettings, LinearLayout llDownload, LinearLayout llMyCollection, LinearLayout llMineInfo, LinearLayout llRecentlyListened, ShapeLinearLayout llVipAction, ShapeLinearLayout llVipLogo, ShapeConstraintLayout spTab, TextView tvDownRingCount, TextView tvMyCollection, TextView tvLocalRing, TextView tvNickname, TextView tvOpenVipSlogan, TextView tvRecentRingCount, TextView tvRingBill, TextView tvSubOpen, TextView tvVipDescribe, TextView tvVipLevel, TextView tvVipTitle, View rlMineTitle, ViewPager2 vpContainer) {
        // localFieldCount sizes the base class's table of observed fields; the subclass chooses
        // it.
        super(bindingComponent, root, localFieldCount);
        this.mSwitchAdolescentMode = mSwitchAdolescentMode;
        this.flAd = flAd;
        this.mCivAvatar = mCivAvatar;
        this.ivOpenVip = ivOpenVip;
        this.llSettings = llSettings;
        this.llDownload = llDownload;
        this.llMyCollection = llMyCollection;
        this.llMineInfo = llMineInfo;
        this.llRecentlyListened = llRecentlyListened;
        this.llVipAction = llVipAction;
        this.llVipLogo = llVipLogo;
        this.spTab = spTab;
        this.tvDownRingCount = tvDownRingCount;
        this.tvMyCollection = tvMyCollection;
        this.tvLocalRing = tvLocalRing;
        this.tvNickname = tvNickname;
        this.tvOpenVipSlogan = tvOpenVipSlogan;
        this.tvRecentRingCount = tvRecentRingCount;
        this.tvRingBill = tvRingBill;
        this.tvSubOpen = tvSubOpen;
        this.tvVipDescribe = tvVipDescribe;
        this.tvVipLevel = tvVipLevel;
        this.tvVipTitle = tvVipTitle;
        this.rlMineTitle = rlMineTitle;
        this.vpContainer = vpContainer;
    }
}
