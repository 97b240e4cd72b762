/*
 * Switches adolescent mode off by storing false under "switchAdolescentMode" and showing a short
 * confirmation toast.
 */
package com.evnelia.dudu.ui.mine.activity

import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil

internal object ModeOffAction : () -> Unit {
    override fun invoke() {
        //关闭
        MMKVUtil.save("switchAdolescentMode", false)
        ToastUtil.showShort("青少年模式已关闭")
    }

}
