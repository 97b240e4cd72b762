package unnamed

import android.content.Context
import com.evnelia.dudu.service.MyPlayerService
import snow.player.PlayerClient
import snow.player.lifecycle.PlayerViewModel

object PlayerLauncher {
    /**
     *  为 playerViewModel 创建 PlayerClient 并完成初始化
     */
    fun startPlayer(context: Context, playerViewModel: PlayerViewModel) {
        // Setup runs only when the view model is not initialized yet, and the client is built from
        // MyPlayerService and handed to the view model.
        if (!playerViewModel.isInitialized) {
            val playerClient = PlayerClient.newInstance(context,
                MyPlayerService::class.java)
            playerClient.setAutoConnect(true)
            playerClient.connect()
            playerViewModel.init(context, playerClient)
            playerViewModel.setAutoDisconnect(true)
        }
    }
}
