/*
 * Shows a list that mixes recordings and ad slots. Rows with item type 1 show a RecordBean's name,
 * creation time and formatted length, and pass play, delete and name taps to callbacks. Rows with
 * type 2 hold an ad inside a FrameLayout, or are emptied and hidden when the member ad-free flag
 * is set. The owner must assign viewModel and all three callbacks before any row is bound, because
 * they are lateinit and are read during binding.
 */
package com.evnelia.dudu.ui.record.adpter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.RecordBean
import com.evnelia.dudu.ui.record.viewmodel.RecordFragmentViewModel

import unnamed.AdLoader
import unnamed.FormatUtils
import unnamed.setGone

class RecordListAdapter : BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {

    /**
     * Read only by ad rows, which pass its shared views map to AdLoader.load.
     */
    lateinit var viewModel: RecordFragmentViewModel
    /**
     * Each callback receives the row's bean and the holder's layout position at the moment of the
     * tap.
     */
    lateinit var onPlayClick: (bean: RecordBean, position: Int) -> Unit
    lateinit var onDeleteClick: (bean: RecordBean, position: Int) -> Unit
    lateinit var onNameClick: (bean: RecordBean, position: Int) -> Unit

    override fun convert(holder: BaseViewHolder, item: MultiItemBean) {
        when (holder.itemViewType) {
            1 -> {
                val ivPlay = holder.getView<ImageView>(R.id.ivPlay)
                val ivDel = holder.getView<ImageView>(R.id.ivDel)

                val tvName = holder.getView<TextView>(R.id.tvName)
                val tvCreateTime = holder.getView<TextView>(R.id.tvCreateTime)
                val tvProgress = holder.getView<TextView>(R.id.tvProgress)
                val tvTotal = holder.getView<TextView>(R.id.tvTotal)

                val progressBar = holder.getView<AppCompatSeekBar>(R.id.progressBar)

                // Type-1 rows must carry a RecordBean in data, otherwise this cast throws
                // ClassCastException.
                val bean = item.data as RecordBean
                // 名称
                tvName.text = bean.name
                // 录制时间
                tvCreateTime.text = bean.create_time

                // The duration is truncated to Int before formatting.
                tvTotal.text = FormatUtils.formatDuration(bean.time.toInt())


                // 进度
                tvProgress.text = "00:00"

                tvName.setOnClickListener {
                    // layoutPosition is read when the tap happens, not when the row is bound, so
                    // it reflects any moves made since binding.
                    onNameClick(bean, holder.layoutPosition)

                }
                ivPlay.setOnClickListener {
                    onPlayClick(bean, holder.layoutPosition)

                }
                ivDel.setOnClickListener {
                    onDeleteClick(bean, holder.layoutPosition)
                }

            }

            2 -> {
                val layoutAd = holder.getView<FrameLayout>(R.id.fl_ad)
                val position = holder.layoutPosition
                // Ad-free members get an emptied, gone container, which leaves no space for the
                // slot.
                if (ProjectConfig.getConfig().isMemberADFree) {
                    layoutAd.removeAllViews()
                    layoutAd.setGone()
                } else {
                    // The row's position, as a string, goes to AdLoader together with the same map
                    // on every call.
                    AdLoader.load(context, layoutAd, position.toString(), viewModel.getViews())
                }
            }


        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each row's view type comes from its bean's itemType. With no data the base adapter
        // decides instead, for example for its empty view.
        return if (data.size > 0) {
            data[position].itemType
        } else {
            super.getItemViewType(position)
        }
    }

}
