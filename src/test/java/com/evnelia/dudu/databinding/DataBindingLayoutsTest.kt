/*
 * Inflates every listed layout through DataBindingUtil under Robolectric and checks three things
 * for each one. A binding must come back. Its class must be the generated CamelNameBindingImpl.
 * Every public field of the abstract binding must be non-null, and this check recurses into
 * included bindings. All layouts run in one loop, so the first failing layout stops the test and
 * its entry name leads the message.
 */
package com.evnelia.dudu.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cstsringtone.flow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

/**
 * A plain Application is configured, so the Application class named in the app's manifest is not
 * created for this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataBindingLayoutsTest {

    /** Every layout that the app's DataBinderMapperImpl maps. */
    private val layouts = intArrayOf(
        R.layout.activity_about, R.layout.activity_anti_fraud, R.layout.activity_bind_mobile,
        R.layout.activity_call_preview, R.layout.activity_check_mobile, R.layout.activity_check_permission,
        R.layout.activity_download_ring, R.layout.activity_editor_song_sheet, R.layout.activity_favorite,
        R.layout.activity_feedback, R.layout.activity_flash_preview, R.layout.activity_hot_recommend,
        R.layout.activity_image_view_preview, R.layout.activity_login, R.layout.activity_main,
        R.layout.activity_permission_guide_new, R.layout.activity_person, R.layout.activity_physical_formulas,
        R.layout.activity_play_local_music, R.layout.activity_play_music, R.layout.activity_protect,
        R.layout.activity_ranking_list, R.layout.activity_recently_listened, R.layout.activity_record,
        R.layout.activity_remove_bind, R.layout.activity_search, R.layout.activity_set,
        R.layout.activity_set_password, R.layout.activity_set_video_ringelves, R.layout.activity_set_wallpager,
        R.layout.activity_singer_song, R.layout.activity_sms_login, R.layout.activity_song_sheet,
        R.layout.activity_splash, R.layout.activity_video_browse, R.layout.activity_vip, R.layout.activity_webview,
        R.layout.activity_young_tips, R.layout.dialog_agreement_strict_mode, R.layout.dialog_audio_save_permission,
        R.layout.dialog_avatar, R.layout.dialog_camera_permission_tips, R.layout.dialog_common_list,
        R.layout.dialog_common_update_info, R.layout.dialog_create_ring_bell, R.layout.dialog_discount_expires,
        R.layout.dialog_equity, R.layout.dialog_guide, R.layout.dialog_nickname, R.layout.dialog_permission_call_show,
        R.layout.dialog_permission_tips, R.layout.dialog_record_del, R.layout.dialog_record_edit_name,
        R.layout.dialog_record_open_vip, R.layout.dialog_record_reword_video, R.layout.dialog_sex,
        R.layout.dialog_to_set_open, R.layout.dialog_vip, R.layout.dialog_yinsi_confirm, R.layout.dialog_yinsi_new,
        R.layout.flow_item_layout, R.layout.fragment_base_toolbar_view_pager, R.layout.fragment_bottom_bar,
        R.layout.fragment_call_video, R.layout.fragment_call_video_vp, R.layout.fragment_classify,
        R.layout.fragment_crbt, R.layout.fragment_crbt_vp, R.layout.fragment_demo,
        R.layout.fragment_dialog_contact_permissions, R.layout.fragment_dialog_ring_bill,
        R.layout.fragment_dialog_ring_list, R.layout.fragment_dialog_set_charge, R.layout.fragment_dialog_set_ring,
        R.layout.fragment_dialog_set_timer, R.layout.fragment_favorite_ring, R.layout.fragment_favorite_video,
        R.layout.fragment_home, R.layout.fragment_home_child, R.layout.fragment_home_vp,
        R.layout.fragment_hot_recommend_static_wallpaper, R.layout.fragment_language, R.layout.fragment_local_ring,
        R.layout.fragment_mine, R.layout.fragment_music, R.layout.fragment_ranking_list, R.layout.fragment_ring_bill,
        R.layout.fragment_search_recommend, R.layout.fragment_search_result, R.layout.fragment_search_ring,
        R.layout.fragment_search_video, R.layout.fragment_singer, R.layout.fragment_tiktok, R.layout.fragment_tools,
        R.layout.fragment_video_browse, R.layout.fragment_wallpager_tab, R.layout.fragment_wallpaper,
        R.layout.fragment_wallpaper_video, R.layout.home_tab_layout, R.layout.include_splash_layout_loading,
        R.layout.include_title_bar, R.layout.item_activity_ranking_list, R.layout.item_agreement,
        R.layout.item_bell_list, R.layout.item_call_video, R.layout.item_crbt_tab_layout, R.layout.item_crbt_vp,
        R.layout.item_download_ring, R.layout.item_favorite, R.layout.item_favorite_video,
        R.layout.item_home_fragment, R.layout.item_home_layout, R.layout.item_home_tab_layout,
        R.layout.item_home_tab_title_layout, R.layout.item_home_title_tab_layout, R.layout.item_home_vp,
        R.layout.item_hot_recommend, R.layout.item_hot_recommend_static_wallpaper_layout,
        R.layout.item_item_ranking_list, R.layout.item_language, R.layout.item_local_ring, R.layout.item_more_sheet,
        R.layout.item_rank_list_activity, R.layout.item_ranking_list, R.layout.item_recently_listened,
        R.layout.item_record_vp, R.layout.item_ring_bell, R.layout.item_ring_list, R.layout.item_search_discovered,
        R.layout.item_search_ring, R.layout.item_search_video, R.layout.item_set_timer,
        R.layout.item_simple_list_text, R.layout.item_singer, R.layout.item_singer_song, R.layout.item_song_sheet,
        R.layout.item_tag, R.layout.item_theme, R.layout.item_vip, R.layout.more_bottom_sheet_dialog,
        R.layout.play_bottom_sheet_dialog, R.layout.set_income_call_video_bottom_sheet_dialog
    )

    @Test
    fun everyMappedLayoutInflatesIntoItsBindingWithEachViewSet() {
        // Inflating through a ContextThemeWrapper with R.style.AppTheme lets the theme attributes
        // the layouts use resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // parent only supplies layout params. With attachToRoot false nothing is added to it, so
        // one FrameLayout serves every layout.
        val parent: ViewGroup = FrameLayout(context)
        for (layout in layouts) {
            // The entry name, for example activity_main, labels every assertion made for this
            // layout.
            val name = context.resources.getResourceEntryName(layout)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, parent, false)
            assertNotNull(name, binding)
            // Turns snake case into the generated class stem. For example, activity_main splits
            // into activity and main, each word is capitalised, and the result is ActivityMain, so
            // the expected class is ActivityMainBindingImpl.
            val camel = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            // Checking the simple name confirms the mapper returned the Impl generated for this
            // exact layout, not some other binding.
            assertEquals(name, "${camel}BindingImpl", binding.javaClass.simpleName)
            assertViewsSet(name, binding)
        }
    }

    /** Each public field of the abstract binding (a view or an included binding, whose fields are checked too). */
    private fun assertViewsSet(name: String, binding: ViewDataBinding) {
        // superclass is the abstract binding, for example ActivityMainBinding. declaredFields
        // lists only that class's own fields, so members of ViewDataBinding and of the Impl are
        // not checked.
        binding.javaClass.superclass.declaredFields.filter { Modifier.isPublic(it.modifiers) }.forEach {
            // The fields are public, so get reads them without setAccessible.
            val value = it.get(binding)
            // The failure message joins the layout name and field name with a dot.
            assertNotNull("$name.${it.name}", value)
            // An included layout shows up as a nested ViewDataBinding field. Recursing extends the
            // name, so a failure inside it reads as layout.include.field.
            if (value is ViewDataBinding) assertViewsSet("$name.${it.name}", value)
        }
    }
}
