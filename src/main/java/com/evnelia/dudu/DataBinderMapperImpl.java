/*
 * Builds binding objects for this package's layouts and turns view tag strings back into layout
 * resource ids. It also names the mappers of three other modules. A call to getDataBinder brings a
 * layout resource id and the inflated root view. INTERNAL_LAYOUT_ID_LOOKUP first narrows that id
 * to a local number from 1 to 142. A switch on that number then checks the root view's tag string
 * and builds the matching binding class. getLayoutId goes the other way, from tag string to
 * resource id, through InnerLayoutIdLookup. All tables are static, filled once in class
 * initializers and only read afterwards.
 */
package com.evnelia.dudu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cstsringtone.flow.R;
import com.evnelia.dudu.databinding.ActivityAboutBindingImpl;
import com.evnelia.dudu.databinding.ActivityAntiFraudBindingImpl;
import com.evnelia.dudu.databinding.ActivityBindMobileBindingImpl;
import com.evnelia.dudu.databinding.ActivityCallPreviewBindingImpl;
import com.evnelia.dudu.databinding.ActivityCheckMobileBindingImpl;
import com.evnelia.dudu.databinding.ActivityCheckPermissionBindingImpl;
import com.evnelia.dudu.databinding.ActivityDownloadRingBindingImpl;
import com.evnelia.dudu.databinding.ActivityEditorSongSheetBindingImpl;
import com.evnelia.dudu.databinding.ActivityFavoriteBindingImpl;
import com.evnelia.dudu.databinding.ActivityFeedbackBindingImpl;
import com.evnelia.dudu.databinding.ActivityFlashPreviewBindingImpl;
import com.evnelia.dudu.databinding.ActivityHotRecommendBindingImpl;
import com.evnelia.dudu.databinding.ActivityImageViewPreviewBindingImpl;
import com.evnelia.dudu.databinding.ActivityLoginBindingImpl;
import com.evnelia.dudu.databinding.ActivityMainBindingImpl;
import com.evnelia.dudu.databinding.ActivityPermissionGuideNewBindingImpl;
import com.evnelia.dudu.databinding.ActivityPersonBindingImpl;
import com.evnelia.dudu.databinding.ActivityPhysicalFormulasBindingImpl;
import com.evnelia.dudu.databinding.ActivityPlayLocalMusicBindingImpl;
import com.evnelia.dudu.databinding.ActivityPlayMusicBindingImpl;
import com.evnelia.dudu.databinding.ActivityProtectBindingImpl;
import com.evnelia.dudu.databinding.ActivityRankingListBindingImpl;
import com.evnelia.dudu.databinding.ActivityRecentlyListenedBindingImpl;
import com.evnelia.dudu.databinding.ActivityRecordBindingImpl;
import com.evnelia.dudu.databinding.ActivityRemoveBindBindingImpl;
import com.evnelia.dudu.databinding.ActivitySearchBindingImpl;
import com.evnelia.dudu.databinding.ActivitySetBindingImpl;
import com.evnelia.dudu.databinding.ActivitySetPasswordBindingImpl;
import com.evnelia.dudu.databinding.ActivitySetVideoRingelvesBindingImpl;
import com.evnelia.dudu.databinding.ActivitySetWallpagerBindingImpl;
import com.evnelia.dudu.databinding.ActivitySingerSongBindingImpl;
import com.evnelia.dudu.databinding.ActivitySmsLoginBindingImpl;
import com.evnelia.dudu.databinding.ActivitySongSheetBindingImpl;
import com.evnelia.dudu.databinding.ActivitySplashBindingImpl;
import com.evnelia.dudu.databinding.ActivityVideoBrowseBindingImpl;
import com.evnelia.dudu.databinding.ActivityVipBindingImpl;
import com.evnelia.dudu.databinding.ActivityWebviewBindingImpl;
import com.evnelia.dudu.databinding.ActivityYoungTipsBindingImpl;
import com.evnelia.dudu.databinding.DialogAgreementStrictModeBindingImpl;
import com.evnelia.dudu.databinding.DialogAudioSavePermissionBindingImpl;
import com.evnelia.dudu.databinding.DialogAvatarBindingImpl;
import com.evnelia.dudu.databinding.DialogCameraPermissionTipsBindingImpl;
import com.evnelia.dudu.databinding.DialogCommonListBindingImpl;
import com.evnelia.dudu.databinding.DialogCommonUpdateInfoBindingImpl;
import com.evnelia.dudu.databinding.DialogCreateRingBellBindingImpl;
import com.evnelia.dudu.databinding.DialogDiscountExpiresBindingImpl;
import com.evnelia.dudu.databinding.DialogEquityBindingImpl;
import com.evnelia.dudu.databinding.DialogGuideBindingImpl;
import com.evnelia.dudu.databinding.DialogNicknameBindingImpl;
import com.evnelia.dudu.databinding.DialogPermissionCallShowBindingImpl;
import com.evnelia.dudu.databinding.DialogPermissionTipsBindingImpl;
import com.evnelia.dudu.databinding.DialogRecordDelBindingImpl;
import com.evnelia.dudu.databinding.DialogRecordEditNameBindingImpl;
import com.evnelia.dudu.databinding.DialogRecordOpenVipBindingImpl;
import com.evnelia.dudu.databinding.DialogRecordRewordVideoBindingImpl;
import com.evnelia.dudu.databinding.DialogSexBindingImpl;
import com.evnelia.dudu.databinding.DialogToSetOpenBindingImpl;
import com.evnelia.dudu.databinding.DialogVipBindingImpl;
import com.evnelia.dudu.databinding.DialogYinsiConfirmBindingImpl;
import com.evnelia.dudu.databinding.DialogYinsiNewBindingImpl;
import com.evnelia.dudu.databinding.FlowItemLayoutBindingImpl;
import com.evnelia.dudu.databinding.FragmentBaseToolbarViewPagerBindingImpl;
import com.evnelia.dudu.databinding.FragmentBottomBarBindingImpl;
import com.evnelia.dudu.databinding.FragmentCallVideoBindingImpl;
import com.evnelia.dudu.databinding.FragmentCallVideoVpBindingImpl;
import com.evnelia.dudu.databinding.FragmentClassifyBindingImpl;
import com.evnelia.dudu.databinding.FragmentCrbtBindingImpl;
import com.evnelia.dudu.databinding.FragmentCrbtVpBindingImpl;
import com.evnelia.dudu.databinding.FragmentDemoBindingImpl;
import com.evnelia.dudu.databinding.FragmentDialogContactPermissionsBindingImpl;
import com.evnelia.dudu.databinding.FragmentDialogRingBillBindingImpl;
import com.evnelia.dudu.databinding.FragmentDialogRingListBindingImpl;
import com.evnelia.dudu.databinding.FragmentDialogSetChargeBindingImpl;
import com.evnelia.dudu.databinding.FragmentDialogSetRingBindingImpl;
import com.evnelia.dudu.databinding.FragmentDialogSetTimerBindingImpl;
import com.evnelia.dudu.databinding.FragmentFavoriteRingBindingImpl;
import com.evnelia.dudu.databinding.FragmentFavoriteVideoBindingImpl;
import com.evnelia.dudu.databinding.FragmentHomeBindingImpl;
import com.evnelia.dudu.databinding.FragmentHomeChildBindingImpl;
import com.evnelia.dudu.databinding.FragmentHomeVpBindingImpl;
import com.evnelia.dudu.databinding.FragmentHotRecommendStaticWallpaperBindingImpl;
import com.evnelia.dudu.databinding.FragmentLanguageBindingImpl;
import com.evnelia.dudu.databinding.FragmentLocalRingBindingImpl;
import com.evnelia.dudu.databinding.FragmentMineBindingImpl;
import com.evnelia.dudu.databinding.FragmentMusicBindingImpl;
import com.evnelia.dudu.databinding.FragmentRankingListBindingImpl;
import com.evnelia.dudu.databinding.FragmentRingBillBindingImpl;
import com.evnelia.dudu.databinding.FragmentSearchRecommendBindingImpl;
import com.evnelia.dudu.databinding.FragmentSearchResultBindingImpl;
import com.evnelia.dudu.databinding.FragmentSearchRingBindingImpl;
import com.evnelia.dudu.databinding.FragmentSearchVideoBindingImpl;
import com.evnelia.dudu.databinding.FragmentSingerBindingImpl;
import com.evnelia.dudu.databinding.FragmentTiktokBindingImpl;
import com.evnelia.dudu.databinding.FragmentToolsBindingImpl;
import com.evnelia.dudu.databinding.FragmentVideoBrowseBindingImpl;
import com.evnelia.dudu.databinding.FragmentWallpagerTabBindingImpl;
import com.evnelia.dudu.databinding.FragmentWallpaperBindingImpl;
import com.evnelia.dudu.databinding.FragmentWallpaperVideoBindingImpl;
import com.evnelia.dudu.databinding.HomeTabLayoutBindingImpl;
import com.evnelia.dudu.databinding.IncludeSplashLayoutLoadingBindingImpl;
import com.evnelia.dudu.databinding.IncludeTitleBarBindingImpl;
import com.evnelia.dudu.databinding.ItemActivityRankingListBindingImpl;
import com.evnelia.dudu.databinding.ItemAgreementBindingImpl;
import com.evnelia.dudu.databinding.ItemBellListBindingImpl;
import com.evnelia.dudu.databinding.ItemCallVideoBindingImpl;
import com.evnelia.dudu.databinding.ItemCrbtTabLayoutBindingImpl;
import com.evnelia.dudu.databinding.ItemCrbtVpBindingImpl;
import com.evnelia.dudu.databinding.ItemDownloadRingBindingImpl;
import com.evnelia.dudu.databinding.ItemFavoriteBindingImpl;
import com.evnelia.dudu.databinding.ItemFavoriteVideoBindingImpl;
import com.evnelia.dudu.databinding.ItemHomeFragmentBindingImpl;
import com.evnelia.dudu.databinding.ItemHomeLayoutBindingImpl;
import com.evnelia.dudu.databinding.ItemHomeTabLayoutBindingImpl;
import com.evnelia.dudu.databinding.ItemHomeTabTitleLayoutBindingImpl;
import com.evnelia.dudu.databinding.ItemHomeTitleTabLayoutBindingImpl;
import com.evnelia.dudu.databinding.ItemHomeVpBindingImpl;
import com.evnelia.dudu.databinding.ItemHotRecommendBindingImpl;
import com.evnelia.dudu.databinding.ItemHotRecommendStaticWallpaperLayoutBindingImpl;
import com.evnelia.dudu.databinding.ItemItemRankingListBindingImpl;
import com.evnelia.dudu.databinding.ItemLanguageBindingImpl;
import com.evnelia.dudu.databinding.ItemLocalRingBindingImpl;
import com.evnelia.dudu.databinding.ItemMoreSheetBindingImpl;
import com.evnelia.dudu.databinding.ItemRankListActivityBindingImpl;
import com.evnelia.dudu.databinding.ItemRankingListBindingImpl;
import com.evnelia.dudu.databinding.ItemRecentlyListenedBindingImpl;
import com.evnelia.dudu.databinding.ItemRecordVpBindingImpl;
import com.evnelia.dudu.databinding.ItemRingBellBindingImpl;
import com.evnelia.dudu.databinding.ItemRingListBindingImpl;
import com.evnelia.dudu.databinding.ItemSearchDiscoveredBindingImpl;
import com.evnelia.dudu.databinding.ItemSearchRingBindingImpl;
import com.evnelia.dudu.databinding.ItemSearchVideoBindingImpl;
import com.evnelia.dudu.databinding.ItemSetTimerBindingImpl;
import com.evnelia.dudu.databinding.ItemSimpleListTextBindingImpl;
import com.evnelia.dudu.databinding.ItemSingerBindingImpl;
import com.evnelia.dudu.databinding.ItemSingerSongBindingImpl;
import com.evnelia.dudu.databinding.ItemSongSheetBindingImpl;
import com.evnelia.dudu.databinding.ItemTagBindingImpl;
import com.evnelia.dudu.databinding.ItemThemeBindingImpl;
import com.evnelia.dudu.databinding.ItemVipBindingImpl;
import com.evnelia.dudu.databinding.MoreBottomSheetDialogBindingImpl;
import com.evnelia.dudu.databinding.PlayBottomSheetDialogBindingImpl;
import com.evnelia.dudu.databinding.SetIncomeCallVideoBottomSheetDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here appears in four places that must agree. These are a LAYOUT_ constant,
 * an INTERNAL_LAYOUT_ID_LOOKUP entry from resource id to that constant, a switch case in the
 * single-view getDataBinder, and an InnerLayoutIdLookup entry from tag string to resource id. If
 * one of them is left out, only one direction breaks. For example, a layout that is in the lookup
 * but has no switch case passes the null-tag check, matches no case and ends at return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder treats any value of 0 or less as a layout it does not handle, so a constant set
   * to 0 would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * The values run without gaps from 1 to 142 in alphabetical order of layout name. Only their
   * uniqueness and positivity matter. Two constants with the same value would stop the switch from
   * compiling, because the case labels are compile-time constants and must be distinct.
   */
  private static final int LAYOUT_ACTIVITYANTIFRAUD = 2;

  private static final int LAYOUT_ACTIVITYBINDMOBILE = 3;

  private static final int LAYOUT_ACTIVITYCALLPREVIEW = 4;

  private static final int LAYOUT_ACTIVITYCHECKMOBILE = 5;

  private static final int LAYOUT_ACTIVITYCHECKPERMISSION = 6;

  private static final int LAYOUT_ACTIVITYDOWNLOADRING = 7;

  private static final int LAYOUT_ACTIVITYEDITORSONGSHEET = 8;

  /**
   * activity_favorite (9) is one of five favorite-related layouts. The others are
   * fragment_favorite_ring 76, fragment_favorite_video 77, item_favorite 109 and
   * item_favorite_video 110, and each has its own tag and binding class.
   */
  private static final int LAYOUT_ACTIVITYFAVORITE = 9;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 10;

  private static final int LAYOUT_ACTIVITYFLASHPREVIEW = 11;

  private static final int LAYOUT_ACTIVITYHOTRECOMMEND = 12;

  private static final int LAYOUT_ACTIVITYIMAGEVIEWPREVIEW = 13;

  /**
   * activity_login (14) and activity_sms_login (32) are separate entries. The tag comparison uses
   * the whole string, so layout/activity_sms_login_0 never satisfies the activity_login case even
   * though it contains activity_login.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 14;

  private static final int LAYOUT_ACTIVITYMAIN = 15;

  private static final int LAYOUT_ACTIVITYPERMISSIONGUIDENEW = 16;

  private static final int LAYOUT_ACTIVITYPERSON = 17;

  private static final int LAYOUT_ACTIVITYPHYSICALFORMULAS = 18;

  /**
   * activity_play_local_music (19) and activity_play_music (20) are distinct layouts with adjacent
   * numbers. Swapping the constants in their case labels would build the wrong binding class only
   * if the tag literals were swapped too; otherwise the tag check throws.
   */
  private static final int LAYOUT_ACTIVITYPLAYLOCALMUSIC = 19;

  private static final int LAYOUT_ACTIVITYPLAYMUSIC = 20;

  private static final int LAYOUT_ACTIVITYPROTECT = 21;

  private static final int LAYOUT_ACTIVITYRANKINGLIST = 22;

  private static final int LAYOUT_ACTIVITYRECENTLYLISTENED = 23;

  private static final int LAYOUT_ACTIVITYRECORD = 24;

  private static final int LAYOUT_ACTIVITYREMOVEBIND = 25;

  private static final int LAYOUT_ACTIVITYSEARCH = 26;

  /**
   * activity_set (27) is a prefix of activity_set_password (28), activity_set_video_ringelves (29)
   * and activity_set_wallpager (30). Each is matched by its full tag literal, never by prefix.
   */
  private static final int LAYOUT_ACTIVITYSET = 27;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 28;

  private static final int LAYOUT_ACTIVITYSETVIDEORINGELVES = 29;

  private static final int LAYOUT_ACTIVITYSETWALLPAGER = 30;

  private static final int LAYOUT_ACTIVITYSINGERSONG = 31;

  private static final int LAYOUT_ACTIVITYSMSLOGIN = 32;

  private static final int LAYOUT_ACTIVITYSONGSHEET = 33;

  /**
   * activity_splash takes 34. Its tag literal and InnerLayoutIdLookup key both read
   * layout/activity_splash_0, and all three uses need to change together if the layout is renamed.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 34;

  private static final int LAYOUT_ACTIVITYVIDEOBROWSE = 35;

  private static final int LAYOUT_ACTIVITYVIP = 36;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 37;

  /**
   * 38 is the last activity number, so the activity group covers 1 through 38.
   */
  private static final int LAYOUT_ACTIVITYYOUNGTIPS = 38;

  /**
   * Dialog layouts take 39 through 60, directly after the activity group. This keeps the local
   * numbers one unbroken run that ends at 142.
   */
  private static final int LAYOUT_DIALOGAGREEMENTSTRICTMODE = 39;

  private static final int LAYOUT_DIALOGAUDIOSAVEPERMISSION = 40;

  private static final int LAYOUT_DIALOGAVATAR = 41;

  private static final int LAYOUT_DIALOGCAMERAPERMISSIONTIPS = 42;

  private static final int LAYOUT_DIALOGCOMMONLIST = 43;

  private static final int LAYOUT_DIALOGCOMMONUPDATEINFO = 44;

  private static final int LAYOUT_DIALOGCREATERINGBELL = 45;

  private static final int LAYOUT_DIALOGDISCOUNTEXPIRES = 46;

  private static final int LAYOUT_DIALOGEQUITY = 47;

  private static final int LAYOUT_DIALOGGUIDE = 48;

  /**
   * dialog_nickname is 49. A tag of layout/dialog_nickname_0 passed together with
   * R.layout.dialog_avatar (41) is rejected by the dialog_avatar case, because each case checks
   * only its own literal.
   */
  private static final int LAYOUT_DIALOGNICKNAME = 49;

  private static final int LAYOUT_DIALOGPERMISSIONCALLSHOW = 50;

  private static final int LAYOUT_DIALOGPERMISSIONTIPS = 51;

  private static final int LAYOUT_DIALOGRECORDDEL = 52;

  private static final int LAYOUT_DIALOGRECORDEDITNAME = 53;

  private static final int LAYOUT_DIALOGRECORDOPENVIP = 54;

  private static final int LAYOUT_DIALOGRECORDREWORDVIDEO = 55;

  /**
   * dialog_sex takes 56. It is used below as a worked example of a rejected tag.
   */
  private static final int LAYOUT_DIALOGSEX = 56;

  private static final int LAYOUT_DIALOGTOSETOPEN = 57;

  /**
   * dialog_vip (58) is one of three vip layouts, next to activity_vip 36 and item_vip 139. The
   * three have three separate tags and three separate binding classes.
   */
  private static final int LAYOUT_DIALOGVIP = 58;

  private static final int LAYOUT_DIALOGYINSICONFIRM = 59;

  /**
   * 60 closes the dialog group. dialog_yinsi_confirm (59) and dialog_yinsi_new (60) are two
   * independent entries.
   */
  private static final int LAYOUT_DIALOGYINSINEW = 60;

  /**
   * flow_item_layout sits alone at 61, between the dialog and fragment groups, where the
   * alphabetical ordering puts it.
   */
  private static final int LAYOUT_FLOWITEMLAYOUT = 61;

  /**
   * Fragment layouts take 62 through 98.
   */
  private static final int LAYOUT_FRAGMENTBASETOOLBARVIEWPAGER = 62;

  private static final int LAYOUT_FRAGMENTBOTTOMBAR = 63;

  private static final int LAYOUT_FRAGMENTCALLVIDEO = 64;

  private static final int LAYOUT_FRAGMENTCALLVIDEOVP = 65;

  private static final int LAYOUT_FRAGMENTCLASSIFY = 66;

  private static final int LAYOUT_FRAGMENTCRBT = 67;

  private static final int LAYOUT_FRAGMENTCRBTVP = 68;

  private static final int LAYOUT_FRAGMENTDEMO = 69;

  /**
   * The fragment_dialog_ layouts (70 to 75) are counted with the fragments, not with the dialog
   * group at 39 to 60. Searching for a dialog layout by number therefore has to cover both ranges.
   */
  private static final int LAYOUT_FRAGMENTDIALOGCONTACTPERMISSIONS = 70;

  private static final int LAYOUT_FRAGMENTDIALOGRINGBILL = 71;

  private static final int LAYOUT_FRAGMENTDIALOGRINGLIST = 72;

  private static final int LAYOUT_FRAGMENTDIALOGSETCHARGE = 73;

  private static final int LAYOUT_FRAGMENTDIALOGSETRING = 74;

  private static final int LAYOUT_FRAGMENTDIALOGSETTIMER = 75;

  private static final int LAYOUT_FRAGMENTFAVORITERING = 76;

  private static final int LAYOUT_FRAGMENTFAVORITEVIDEO = 77;

  /**
   * fragment_home (78), fragment_home_child (79) and fragment_home_vp (80) are three layouts. A
   * tag is matched only against the case of the layout id passed in.
   */
  private static final int LAYOUT_FRAGMENTHOME = 78;

  private static final int LAYOUT_FRAGMENTHOMECHILD = 79;

  private static final int LAYOUT_FRAGMENTHOMEVP = 80;

  private static final int LAYOUT_FRAGMENTHOTRECOMMENDSTATICWALLPAPER = 81;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 82;

  private static final int LAYOUT_FRAGMENTLOCALRING = 83;

  private static final int LAYOUT_FRAGMENTMINE = 84;

  private static final int LAYOUT_FRAGMENTMUSIC = 85;

  private static final int LAYOUT_FRAGMENTRANKINGLIST = 86;

  private static final int LAYOUT_FRAGMENTRINGBILL = 87;

  /**
   * The four fragment_search_ layouts take 88 to 91. They are separate from the item_search_
   * layouts at 129 to 131.
   */
  private static final int LAYOUT_FRAGMENTSEARCHRECOMMEND = 88;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 89;

  private static final int LAYOUT_FRAGMENTSEARCHRING = 90;

  private static final int LAYOUT_FRAGMENTSEARCHVIDEO = 91;

  private static final int LAYOUT_FRAGMENTSINGER = 92;

  private static final int LAYOUT_FRAGMENTTIKTOK = 93;

  private static final int LAYOUT_FRAGMENTTOOLS = 94;

  private static final int LAYOUT_FRAGMENTVIDEOBROWSE = 95;

  /**
   * fragment_wallpager_tab (96) and fragment_wallpaper (97) are spelled differently and are
   * separate layouts. Constants, tags and resource fields all keep the spelling exactly as
   * written, so a search must use that spelling.
   */
  private static final int LAYOUT_FRAGMENTWALLPAGERTAB = 96;

  private static final int LAYOUT_FRAGMENTWALLPAPER = 97;

  private static final int LAYOUT_FRAGMENTWALLPAPERVIDEO = 98;

  /**
   * home_tab_layout (99) is a different layout from item_home_tab_layout (113), even though the
   * latter's name contains the former's.
   */
  private static final int LAYOUT_HOMETABLAYOUT = 99;

  /**
   * The two include_ layouts take 100 and 101. Each is handled like any other single-root layout,
   * with a tag check and its own binding class.
   */
  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 100;

  private static final int LAYOUT_INCLUDETITLEBAR = 101;

  /**
   * Item layouts take 102 through 139, the largest group.
   */
  private static final int LAYOUT_ITEMACTIVITYRANKINGLIST = 102;

  private static final int LAYOUT_ITEMAGREEMENT = 103;

  private static final int LAYOUT_ITEMBELLLIST = 104;

  private static final int LAYOUT_ITEMCALLVIDEO = 105;

  private static final int LAYOUT_ITEMCRBTTABLAYOUT = 106;

  private static final int LAYOUT_ITEMCRBTVP = 107;

  private static final int LAYOUT_ITEMDOWNLOADRING = 108;

  private static final int LAYOUT_ITEMFAVORITE = 109;

  private static final int LAYOUT_ITEMFAVORITEVIDEO = 110;

  private static final int LAYOUT_ITEMHOMEFRAGMENT = 111;

  private static final int LAYOUT_ITEMHOMELAYOUT = 112;

  /**
   * item_home_tab_layout (113), item_home_tab_title_layout (114) and item_home_title_tab_layout
   * (115) differ only in word order. Each has its own number, tag literal and binding class, and
   * they must not be swapped.
   */
  private static final int LAYOUT_ITEMHOMETABLAYOUT = 113;

  private static final int LAYOUT_ITEMHOMETABTITLELAYOUT = 114;

  private static final int LAYOUT_ITEMHOMETITLETABLAYOUT = 115;

  private static final int LAYOUT_ITEMHOMEVP = 116;

  private static final int LAYOUT_ITEMHOTRECOMMEND = 117;

  private static final int LAYOUT_ITEMHOTRECOMMENDSTATICWALLPAPERLAYOUT = 118;

  /**
   * item_item_ranking_list (119) is distinct from item_ranking_list (124),
   * item_activity_ranking_list (102) and item_rank_list_activity (123). All four are matched by
   * exact tag.
   */
  private static final int LAYOUT_ITEMITEMRANKINGLIST = 119;

  private static final int LAYOUT_ITEMLANGUAGE = 120;

  private static final int LAYOUT_ITEMLOCALRING = 121;

  private static final int LAYOUT_ITEMMORESHEET = 122;

  private static final int LAYOUT_ITEMRANKLISTACTIVITY = 123;

  private static final int LAYOUT_ITEMRANKINGLIST = 124;

  private static final int LAYOUT_ITEMRECENTLYLISTENED = 125;

  private static final int LAYOUT_ITEMRECORDVP = 126;

  private static final int LAYOUT_ITEMRINGBELL = 127;

  private static final int LAYOUT_ITEMRINGLIST = 128;

  private static final int LAYOUT_ITEMSEARCHDISCOVERED = 129;

  private static final int LAYOUT_ITEMSEARCHRING = 130;

  private static final int LAYOUT_ITEMSEARCHVIDEO = 131;

  private static final int LAYOUT_ITEMSETTIMER = 132;

  private static final int LAYOUT_ITEMSIMPLELISTTEXT = 133;

  private static final int LAYOUT_ITEMSINGER = 134;

  private static final int LAYOUT_ITEMSINGERSONG = 135;

  private static final int LAYOUT_ITEMSONGSHEET = 136;

  private static final int LAYOUT_ITEMTAG = 137;

  private static final int LAYOUT_ITEMTHEME = 138;

  private static final int LAYOUT_ITEMVIP = 139;

  /**
   * The last three values, 140 to 142, belong to the bottom sheet dialog layouts.
   */
  private static final int LAYOUT_MOREBOTTOMSHEETDIALOG = 140;

  private static final int LAYOUT_PLAYBOTTOMSHEETDIALOG = 141;

  /**
   * 142 is both the highest constant and the number of constants. That is why both lookup tables
   * are created with capacity 142. A new layout would take 143, and the capacities are only
   * starting sizes, so the tables would still grow to fit it.
   */
  private static final int LAYOUT_SETINCOMECALLVIDEOBOTTOMSHEETDIALOG = 142;

  /**
   * A sparse map from layout resource id to local number. SparseIntArray keeps its keys sorted and
   * looks them up by binary search, so a resource id needs no dense index. get returns 0 for any
   * id that was never put, which is the not-handled signal tested in getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(142);

  static {
    // Runs once, during initialization of this class, before any of its methods can run.
    // getDataBinder therefore never reads a partly filled table. The R.layout fields come from the
    // R class imported from com.cstsringtone.flow, not from this class's own package.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anti_fraud, LAYOUT_ACTIVITYANTIFRAUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_mobile, LAYOUT_ACTIVITYBINDMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_preview, LAYOUT_ACTIVITYCALLPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_mobile, LAYOUT_ACTIVITYCHECKMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_permission, LAYOUT_ACTIVITYCHECKPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_ring, LAYOUT_ACTIVITYDOWNLOADRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editor_song_sheet, LAYOUT_ACTIVITYEDITORSONGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flash_preview, LAYOUT_ACTIVITYFLASHPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_recommend, LAYOUT_ACTIVITYHOTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_view_preview, LAYOUT_ACTIVITYIMAGEVIEWPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // Trace: getDataBinder with R.layout.activity_main reads 15 here and switches to case
    // LAYOUT_ACTIVITYMAIN. It then returns an ActivityMainBindingImpl only if the root view's tag
    // is the string layout/activity_main_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_guide_new, LAYOUT_ACTIVITYPERMISSIONGUIDENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person, LAYOUT_ACTIVITYPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_physical_formulas, LAYOUT_ACTIVITYPHYSICALFORMULAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_local_music, LAYOUT_ACTIVITYPLAYLOCALMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_music, LAYOUT_ACTIVITYPLAYMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_protect, LAYOUT_ACTIVITYPROTECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ranking_list, LAYOUT_ACTIVITYRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recently_listened, LAYOUT_ACTIVITYRECENTLYLISTENED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remove_bind, LAYOUT_ACTIVITYREMOVEBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set, LAYOUT_ACTIVITYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_video_ringelves, LAYOUT_ACTIVITYSETVIDEORINGELVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_wallpager, LAYOUT_ACTIVITYSETWALLPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_singer_song, LAYOUT_ACTIVITYSINGERSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_login, LAYOUT_ACTIVITYSMSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song_sheet, LAYOUT_ACTIVITYSONGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_browse, LAYOUT_ACTIVITYVIDEOBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_young_tips, LAYOUT_ACTIVITYYOUNGTIPS);
    // The dialog entries start here. Each pairs a dialog layout id with a value between 39 and 60.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement_strict_mode, LAYOUT_DIALOGAGREEMENTSTRICTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_audio_save_permission, LAYOUT_DIALOGAUDIOSAVEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_avatar, LAYOUT_DIALOGAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_camera_permission_tips, LAYOUT_DIALOGCAMERAPERMISSIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_list, LAYOUT_DIALOGCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_update_info, LAYOUT_DIALOGCOMMONUPDATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_ring_bell, LAYOUT_DIALOGCREATERINGBELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_discount_expires, LAYOUT_DIALOGDISCOUNTEXPIRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_equity, LAYOUT_DIALOGEQUITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guide, LAYOUT_DIALOGGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nickname, LAYOUT_DIALOGNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_call_show, LAYOUT_DIALOGPERMISSIONCALLSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_tips, LAYOUT_DIALOGPERMISSIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_record_del, LAYOUT_DIALOGRECORDDEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_record_edit_name, LAYOUT_DIALOGRECORDEDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_record_open_vip, LAYOUT_DIALOGRECORDOPENVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_record_reword_video, LAYOUT_DIALOGRECORDREWORDVIDEO);
    // Trace for a rejected tag: R.layout.dialog_sex maps to 56 and reaches the dialog_sex case.
    // With a root view tagged layout/dialog_sex_1, equals fails and the call throws
    // IllegalArgumentException with the message The tag for dialog_sex is invalid. Received:
    // layout/dialog_sex_1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sex, LAYOUT_DIALOGSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_to_set_open, LAYOUT_DIALOGTOSETOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip, LAYOUT_DIALOGVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yinsi_confirm, LAYOUT_DIALOGYINSICONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yinsi_new, LAYOUT_DIALOGYINSINEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_item_layout, LAYOUT_FLOWITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_toolbar_view_pager, LAYOUT_FRAGMENTBASETOOLBARVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_bar, LAYOUT_FRAGMENTBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_video, LAYOUT_FRAGMENTCALLVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_video_vp, LAYOUT_FRAGMENTCALLVIDEOVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify, LAYOUT_FRAGMENTCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crbt, LAYOUT_FRAGMENTCRBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crbt_vp, LAYOUT_FRAGMENTCRBTVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demo, LAYOUT_FRAGMENTDEMO);
    // fragment_dialog_contact_permissions maps to 70, inside the fragment range, which sits apart
    // from the dialog entries above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_contact_permissions, LAYOUT_FRAGMENTDIALOGCONTACTPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_ring_bill, LAYOUT_FRAGMENTDIALOGRINGBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_ring_list, LAYOUT_FRAGMENTDIALOGRINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_set_charge, LAYOUT_FRAGMENTDIALOGSETCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_set_ring, LAYOUT_FRAGMENTDIALOGSETRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_set_timer, LAYOUT_FRAGMENTDIALOGSETTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_ring, LAYOUT_FRAGMENTFAVORITERING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_video, LAYOUT_FRAGMENTFAVORITEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_child, LAYOUT_FRAGMENTHOMECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_vp, LAYOUT_FRAGMENTHOMEVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hot_recommend_static_wallpaper, LAYOUT_FRAGMENTHOTRECOMMENDSTATICWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_ring, LAYOUT_FRAGMENTLOCALRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music, LAYOUT_FRAGMENTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking_list, LAYOUT_FRAGMENTRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ring_bill, LAYOUT_FRAGMENTRINGBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_recommend, LAYOUT_FRAGMENTSEARCHRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_ring, LAYOUT_FRAGMENTSEARCHRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_video, LAYOUT_FRAGMENTSEARCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_singer, LAYOUT_FRAGMENTSINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tiktok, LAYOUT_FRAGMENTTIKTOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_browse, LAYOUT_FRAGMENTVIDEOBROWSE);
    // fragment_wallpager_tab maps to 96 and fragment_wallpaper to 97. Each line must keep the
    // exact R.layout field name so that both layouts stay reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpager_tab, LAYOUT_FRAGMENTWALLPAGERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper, LAYOUT_FRAGMENTWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_video, LAYOUT_FRAGMENTWALLPAPERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_layout, LAYOUT_HOMETABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar, LAYOUT_INCLUDETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_ranking_list, LAYOUT_ITEMACTIVITYRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agreement, LAYOUT_ITEMAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bell_list, LAYOUT_ITEMBELLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_call_video, LAYOUT_ITEMCALLVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crbt_tab_layout, LAYOUT_ITEMCRBTTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crbt_vp, LAYOUT_ITEMCRBTVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_ring, LAYOUT_ITEMDOWNLOADRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite, LAYOUT_ITEMFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite_video, LAYOUT_ITEMFAVORITEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_fragment, LAYOUT_ITEMHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_layout, LAYOUT_ITEMHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_layout, LAYOUT_ITEMHOMETABLAYOUT);
    // These two lines map layouts whose names differ only in word order, to 114 and 115. Swapping
    // the constants would send each id to the other's case, where its tag check would throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_title_layout, LAYOUT_ITEMHOMETABTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_title_tab_layout, LAYOUT_ITEMHOMETITLETABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_vp, LAYOUT_ITEMHOMEVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_recommend, LAYOUT_ITEMHOTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_recommend_static_wallpaper_layout, LAYOUT_ITEMHOTRECOMMENDSTATICWALLPAPERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_item_ranking_list, LAYOUT_ITEMITEMRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_ring, LAYOUT_ITEMLOCALRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_sheet, LAYOUT_ITEMMORESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_list_activity, LAYOUT_ITEMRANKLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ranking_list, LAYOUT_ITEMRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recently_listened, LAYOUT_ITEMRECENTLYLISTENED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record_vp, LAYOUT_ITEMRECORDVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ring_bell, LAYOUT_ITEMRINGBELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ring_list, LAYOUT_ITEMRINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_discovered, LAYOUT_ITEMSEARCHDISCOVERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_ring, LAYOUT_ITEMSEARCHRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_video, LAYOUT_ITEMSEARCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_set_timer, LAYOUT_ITEMSETTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_list_text, LAYOUT_ITEMSIMPLELISTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_singer, LAYOUT_ITEMSINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_singer_song, LAYOUT_ITEMSINGERSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song_sheet, LAYOUT_ITEMSONGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag, LAYOUT_ITEMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_theme, LAYOUT_ITEMTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip, LAYOUT_ITEMVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_bottom_sheet_dialog, LAYOUT_MOREBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_bottom_sheet_dialog, LAYOUT_PLAYBOTTOMSHEETDIALOG);
    // Last of the 142 entries. Adding a layout means one more put here with a new positive
    // constant, and also a case below and a key in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_income_call_video_bottom_sheet_dialog, LAYOUT_SETINCOMECALLVIDEOBOTTOMSHEETDIALOG);
  }

  /**
   * Builds the binding for a layout whose inflation gives one root view. It narrows layoutId to a
   * local number, requires a tag on the root view, and then builds the binding class whose tag
   * literal matches. It returns null when layoutId is not one of the 142 layouts. It throws
   * RuntimeException when the view has no tag, and IllegalArgumentException when the tag is not
   * the one expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put, such as a layout of another module, comes back as the
    // SparseIntArray default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are local layouts. The view is not touched when the test fails, so for
    // an unknown layoutId even a null view gives null without an exception.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id has matched, so a null view for a known layout fails
      // here with NullPointerException. The tag is compared as a whole value and never parsed.
      final Object tag = view.getTag();
      // A missing tag is reported before the switch, so the per-layout IllegalArgumentException
      // messages below only cover tags that are present but differ from the expected one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares against one fixed string. A tag belonging to another layout, such as
      // layout/activity_login_0 arriving with R.layout.activity_main, is rejected rather than
      // bound to the wrong class.
      switch(localizedLayoutId) {
        // Trace: R.layout.activity_about maps to 1, so this case runs. With tag
        // layout/activity_about_0 it returns a new ActivityAboutBindingImpl built from component
        // and view. With any other tag it reaches the throw.
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is on the left of equals, so a tag that is not a String, for example an
          // Integer, simply compares false and reaches the throw. It does not fail with a
          // ClassCastException.
          if ("layout/activity_about_0".equals(tag)) {
            // A new binding object is constructed on each call and nothing is cached here, so two
            // calls for the same view return two distinct objects.
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message adds the tag through string concatenation, which calls the tag's toString.
          // The wrong value is therefore printed as received, next to the name of the layout that
          // expected a different one.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANTIFRAUD: {
          if ("layout/activity_anti_fraud_0".equals(tag)) {
            return new ActivityAntiFraudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_anti_fraud is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDMOBILE: {
          if ("layout/activity_bind_mobile_0".equals(tag)) {
            return new ActivityBindMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALLPREVIEW: {
          if ("layout/activity_call_preview_0".equals(tag)) {
            return new ActivityCallPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKMOBILE: {
          if ("layout/activity_check_mobile_0".equals(tag)) {
            return new ActivityCheckMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKPERMISSION: {
          if ("layout/activity_check_permission_0".equals(tag)) {
            return new ActivityCheckPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADRING: {
          if ("layout/activity_download_ring_0".equals(tag)) {
            return new ActivityDownloadRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORSONGSHEET: {
          if ("layout/activity_editor_song_sheet_0".equals(tag)) {
            return new ActivityEditorSongSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor_song_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITE: {
          if ("layout/activity_favorite_0".equals(tag)) {
            return new ActivityFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLASHPREVIEW: {
          if ("layout/activity_flash_preview_0".equals(tag)) {
            return new ActivityFlashPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flash_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTRECOMMEND: {
          if ("layout/activity_hot_recommend_0".equals(tag)) {
            return new ActivityHotRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEVIEWPREVIEW: {
          if ("layout/activity_image_view_preview_0".equals(tag)) {
            return new ActivityImageViewPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_view_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // activity_main is case 15. Its tag literal has to stay identical to the key
        // layout/activity_main_0 in InnerLayoutIdLookup, or getLayoutId and this method would
        // disagree about the same view.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONGUIDENEW: {
          if ("layout/activity_permission_guide_new_0".equals(tag)) {
            return new ActivityPermissionGuideNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_guide_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSON: {
          if ("layout/activity_person_0".equals(tag)) {
            return new ActivityPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHYSICALFORMULAS: {
          if ("layout/activity_physical_formulas_0".equals(tag)) {
            return new ActivityPhysicalFormulasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_physical_formulas is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLOCALMUSIC: {
          if ("layout/activity_play_local_music_0".equals(tag)) {
            return new ActivityPlayLocalMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_local_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYMUSIC: {
          if ("layout/activity_play_music_0".equals(tag)) {
            return new ActivityPlayMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROTECT: {
          if ("layout/activity_protect_0".equals(tag)) {
            return new ActivityProtectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_protect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKINGLIST: {
          if ("layout/activity_ranking_list_0".equals(tag)) {
            return new ActivityRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECENTLYLISTENED: {
          if ("layout/activity_recently_listened_0".equals(tag)) {
            return new ActivityRecentlyListenedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recently_listened is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOVEBIND: {
          if ("layout/activity_remove_bind_0".equals(tag)) {
            return new ActivityRemoveBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remove_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        // activity_set is matched by its full tag. A view tagged layout/activity_set_password_0
        // passed with R.layout.activity_set fails here even though the strings share the
        // layout/activity_set prefix.
        case  LAYOUT_ACTIVITYSET: {
          if ("layout/activity_set_0".equals(tag)) {
            return new ActivitySetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPASSWORD: {
          if ("layout/activity_set_password_0".equals(tag)) {
            return new ActivitySetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETVIDEORINGELVES: {
          if ("layout/activity_set_video_ringelves_0".equals(tag)) {
            return new ActivitySetVideoRingelvesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_video_ringelves is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETWALLPAGER: {
          if ("layout/activity_set_wallpager_0".equals(tag)) {
            return new ActivitySetWallpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_wallpager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGERSONG: {
          if ("layout/activity_singer_song_0".equals(tag)) {
            return new ActivitySingerSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_singer_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMSLOGIN: {
          if ("layout/activity_sms_login_0".equals(tag)) {
            return new ActivitySmsLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSONGSHEET: {
          if ("layout/activity_song_sheet_0".equals(tag)) {
            return new ActivitySongSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_song_sheet is invalid. Received: " + tag);
        }
        // Trace: R.layout.activity_splash gives 34, and a root view tagged
        // layout/activity_splash_0 returns a new ActivitySplashBindingImpl. A root view with no
        // tag never reaches this case, because the null check above throws first.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOBROWSE: {
          if ("layout/activity_video_browse_0".equals(tag)) {
            return new ActivityVideoBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_browse is invalid. Received: " + tag);
        }
        // activity_vip is case 36. A view tagged layout/dialog_vip_0 passed with
        // R.layout.activity_vip throws here, and that tag is accepted only in case 58.
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYOUNGTIPS: {
          if ("layout/activity_young_tips_0".equals(tag)) {
            return new ActivityYoungTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_young_tips is invalid. Received: " + tag);
        }
        // The dialog cases start here. Each keeps the check-then-construct shape, and only the tag
        // literal and the binding class change.
        case  LAYOUT_DIALOGAGREEMENTSTRICTMODE: {
          if ("layout/dialog_agreement_strict_mode_0".equals(tag)) {
            return new DialogAgreementStrictModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement_strict_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUDIOSAVEPERMISSION: {
          if ("layout/dialog_audio_save_permission_0".equals(tag)) {
            return new DialogAudioSavePermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_audio_save_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAVATAR: {
          if ("layout/dialog_avatar_0".equals(tag)) {
            return new DialogAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCAMERAPERMISSIONTIPS: {
          if ("layout/dialog_camera_permission_tips_0".equals(tag)) {
            return new DialogCameraPermissionTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_camera_permission_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONLIST: {
          if ("layout/dialog_common_list_0".equals(tag)) {
            return new DialogCommonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONUPDATEINFO: {
          if ("layout/dialog_common_update_info_0".equals(tag)) {
            return new DialogCommonUpdateInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_update_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATERINGBELL: {
          if ("layout/dialog_create_ring_bell_0".equals(tag)) {
            return new DialogCreateRingBellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_ring_bell is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDISCOUNTEXPIRES: {
          if ("layout/dialog_discount_expires_0".equals(tag)) {
            return new DialogDiscountExpiresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_discount_expires is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEQUITY: {
          if ("layout/dialog_equity_0".equals(tag)) {
            return new DialogEquityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_equity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGUIDE: {
          if ("layout/dialog_guide_0".equals(tag)) {
            return new DialogGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNICKNAME: {
          if ("layout/dialog_nickname_0".equals(tag)) {
            return new DialogNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nickname is invalid. Received: " + tag);
        }
        // dialog_permission_call_show (50) and dialog_permission_tips (51) are separate cases. The
        // shared permission wording in their tags does not let one accept the other's view.
        case  LAYOUT_DIALOGPERMISSIONCALLSHOW: {
          if ("layout/dialog_permission_call_show_0".equals(tag)) {
            return new DialogPermissionCallShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_call_show is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONTIPS: {
          if ("layout/dialog_permission_tips_0".equals(tag)) {
            return new DialogPermissionTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECORDDEL: {
          if ("layout/dialog_record_del_0".equals(tag)) {
            return new DialogRecordDelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_record_del is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECORDEDITNAME: {
          if ("layout/dialog_record_edit_name_0".equals(tag)) {
            return new DialogRecordEditNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_record_edit_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECORDOPENVIP: {
          if ("layout/dialog_record_open_vip_0".equals(tag)) {
            return new DialogRecordOpenVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_record_open_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECORDREWORDVIDEO: {
          if ("layout/dialog_record_reword_video_0".equals(tag)) {
            return new DialogRecordRewordVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_record_reword_video is invalid. Received: " + tag);
        }
        // dialog_sex is case 56. An example of the throw below is traced at its
        // INTERNAL_LAYOUT_ID_LOOKUP entry.
        case  LAYOUT_DIALOGSEX: {
          if ("layout/dialog_sex_0".equals(tag)) {
            return new DialogSexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sex is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOSETOPEN: {
          if ("layout/dialog_to_set_open_0".equals(tag)) {
            return new DialogToSetOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_to_set_open is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIP: {
          if ("layout/dialog_vip_0".equals(tag)) {
            return new DialogVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYINSICONFIRM: {
          if ("layout/dialog_yinsi_confirm_0".equals(tag)) {
            return new DialogYinsiConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_confirm is invalid. Received: " + tag);
        }
        // Last dialog case, number 60. The flow_item_layout case at 61 follows.
        case  LAYOUT_DIALOGYINSINEW: {
          if ("layout/dialog_yinsi_new_0".equals(tag)) {
            return new DialogYinsiNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_new is invalid. Received: " + tag);
        }
        // flow_item_layout is case 61. Its binding class is FlowItemLayoutBindingImpl, and its
        // tag, like every other, ends in _0.
        case  LAYOUT_FLOWITEMLAYOUT: {
          if ("layout/flow_item_layout_0".equals(tag)) {
            return new FlowItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flow_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASETOOLBARVIEWPAGER: {
          if ("layout/fragment_base_toolbar_view_pager_0".equals(tag)) {
            return new FragmentBaseToolbarViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_toolbar_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMBAR: {
          if ("layout/fragment_bottom_bar_0".equals(tag)) {
            return new FragmentBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLVIDEO: {
          if ("layout/fragment_call_video_0".equals(tag)) {
            return new FragmentCallVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLVIDEOVP: {
          if ("layout/fragment_call_video_vp_0".equals(tag)) {
            return new FragmentCallVideoVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_video_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSIFY: {
          if ("layout/fragment_classify_0".equals(tag)) {
            return new FragmentClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCRBT: {
          if ("layout/fragment_crbt_0".equals(tag)) {
            return new FragmentCrbtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crbt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCRBTVP: {
          if ("layout/fragment_crbt_vp_0".equals(tag)) {
            return new FragmentCrbtVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crbt_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEMO: {
          if ("layout/fragment_demo_0".equals(tag)) {
            return new FragmentDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demo is invalid. Received: " + tag);
        }
        // Case 70 is a fragment_dialog_ layout. Its tag and binding class both carry the Fragment
        // prefix, even though dialog appears in the name.
        case  LAYOUT_FRAGMENTDIALOGCONTACTPERMISSIONS: {
          if ("layout/fragment_dialog_contact_permissions_0".equals(tag)) {
            return new FragmentDialogContactPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_contact_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGRINGBILL: {
          if ("layout/fragment_dialog_ring_bill_0".equals(tag)) {
            return new FragmentDialogRingBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_ring_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGRINGLIST: {
          if ("layout/fragment_dialog_ring_list_0".equals(tag)) {
            return new FragmentDialogRingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_ring_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETCHARGE: {
          if ("layout/fragment_dialog_set_charge_0".equals(tag)) {
            return new FragmentDialogSetChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_set_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETRING: {
          if ("layout/fragment_dialog_set_ring_0".equals(tag)) {
            return new FragmentDialogSetRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_set_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETTIMER: {
          if ("layout/fragment_dialog_set_timer_0".equals(tag)) {
            return new FragmentDialogSetTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_set_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITERING: {
          if ("layout/fragment_favorite_ring_0".equals(tag)) {
            return new FragmentFavoriteRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITEVIDEO: {
          if ("layout/fragment_favorite_video_0".equals(tag)) {
            return new FragmentFavoriteVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_video is invalid. Received: " + tag);
        }
        // fragment_home (78) is checked against layout/fragment_home_0 only. A root tagged
        // layout/fragment_home_child_0 throws here, because equals compares the full strings.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECHILD: {
          if ("layout/fragment_home_child_0".equals(tag)) {
            return new FragmentHomeChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_child is invalid. Received: " + tag);
        }
        // Trace: R.layout.fragment_home_vp gives 80. The tag layout/fragment_home_vp_0 then gives
        // a new FragmentHomeVpBindingImpl, while the tag layout/fragment_home_0 throws with a
        // message naming fragment_home_vp.
        case  LAYOUT_FRAGMENTHOMEVP: {
          if ("layout/fragment_home_vp_0".equals(tag)) {
            return new FragmentHomeVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTRECOMMENDSTATICWALLPAPER: {
          if ("layout/fragment_hot_recommend_static_wallpaper_0".equals(tag)) {
            return new FragmentHotRecommendStaticWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hot_recommend_static_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGE: {
          if ("layout/fragment_language_0".equals(tag)) {
            return new FragmentLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALRING: {
          if ("layout/fragment_local_ring_0".equals(tag)) {
            return new FragmentLocalRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSIC: {
          if ("layout/fragment_music_0".equals(tag)) {
            return new FragmentMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKINGLIST: {
          if ("layout/fragment_ranking_list_0".equals(tag)) {
            return new FragmentRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRINGBILL: {
          if ("layout/fragment_ring_bill_0".equals(tag)) {
            return new FragmentRingBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ring_bill is invalid. Received: " + tag);
        }
        // The four fragment_search_ cases, 88 to 91, are independent. Each accepts only its own
        // tag, so the result and recommend fragments cannot share a root view tag.
        case  LAYOUT_FRAGMENTSEARCHRECOMMEND: {
          if ("layout/fragment_search_recommend_0".equals(tag)) {
            return new FragmentSearchRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new FragmentSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRING: {
          if ("layout/fragment_search_ring_0".equals(tag)) {
            return new FragmentSearchRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHVIDEO: {
          if ("layout/fragment_search_video_0".equals(tag)) {
            return new FragmentSearchVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGER: {
          if ("layout/fragment_singer_0".equals(tag)) {
            return new FragmentSingerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_singer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIKTOK: {
          if ("layout/fragment_tiktok_0".equals(tag)) {
            return new FragmentTiktokBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tiktok is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLS: {
          if ("layout/fragment_tools_0".equals(tag)) {
            return new FragmentToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOBROWSE: {
          if ("layout/fragment_video_browse_0".equals(tag)) {
            return new FragmentVideoBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_browse is invalid. Received: " + tag);
        }
        // fragment_wallpager_tab (96) and the following fragment_wallpaper (97) keep their exact
        // spellings in the tag literals. The tags written on the views have to match those
        // spellings character for character.
        case  LAYOUT_FRAGMENTWALLPAGERTAB: {
          if ("layout/fragment_wallpager_tab_0".equals(tag)) {
            return new FragmentWallpagerTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpager_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPER: {
          if ("layout/fragment_wallpaper_0".equals(tag)) {
            return new FragmentWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERVIDEO: {
          if ("layout/fragment_wallpaper_video_0".equals(tag)) {
            return new FragmentWallpaperVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_video is invalid. Received: " + tag);
        }
        // home_tab_layout is case 99 and builds HomeTabLayoutBindingImpl. The similarly named
        // item_home_tab_layout is case 113, further down.
        case  LAYOUT_HOMETABLAYOUT: {
          if ("layout/home_tab_layout_0".equals(tag)) {
            return new HomeTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_tab_layout is invalid. Received: " + tag);
        }
        // The include_ layouts at 100 and 101 are checked the same way as top-level screens, so an
        // included root view also needs its own layout/<name>_0 tag to be bound here.
        case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
          if ("layout/include_splash_layout_loading_0".equals(tag)) {
            return new IncludeSplashLayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBAR: {
          if ("layout/include_title_bar_0".equals(tag)) {
            return new IncludeTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
        }
        // The item layouts start here at 102 and run to 139.
        case  LAYOUT_ITEMACTIVITYRANKINGLIST: {
          if ("layout/item_activity_ranking_list_0".equals(tag)) {
            return new ItemActivityRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_activity_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGREEMENT: {
          if ("layout/item_agreement_0".equals(tag)) {
            return new ItemAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBELLLIST: {
          if ("layout/item_bell_list_0".equals(tag)) {
            return new ItemBellListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bell_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALLVIDEO: {
          if ("layout/item_call_video_0".equals(tag)) {
            return new ItemCallVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_call_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRBTTABLAYOUT: {
          if ("layout/item_crbt_tab_layout_0".equals(tag)) {
            return new ItemCrbtTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crbt_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRBTVP: {
          if ("layout/item_crbt_vp_0".equals(tag)) {
            return new ItemCrbtVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crbt_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADRING: {
          if ("layout/item_download_ring_0".equals(tag)) {
            return new ItemDownloadRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITE: {
          if ("layout/item_favorite_0".equals(tag)) {
            return new ItemFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITEVIDEO: {
          if ("layout/item_favorite_video_0".equals(tag)) {
            return new ItemFavoriteVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFRAGMENT: {
          if ("layout/item_home_fragment_0".equals(tag)) {
            return new ItemHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMELAYOUT: {
          if ("layout/item_home_layout_0".equals(tag)) {
            return new ItemHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_layout is invalid. Received: " + tag);
        }
        // Trace: R.layout.item_home_tab_layout gives 113, and the tag
        // layout/item_home_tab_layout_0 gives a new ItemHomeTabLayoutBindingImpl. The tag
        // layout/home_tab_layout_0 throws in this case, even though it is a valid tag for case 99.
        case  LAYOUT_ITEMHOMETABLAYOUT: {
          if ("layout/item_home_tab_layout_0".equals(tag)) {
            return new ItemHomeTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_layout is invalid. Received: " + tag);
        }
        // Cases 114 and 115 have names that differ only in word order. Each literal must be kept
        // exact, because a swapped literal would make both layouts throw for their own views.
        case  LAYOUT_ITEMHOMETABTITLELAYOUT: {
          if ("layout/item_home_tab_title_layout_0".equals(tag)) {
            return new ItemHomeTabTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETITLETABLAYOUT: {
          if ("layout/item_home_title_tab_layout_0".equals(tag)) {
            return new ItemHomeTitleTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_title_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEVP: {
          if ("layout/item_home_vp_0".equals(tag)) {
            return new ItemHomeVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTRECOMMEND: {
          if ("layout/item_hot_recommend_0".equals(tag)) {
            return new ItemHotRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTRECOMMENDSTATICWALLPAPERLAYOUT: {
          if ("layout/item_hot_recommend_static_wallpaper_layout_0".equals(tag)) {
            return new ItemHotRecommendStaticWallpaperLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_recommend_static_wallpaper_layout is invalid. Received: " + tag);
        }
        // item_item_ranking_list (119) builds ItemItemRankingListBindingImpl. The other ranking
        // list items are at 102, 123 and 124.
        case  LAYOUT_ITEMITEMRANKINGLIST: {
          if ("layout/item_item_ranking_list_0".equals(tag)) {
            return new ItemItemRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_item_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALRING: {
          if ("layout/item_local_ring_0".equals(tag)) {
            return new ItemLocalRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMORESHEET: {
          if ("layout/item_more_sheet_0".equals(tag)) {
            return new ItemMoreSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKLISTACTIVITY: {
          if ("layout/item_rank_list_activity_0".equals(tag)) {
            return new ItemRankListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKINGLIST: {
          if ("layout/item_ranking_list_0".equals(tag)) {
            return new ItemRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECENTLYLISTENED: {
          if ("layout/item_recently_listened_0".equals(tag)) {
            return new ItemRecentlyListenedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recently_listened is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORDVP: {
          if ("layout/item_record_vp_0".equals(tag)) {
            return new ItemRecordVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRINGBELL: {
          if ("layout/item_ring_bell_0".equals(tag)) {
            return new ItemRingBellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ring_bell is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRINGLIST: {
          if ("layout/item_ring_list_0".equals(tag)) {
            return new ItemRingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ring_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHDISCOVERED: {
          if ("layout/item_search_discovered_0".equals(tag)) {
            return new ItemSearchDiscoveredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_discovered is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRING: {
          if ("layout/item_search_ring_0".equals(tag)) {
            return new ItemSearchRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHVIDEO: {
          if ("layout/item_search_video_0".equals(tag)) {
            return new ItemSearchVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTIMER: {
          if ("layout/item_set_timer_0".equals(tag)) {
            return new ItemSetTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_set_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLELISTTEXT: {
          if ("layout/item_simple_list_text_0".equals(tag)) {
            return new ItemSimpleListTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_list_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGER: {
          if ("layout/item_singer_0".equals(tag)) {
            return new ItemSingerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_singer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGERSONG: {
          if ("layout/item_singer_song_0".equals(tag)) {
            return new ItemSingerSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_singer_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONGSHEET: {
          if ("layout/item_song_sheet_0".equals(tag)) {
            return new ItemSongSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_song_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAG: {
          if ("layout/item_tag_0".equals(tag)) {
            return new ItemTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHEME: {
          if ("layout/item_theme_0".equals(tag)) {
            return new ItemThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_theme is invalid. Received: " + tag);
        }
        // item_vip (139) is the third vip layout and the last item case. Its tag differs from
        // activity_vip and dialog_vip only by its prefix, and the exact match still keeps them
        // apart.
        case  LAYOUT_ITEMVIP: {
          if ("layout/item_vip_0".equals(tag)) {
            return new ItemVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREBOTTOMSHEETDIALOG: {
          if ("layout/more_bottom_sheet_dialog_0".equals(tag)) {
            return new MoreBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBOTTOMSHEETDIALOG: {
          if ("layout/play_bottom_sheet_dialog_0".equals(tag)) {
            return new PlayBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        // Final case, 142. set_income_call_video_bottom_sheet_dialog is one of several call video
        // layouts, alongside 64, 65 and 105.
        case  LAYOUT_SETINCOMECALLVIDEOBOTTOMSHEETDIALOG: {
          if ("layout/set_income_call_video_bottom_sheet_dialog_0".equals(tag)) {
            return new SetIncomeCallVideoBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for set_income_call_video_bottom_sheet_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Each shown case either returns or
    // throws, so a known layout with a tag present reaches this line only if its number has no
    // case.
    return null;
  }

  /**
   * Version for layouts whose inflation gives several root views. It returns null for a null or
   * empty array, reads the tag of the first view only, and throws RuntimeException if that tag is
   * null. Its switch lists no cases, so for any of the 142 layouts with a tagged first view it
   * returns null, the same as for an unknown layoutId.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested first so that views[0] below cannot go out of bounds. A non-empty array whose first
    // element is null would still throw at getTag.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table and the same 0-for-missing rule as in the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined. The tags of any further root views play no part in the result.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout is listed here, so after a successful tag check control always falls through to
      // return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag string back into its layout resource id, giving 0 for a null or unknown
   * tag. Example: layout/fragment_mine_0 returns R.layout.fragment_mine. The bare string
   * fragment_mine returns 0, because keys are compared whole and that string lacks the layout/
   * prefix and the _0 suffix.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before the map is touched. This also keeps InnerLayoutIdLookup from being
    // initialized when the call brings no tag.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that nested class's static initializer, so
    // the 142-entry map is built on the first call here rather than when the outer class loads.
    // The JVM runs that initializer only once even if several threads arrive together.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when present. 0 is the not-found answer, which matches the 0
    // default of the forward table, so callers test the result against 0 rather than null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id back to its name through InnerBrLookup. Only id 0 is registered,
   * with the name _all. SparseArray.get returns null for any other id, so convertBrIdToString(5),
   * for example, gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys here is what first initializes that nested class and fills its
    // single entry.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns one mapper from each of three other modules, in the order listed. A fresh list and
   * fresh mapper instances are created on every call, so callers may keep or change the returned
   * list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three add calls, so the list does not grow while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Fully qualified names are needed because each of these classes is also named
    // DataBinderMapperImpl. Importing them would clash with this class's own simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.cstools.festival_countdown.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table used by convertBrIdToString. Because it is a nested static
   * class, its table is built on the first use of sKeys rather than when the outer class is
   * initialized.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only variable id with a name in this table. Every other id has no entry and
      // reads back as null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse path: tag string to layout resource id. Each key must equal, character for
   * character, the literal that the matching case in getDataBinder compares. Otherwise getLayoutId
   * would accept a tag that getDataBinder then rejects with IllegalArgumentException.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, the requested capacity 142 is rounded up to 256
     * buckets with a resize threshold of 192. All 142 entries therefore fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(142);

    static {
      // Each key wraps a layout name as layout/<name>_0, and each value is the same R.layout id
      // used as a key in INTERNAL_LAYOUT_ID_LOOKUP. A tag taken through getLayoutId and then
      // getDataBinder thus goes tag, resource id, local number, binding. For activity_about that
      // chain is layout/activity_about_0, R.layout.activity_about, 1, ActivityAboutBindingImpl.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_anti_fraud_0", R.layout.activity_anti_fraud);
      sKeys.put("layout/activity_bind_mobile_0", R.layout.activity_bind_mobile);
      sKeys.put("layout/activity_call_preview_0", R.layout.activity_call_preview);
      sKeys.put("layout/activity_check_mobile_0", R.layout.activity_check_mobile);
      sKeys.put("layout/activity_check_permission_0", R.layout.activity_check_permission);
      sKeys.put("layout/activity_download_ring_0", R.layout.activity_download_ring);
      sKeys.put("layout/activity_editor_song_sheet_0", R.layout.activity_editor_song_sheet);
      sKeys.put("layout/activity_favorite_0", R.layout.activity_favorite);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_flash_preview_0", R.layout.activity_flash_preview);
      sKeys.put("layout/activity_hot_recommend_0", R.layout.activity_hot_recommend);
      sKeys.put("layout/activity_image_view_preview_0", R.layout.activity_image_view_preview);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_permission_guide_new_0", R.layout.activity_permission_guide_new);
      sKeys.put("layout/activity_person_0", R.layout.activity_person);
      sKeys.put("layout/activity_physical_formulas_0", R.layout.activity_physical_formulas);
      sKeys.put("layout/activity_play_local_music_0", R.layout.activity_play_local_music);
      sKeys.put("layout/activity_play_music_0", R.layout.activity_play_music);
      sKeys.put("layout/activity_protect_0", R.layout.activity_protect);
      sKeys.put("layout/activity_ranking_list_0", R.layout.activity_ranking_list);
      sKeys.put("layout/activity_recently_listened_0", R.layout.activity_recently_listened);
      sKeys.put("layout/activity_record_0", R.layout.activity_record);
      sKeys.put("layout/activity_remove_bind_0", R.layout.activity_remove_bind);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      // layout/activity_set_0 and layout/activity_set_password_0 are separate keys. HashMap
      // compares them whole, so the shorter one never answers a lookup for the longer one.
      sKeys.put("layout/activity_set_0", R.layout.activity_set);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      sKeys.put("layout/activity_set_video_ringelves_0", R.layout.activity_set_video_ringelves);
      sKeys.put("layout/activity_set_wallpager_0", R.layout.activity_set_wallpager);
      sKeys.put("layout/activity_singer_song_0", R.layout.activity_singer_song);
      sKeys.put("layout/activity_sms_login_0", R.layout.activity_sms_login);
      sKeys.put("layout/activity_song_sheet_0", R.layout.activity_song_sheet);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_video_browse_0", R.layout.activity_video_browse);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_young_tips_0", R.layout.activity_young_tips);
      sKeys.put("layout/dialog_agreement_strict_mode_0", R.layout.dialog_agreement_strict_mode);
      sKeys.put("layout/dialog_audio_save_permission_0", R.layout.dialog_audio_save_permission);
      sKeys.put("layout/dialog_avatar_0", R.layout.dialog_avatar);
      sKeys.put("layout/dialog_camera_permission_tips_0", R.layout.dialog_camera_permission_tips);
      sKeys.put("layout/dialog_common_list_0", R.layout.dialog_common_list);
      sKeys.put("layout/dialog_common_update_info_0", R.layout.dialog_common_update_info);
      sKeys.put("layout/dialog_create_ring_bell_0", R.layout.dialog_create_ring_bell);
      sKeys.put("layout/dialog_discount_expires_0", R.layout.dialog_discount_expires);
      sKeys.put("layout/dialog_equity_0", R.layout.dialog_equity);
      sKeys.put("layout/dialog_guide_0", R.layout.dialog_guide);
      sKeys.put("layout/dialog_nickname_0", R.layout.dialog_nickname);
      sKeys.put("layout/dialog_permission_call_show_0", R.layout.dialog_permission_call_show);
      sKeys.put("layout/dialog_permission_tips_0", R.layout.dialog_permission_tips);
      sKeys.put("layout/dialog_record_del_0", R.layout.dialog_record_del);
      sKeys.put("layout/dialog_record_edit_name_0", R.layout.dialog_record_edit_name);
      sKeys.put("layout/dialog_record_open_vip_0", R.layout.dialog_record_open_vip);
      sKeys.put("layout/dialog_record_reword_video_0", R.layout.dialog_record_reword_video);
      sKeys.put("layout/dialog_sex_0", R.layout.dialog_sex);
      sKeys.put("layout/dialog_to_set_open_0", R.layout.dialog_to_set_open);
      // layout/dialog_vip_0 maps to R.layout.dialog_vip, whose forward entry gives 58. This round
      // trip only works if both tables name the same R.layout field.
      sKeys.put("layout/dialog_vip_0", R.layout.dialog_vip);
      sKeys.put("layout/dialog_yinsi_confirm_0", R.layout.dialog_yinsi_confirm);
      sKeys.put("layout/dialog_yinsi_new_0", R.layout.dialog_yinsi_new);
      sKeys.put("layout/flow_item_layout_0", R.layout.flow_item_layout);
      sKeys.put("layout/fragment_base_toolbar_view_pager_0", R.layout.fragment_base_toolbar_view_pager);
      sKeys.put("layout/fragment_bottom_bar_0", R.layout.fragment_bottom_bar);
      sKeys.put("layout/fragment_call_video_0", R.layout.fragment_call_video);
      sKeys.put("layout/fragment_call_video_vp_0", R.layout.fragment_call_video_vp);
      sKeys.put("layout/fragment_classify_0", R.layout.fragment_classify);
      sKeys.put("layout/fragment_crbt_0", R.layout.fragment_crbt);
      sKeys.put("layout/fragment_crbt_vp_0", R.layout.fragment_crbt_vp);
      sKeys.put("layout/fragment_demo_0", R.layout.fragment_demo);
      sKeys.put("layout/fragment_dialog_contact_permissions_0", R.layout.fragment_dialog_contact_permissions);
      sKeys.put("layout/fragment_dialog_ring_bill_0", R.layout.fragment_dialog_ring_bill);
      sKeys.put("layout/fragment_dialog_ring_list_0", R.layout.fragment_dialog_ring_list);
      sKeys.put("layout/fragment_dialog_set_charge_0", R.layout.fragment_dialog_set_charge);
      sKeys.put("layout/fragment_dialog_set_ring_0", R.layout.fragment_dialog_set_ring);
      sKeys.put("layout/fragment_dialog_set_timer_0", R.layout.fragment_dialog_set_timer);
      sKeys.put("layout/fragment_favorite_ring_0", R.layout.fragment_favorite_ring);
      sKeys.put("layout/fragment_favorite_video_0", R.layout.fragment_favorite_video);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_child_0", R.layout.fragment_home_child);
      sKeys.put("layout/fragment_home_vp_0", R.layout.fragment_home_vp);
      sKeys.put("layout/fragment_hot_recommend_static_wallpaper_0", R.layout.fragment_hot_recommend_static_wallpaper);
      sKeys.put("layout/fragment_language_0", R.layout.fragment_language);
      sKeys.put("layout/fragment_local_ring_0", R.layout.fragment_local_ring);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_music_0", R.layout.fragment_music);
      sKeys.put("layout/fragment_ranking_list_0", R.layout.fragment_ranking_list);
      sKeys.put("layout/fragment_ring_bill_0", R.layout.fragment_ring_bill);
      sKeys.put("layout/fragment_search_recommend_0", R.layout.fragment_search_recommend);
      sKeys.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
      sKeys.put("layout/fragment_search_ring_0", R.layout.fragment_search_ring);
      sKeys.put("layout/fragment_search_video_0", R.layout.fragment_search_video);
      sKeys.put("layout/fragment_singer_0", R.layout.fragment_singer);
      sKeys.put("layout/fragment_tiktok_0", R.layout.fragment_tiktok);
      sKeys.put("layout/fragment_tools_0", R.layout.fragment_tools);
      sKeys.put("layout/fragment_video_browse_0", R.layout.fragment_video_browse);
      // These keys keep the exact spellings wallpager and wallpaper from the layout names, and a
      // tag that uses the other spelling gets 0 from getLayoutId.
      sKeys.put("layout/fragment_wallpager_tab_0", R.layout.fragment_wallpager_tab);
      sKeys.put("layout/fragment_wallpaper_0", R.layout.fragment_wallpaper);
      sKeys.put("layout/fragment_wallpaper_video_0", R.layout.fragment_wallpaper_video);
      sKeys.put("layout/home_tab_layout_0", R.layout.home_tab_layout);
      sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
      sKeys.put("layout/include_title_bar_0", R.layout.include_title_bar);
      sKeys.put("layout/item_activity_ranking_list_0", R.layout.item_activity_ranking_list);
      sKeys.put("layout/item_agreement_0", R.layout.item_agreement);
      sKeys.put("layout/item_bell_list_0", R.layout.item_bell_list);
      sKeys.put("layout/item_call_video_0", R.layout.item_call_video);
      sKeys.put("layout/item_crbt_tab_layout_0", R.layout.item_crbt_tab_layout);
      sKeys.put("layout/item_crbt_vp_0", R.layout.item_crbt_vp);
      sKeys.put("layout/item_download_ring_0", R.layout.item_download_ring);
      sKeys.put("layout/item_favorite_0", R.layout.item_favorite);
      sKeys.put("layout/item_favorite_video_0", R.layout.item_favorite_video);
      sKeys.put("layout/item_home_fragment_0", R.layout.item_home_fragment);
      sKeys.put("layout/item_home_layout_0", R.layout.item_home_layout);
      sKeys.put("layout/item_home_tab_layout_0", R.layout.item_home_tab_layout);
      // Keys for the two layouts whose names differ only in word order. Each maps to its own
      // R.layout field, so getLayoutId tells the two apart by the full tag.
      sKeys.put("layout/item_home_tab_title_layout_0", R.layout.item_home_tab_title_layout);
      sKeys.put("layout/item_home_title_tab_layout_0", R.layout.item_home_title_tab_layout);
      sKeys.put("layout/item_home_vp_0", R.layout.item_home_vp);
      sKeys.put("layout/item_hot_recommend_0", R.layout.item_hot_recommend);
      sKeys.put("layout/item_hot_recommend_static_wallpaper_layout_0", R.layout.item_hot_recommend_static_wallpaper_layout);
      sKeys.put("layout/item_item_ranking_list_0", R.layout.item_item_ranking_list);
      sKeys.put("layout/item_language_0", R.layout.item_language);
      sKeys.put("layout/item_local_ring_0", R.layout.item_local_ring);
      sKeys.put("layout/item_more_sheet_0", R.layout.item_more_sheet);
      sKeys.put("layout/item_rank_list_activity_0", R.layout.item_rank_list_activity);
      sKeys.put("layout/item_ranking_list_0", R.layout.item_ranking_list);
      sKeys.put("layout/item_recently_listened_0", R.layout.item_recently_listened);
      sKeys.put("layout/item_record_vp_0", R.layout.item_record_vp);
      sKeys.put("layout/item_ring_bell_0", R.layout.item_ring_bell);
      sKeys.put("layout/item_ring_list_0", R.layout.item_ring_list);
      sKeys.put("layout/item_search_discovered_0", R.layout.item_search_discovered);
      sKeys.put("layout/item_search_ring_0", R.layout.item_search_ring);
      sKeys.put("layout/item_search_video_0", R.layout.item_search_video);
      sKeys.put("layout/item_set_timer_0", R.layout.item_set_timer);
      sKeys.put("layout/item_simple_list_text_0", R.layout.item_simple_list_text);
      sKeys.put("layout/item_singer_0", R.layout.item_singer);
      sKeys.put("layout/item_singer_song_0", R.layout.item_singer_song);
      sKeys.put("layout/item_song_sheet_0", R.layout.item_song_sheet);
      sKeys.put("layout/item_tag_0", R.layout.item_tag);
      sKeys.put("layout/item_theme_0", R.layout.item_theme);
      sKeys.put("layout/item_vip_0", R.layout.item_vip);
      sKeys.put("layout/more_bottom_sheet_dialog_0", R.layout.more_bottom_sheet_dialog);
      sKeys.put("layout/play_bottom_sheet_dialog_0", R.layout.play_bottom_sheet_dialog);
      // Last of the 142 keys. This count matches the LAYOUT_ constants and the
      // INTERNAL_LAYOUT_ID_LOOKUP entries, and a new layout needs one entry in each place.
      sKeys.put("layout/set_income_call_video_bottom_sheet_dialog_0", R.layout.set_income_call_video_bottom_sheet_dialog);
    }
  }
}
