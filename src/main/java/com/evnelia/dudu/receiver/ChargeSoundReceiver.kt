/*
 * Plays the user's chosen sound file once when a battery broadcast matches the charge event saved
 * under CHARGE_SOURCE_TYPE. The broadcast action and the current sticky battery state are turned
 * into a list of ChargeTypeEnum names, and the saved name must be one of them. Each match plays
 * through a new MediaPlayer that releases itself when playback ends or fails.
 */
package com.evnelia.dudu.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.BatteryManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.evnelia.dudu.repository.bean.ChargeTypeEnum
import java.io.File
import unnamed.UserInfoManager

/**
 * 充电提示音：开关打开且设置过充电音（RingtoneSetter.saveChargeSource）时，
 * 在所选的充电事件（接入、拔出、充满、缺电）发生时播放该铃声。
 */
class ChargeSoundReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (!UserInfoManager.isChargeSourceSwitchOn()) return
        val path = MMKVUtil.get("CHARGE_SOURCE_PATH", "")
        val type = MMKVUtil.get("CHARGE_SOURCE_TYPE", "")
        // A switched-on setting whose file was deleted plays nothing.
        if (path.isEmpty() || !File(path).exists()) return
        if (type in eventTypes(context, intent.action)) play(path)
    }

    /** 本次广播对应的充电事件 */
    private fun eventTypes(context: Context, action: String?): List<String> {
        // Passing a null receiver only reads the last sticky battery broadcast, without
        // registering anything.
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = battery?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100
        // Scales the level to 100: for example, level 45 of scale 50 gives 90. A missing level or
        // a non-positive scale gives -1.
        val percent = if (level < 0 || scale <= 0) -1 else level * 100 / scale
        val plugged = (battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0
        return when (action) {
            Intent.ACTION_POWER_CONNECTED -> listOf(ChargeTypeEnum.JIE_RU.name)
            Intent.ACTION_BATTERY_LOW -> listOf(ChargeTypeEnum.QUE_DIAN.name)
            // 停止充电：仍插着电且电量满为“充满”，否则为“拔出”，拔出时电量低再算“缺电”
            BatteryManager.ACTION_DISCHARGING -> when {
                // Still plugged in at 100 percent counts as fully charged, not as unplugged.
                plugged && percent >= 100 -> listOf(ChargeTypeEnum.CHONG_MAN.name)
                // For example, 15 percent after unplugging matches both unplugged and low. A value
                // of -1 falls outside 0..20 and counts only as unplugged.
                percent in 0..20 -> listOf(ChargeTypeEnum.BA_CHU.name, ChargeTypeEnum.QUE_DIAN.name)
                else -> listOf(ChargeTypeEnum.BA_CHU.name)
            }
            else -> emptyList()
        }
    }

    private fun play(path: String) {
        val player = MediaPlayer()
        try {
            player.setDataSource(path)
            // Each player releases itself after one play-through.
            player.setOnCompletionListener { it.release() }
            // Returning true marks the error as handled, so the completion listener does not also
            // release the player.
            player.setOnErrorListener { mp, _, _ -> mp.release(); true }
            player.prepare()
            player.start()
        } catch (e: Exception) {
            // setDataSource or prepare can throw on an unreadable file, and then no listener will
            // fire, so the player is released here.
            player.release()
            LogUtil.e("ChargeSoundReceiver", "play failed: ${e.message}")
        }
    }
}
