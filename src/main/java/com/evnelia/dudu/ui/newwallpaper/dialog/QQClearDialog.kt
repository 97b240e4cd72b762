/*
 * Base class for a full-screen, untitled DialogFragment that inflates an optional layout and
 * passes its root view to setupViews for subclasses. show(manager, tag) sets DialogFragment's
 * private dismissed and shown flags by reflection, then adds itself in its own transaction that
 * allows state loss; dismiss also takes the state-loss-tolerant path. onStart stretches the window
 * over the screen, pads its bottom by the navigation bar height and sets the window animation.
 * onViewCreated then applies a transparent status bar, runs viewCallback and calls setupViews, in
 * that order.
 */
package com.evnelia.dudu.ui.newwallpaper.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.cstsringtone.flow.R
import com.gyf.immersionbar.ImmersionBar

import unnamed.DisplayUtils

open class QQClearDialog : DialogFragment {

    private var rootView: View? = null

    private var showing = false

    private var viewCallback: ((View, QQClearDialog) -> Unit)? = null

    // 0 means no layout, as for a dialog the system recreates through the no-argument constructor
    private var layoutId = 0
    private var animated = true

    constructor() : super()
    constructor(@LayoutRes layoutId: Int) : super(layoutId) {
        this.layoutId = layoutId
    }

    override fun show(manager: FragmentManager, tag: String?) {
        showing = true
        try {
            // This reaches DialogFragment's private mDismissed field by reflection. If the field
            // is missing or inaccessible, the stack trace is printed and showing continues.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[this] = false
        } catch (e: java.lang.NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            // This sets the shown flag that DialogFragment.show would normally set, because the
            // superclass show is not called here.
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe[this] = true
        } catch (e: java.lang.NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Committing with state loss allowed lets show run after the host has saved its state,
        // where a plain commit would throw IllegalStateException.
        ft.commitAllowingStateLoss()
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        showing = true
        return super.show(transaction, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        showing = true
        super.showNow(manager, tag)
    }

    override fun dismiss() {
        showing = false
        // Routing through dismissAllowingStateLoss keeps a dismissal after state save from
        // throwing.
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        showing = false
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back dismisses only a cancelable dialog. For any other key, or when not cancelable,
        // returning false leaves the event to the dialog's own handling.
        dialog.setOnKeyListener { dialogInterface, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && isCancelable) {
                dismiss()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Fragment already inflates a layout given to the layout-id constructor; this fallback
        // inflates layoutId only if the superclass produced no view. With the no-argument
        // constructor both stay empty and null is returned.
        if (rootView == null && layoutId != 0) {
            rootView = inflater.inflate(layoutId, container, false)
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        // The window fills the screen, so bottom padding of the navigation bar height keeps
        // content from being drawn under that bar.
        val bottom = DisplayUtils.getNavigationBarHeight(requireContext())
        window.decorView.setPadding(0, 0, 0, bottom)
        // A transparent background, color 0, replaces the default dialog frame.
        window.setBackgroundDrawable(ColorDrawable(0))
        val lp = window.attributes
        // The window fills the screen from the top.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.TOP
        // With animated true, the window reuses the system input-method animation; otherwise -1 is
        // stored as the animation resource.
        lp.windowAnimations = if (animated) {
            android.R.style.Animation_InputMethod
        } else {
            -1
        }
        window.attributes = lp
    }

    /**
     * 开放设置View 取代setContentView
     */
    open fun setupViews(viewLayout: View) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.transparent)
            .init()
        // onViewCreated only runs when onCreateView returned a view, so rootView is set here.
        // viewCallback runs before the subclass's setupViews.
        viewCallback?.let {
            it(rootView!!, this)
        }

        setupViews(rootView!!)
    }

    companion object
}
