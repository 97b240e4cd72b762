/*
 * Runs a search screen in which one container, R.id.fl, switches between a recommendation fragment
 * and a result fragment. A search starts from the query icon, the keyboard's search or Enter
 * action, or setSearchKeyword, and each one replaces the container with a SearchResultFragment for
 * the keyword. performSearch also saves the keyword through the view model. Pressing back while
 * results show clears the field and brings back the recommendations. The from_video flag from the
 * launching intent is passed to every result fragment.
 */
package com.evnelia.dudu.ui.search

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.view.KeyEvent

import com.jallenia.ad.util.clickDelay
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.ActivitySearchBinding
import com.evnelia.dudu.ui.search.fragment.SearchRecommendFragment
import com.evnelia.dudu.ui.search.fragment.SearchResultFragment
import com.evnelia.dudu.ui.search.viewmodel.SearchActivityViewModel

import unnamed.setGone
import unnamed.setVisible

class SearchActivity :
    AdBaseActivity<SearchActivityViewModel, ActivitySearchBinding>() {

    /**
     * Set once in initView from the intent extra, before any search can create a result fragment.
     */
    private var fromVideo = false
    /**
     * Throttle flag: false for 500 ms after each performSearch call, during which new result
     * fragments are not shown.
     */
    private var searchEnabled = true
    override fun initView() {
        mDataBinding.apply {
            ImmersionBar.with(this@SearchActivity).transparentStatusBar().statusBarDarkFont(true)
                .titleBar(view).init()
            titleBar.ivBack.setOnClickListener { finish() }
            titleBar.tvTitle.text = "搜索"
            fromVideo = intent.getBooleanExtra("from_video", false)
            ivQuery.clickDelay {
                performSearch()
            }
            ivClear.setOnClickListener {
                etSearch.text.clear()
            }
            // The keyboard's search action (which comes with a null event) and a real ENTER key
            // event both search.
            etSearch.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    performSearch()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            // Keeps the clear icon visible only while the field has text.
            etSearch.addTextChangedListener(SearchTextWatcher(this))
            // The screen always opens on the recommendations.
            showRecommendFragment()
        }


    }

    /**
     * 显示推荐fragment
     */
    private fun showRecommendFragment() {
        // Both fragments are added with their class simple name as the tag, which lets
        // onBackPressed look up the result fragment.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl,
                SearchRecommendFragment.newInstance(),
                SearchRecommendFragment::class.java.simpleName
            ).commit()
    }

    /**
     * 显示结果fragment
     */
    private fun showResultFragment(keyword: String) {
        val searchFragment = SearchResultFragment.newInstance(keyword, fromVideo)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl, searchFragment, SearchResultFragment::class.java.simpleName).commit()
        // Hides the keyboard after every switch to results, whether it came from performSearch or
        // setSearchKeyword.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * 搜索
     */
    private fun performSearch() {
        val text = mDataBinding.etSearch.text
        // An empty field only shows a toast and returns before the throttle is touched.
        if (text.isEmpty()) {
            ToastUtil.showShort("请输入搜索内容")
            return
        }
        // While throttled, a non-empty search is dropped but still resets the flag and posts
        // another re-enable.
        if (mDataBinding.etSearch.text.isNotEmpty() && searchEnabled) {
            showResultFragment(mDataBinding.etSearch.text.toString())
            mViewModel.saveSearchHistory(mDataBinding.etSearch.text.toString())
        }
        searchEnabled = false
        // Every call posts its own re-enable. Example: a search at 0 ms and a tap at 300 ms both
        // post one, so searching opens again at 500 ms, not 800 ms.
        mDataBinding.etSearch.postDelayed({
            searchEnabled = true
        }, 500)
    }

    override fun onBackPressed() {
        val resultFragment = supportFragmentManager
            .findFragmentByTag(SearchResultFragment::class.java.simpleName)
        // The tag lookup finds the result fragment only while it is in the container. Once the
        // recommendations replace it, back finishes the activity.
        if (resultFragment != null && !resultFragment.isHidden) {
            // Clearing the field also makes the watcher hide the clear icon.
            mDataBinding.etSearch.setText("")
            showRecommendFragment()
        } else {
            super.onBackPressed()
        }
    }

    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Reads the field from the binding rather than from the Editable it is given.
     */
    class SearchTextWatcher(private val binding: ActivitySearchBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (binding.etSearch.text.isNotEmpty()) {
                binding.ivClear.setVisible()
            } else {
                binding.ivClear.setGone()
            }
        }
    }

    /**
     * Unlike performSearch, this skips the empty check, the throttle and saving to history.
     */
    fun setSearchKeyword(keyword: String) {
        mDataBinding.etSearch.setText(keyword)
        showResultFragment(keyword)
    }

    companion object {
        /**
         * fromVideo defaults to false and travels as the "from_video" extra that initView reads.
         */
        fun startActivity(context: Context, fromVideo: Boolean = false) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("from_video", fromVideo)
            context.startActivity(intent)
        }
    }
}
