package com.jallenia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jallenia.ad.SQAdManager
import com.jallenia.base.extension.getClazz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

/**
 * Fragment base: binds [getLayoutId] into [mDataBinding], builds [mViewModel] from the first type
 * argument, runs initVar → initView → initDataObserver → loadData once the view exists, and
 * [lazyLoadData] once, on the first onResume (when the page is first shown).
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment(),
    CoroutineScope by MainScope() {

    lateinit var mDataBinding: DB
    lateinit var mViewModel: VM

    private var isLoaded = false

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun lazyLoadData()

    /** Runs before initView, for fields the views and observers need. */
    open fun initVar() {}

    open fun initDataObserver() {}

    open fun loadData() {}

    /** True registers this fragment's @Subscribe methods with EventBus while its view lives. */
    open fun regEvent(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this).get(getClazz<VM>(this))
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initVar()
        initView()
        initDataObserver()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            isLoaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        if (regEvent()) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    fun adStartFeed(container: ViewGroup) {
        SQAdManager.showFeed(container)
    }
}
