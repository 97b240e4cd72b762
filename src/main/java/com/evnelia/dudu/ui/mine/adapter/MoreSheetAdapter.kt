/*
 * Binds each more-sheet option row by loading its icon with Glide and setting its name, then
 * decides whether the ad marker shows. That choice checks the global ad-icon flag first, then the
 * row's type, and passes the musicId given at construction to the reward check.
 */
package com.evnelia.dudu.ui.mine.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ItemMoreSheetBinding
import com.evnelia.dudu.repository.bean.BottomTypeEnum
import com.evnelia.dudu.repository.bean.MoreSheetBean
import unnamed.setGone
import unnamed.setVisible

class MoreSheetAdapter(private val musicId:String): BaseQuickAdapter<MoreSheetBean, BaseDataBindingHolder<ItemMoreSheetBinding>>(R.layout.item_more_sheet){
    override fun convert(
        holder: BaseDataBindingHolder<ItemMoreSheetBinding>,
        item: MoreSheetBean
    ) {
        holder.dataBinding?.run {
            Glide.with(ivIcon).load(item.icon).centerCrop().into(ivIcon)
            tvName.text = item.name

            // With the flag off, every row's marker is set gone. With it on, only UPLOAD and RING
            // rows can show it, and only when isADRewordFree returns false for this musicId
            // (called with true for UPLOAD, false for RING).
            if(ProjectConfig.config.isShowAdIcon){
                if(item.type==BottomTypeEnum.UPLOAD){
                    if(ProjectConfig.config.isADRewordFree(musicId,true)){
                        ivAd.setGone()
                    }else{
                        ivAd.setVisible()
                    }
                }else if (item.type==BottomTypeEnum.RING){
                    if(ProjectConfig.config.isADRewordFree(musicId,false)){
                        ivAd.setGone()
                    }else{
                        ivAd.setVisible()
                    }
                }else{
                    ivAd.setGone()
                }
            }else{
                ivAd.setGone()
            }

        }
    }
}
