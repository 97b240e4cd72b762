/*
 * Shows six physics formulas as expandable rows. initView wires each row through
 * bindFormulaToggle, and a tap passes the row's detail panel, header TextView and formula text to
 * toggleDetail. Each row's open or closed state lives only in its detail view's visibility. The
 * activity therefore keeps no fields, and the rows toggle independently.
 */
package com.evnelia.dudu.ui.mine.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityPhysicalFormulasBinding
import unnamed.setGone
import unnamed.setRightDrawable
import unnamed.setVisible

class PhysicalFormulasActivity : BaseActivity<BaseViewModel<*>, ActivityPhysicalFormulasBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_physical_formulas
    override fun statusBarView(): View =mDataBinding.toolbar.vStatusBar
    /**
     * Left empty because the screen observes no data.
     */
    override fun initDataObserver() {

    }
    override fun initView() {
        mDataBinding.toolbar.backIcon.setOnClickListener {
            onBackClick(it)
        }
        mDataBinding.toolbar.titleText.text = "物理公式"
        // 处理公式1
        bindFormulaToggle(mDataBinding.ll1, mDataBinding.detail1, mDataBinding.tv1,"G=mg")
        // 处理公式2
        bindFormulaToggle(mDataBinding.ll2, mDataBinding.detail2, mDataBinding.tv2,"ρ=m/v")
        // 处理公式3
        bindFormulaToggle(mDataBinding.ll3, mDataBinding.detail3, mDataBinding.tv3,"P=F/S")
        // 处理公式4
        bindFormulaToggle(mDataBinding.ll4, mDataBinding.detail4, mDataBinding.tv4,"P=ρgh")
        // 处理公式5
        bindFormulaToggle(mDataBinding.ll5, mDataBinding.detail5, mDataBinding.tv5,"v=S/t")
        // 处理公式6
        bindFormulaToggle(mDataBinding.ll6, mDataBinding.detail6, mDataBinding.tv6,"\u0441\uff1d299792458m/s")

    }

    /**
     * 绑定单个公式的点击事件
     */
    private fun bindFormulaToggle(
        row: LinearLayout,
        detail: LinearLayout,
        tv: TextView,
        formulas: String
    ) {
        // The formula string is captured per row, so each listener writes its own text.
        row.setOnClickListener { toggleDetail(detail, tv,formulas,it) }
    }

    /**
     * 切换公式内容和箭头状态
     */
    private fun toggleDetail(
        detail: LinearLayout,
        tv: TextView,
        formulas: String,
        it: View?
    ) {
        // Any state other than VISIBLE counts as closed, INVISIBLE included. A tap on a closed row
        // shows the detail, puts the formula in the header and shows the right arrow. A tap on an
        // open row sets it to GONE, clears the header and shows the down arrow.
        if (detail.visibility != View.VISIBLE) {
            detail.setVisible()
            tv.text = formulas
            tv.setRightDrawable(R.drawable.ic_arrow_right_gray)
        } else {
            detail.setGone()
            tv.text = "" // 清空标题
            tv.setRightDrawable(R.drawable.ic_arrow_down_gray)
        }
    }
     private fun onBackClick(view: View) {
         finish()
    }
}
