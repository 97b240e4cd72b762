package com.jallenia.base.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.base.extension.getClazz
import com.jallenia.base.util.ToastUtil
import org.greenrobot.eventbus.EventBus

/**
 * Screen base: binds [getLayoutId] into [mDataBinding], builds [mViewModel] from the first type
 * argument, then runs initVar → initView → initDataObserver → loadData.
 */
abstract class BaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mDataBinding: DB
    lateinit var mViewModel: VM

    /** Main-thread handler; its pending messages are dropped in onDestroy. */
    val mHandler = Handler(Looper.getMainLooper())

    abstract fun getLayoutId(): Int

    abstract fun initView()

    /** Runs before initView, for fields the views and observers need. */
    open fun initVar() {}

    open fun initDataObserver() {}

    open fun loadData() {}

    /** True registers this screen's @Subscribe methods with EventBus while it lives. */
    open fun regEvent(): Boolean = false

    /** The view that takes the status bar's height; null lets the content run under the bar. */
    open fun statusBarView(): View? = null

    /** True gives dark status-bar text, for light title bars. */
    open fun statusBarIsDark(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mViewModel = ViewModelProvider(this).get(getClazz<VM>(this))
        if (regEvent()) EventBus.getDefault().register(this)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(statusBarIsDark()).apply {
            statusBarView()?.let { statusBarView(it) }
        }.init()
        initVar()
        initView()
        initDataObserver()
        loadData()
    }

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        if (regEvent()) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun requireContext(): Context = this

    fun requireActivity(): AppCompatActivity = this

    /** Safe from any thread. */
    fun showToast(msg: String) = ToastUtil.showShort(msg)
}
