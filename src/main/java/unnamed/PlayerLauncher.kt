@file:JvmName("PlayerLauncher")

package unnamed

import android.content.Context
import com.evnelia.dudu.service.MyPlayerService
import snow.player.PlayerClient
import snow.player.lifecycle.PlayerViewModel

/**
 *  为 playerViewModel 创建 PlayerClient 并完成初始化
 */
fun startPlayer(context: Context, playerViewModel: PlayerViewModel) {
    // Setup runs only when b0() is false, and the client is built from MyPlayerService and handed
    // to the view model.
    if (!playerViewModel.b0()) {
        val playerClient = PlayerClient.x0(context,
            MyPlayerService::class.java)
        playerClient.v1(true)
        playerClient.S()
        playerViewModel.U(context, playerClient)
        playerViewModel.l0(true)
    }
}
