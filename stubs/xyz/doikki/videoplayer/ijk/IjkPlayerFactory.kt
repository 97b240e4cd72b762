// Stand-in for DKPlayer's IjkPlayerFactory (xyz.doikki.android.dkplayer:player-ijk), because that module
// and its native ijkplayer are not served here: hands on to DKPlayer's own Android MediaPlayer factory.
package xyz.doikki.videoplayer.ijk

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory

class IjkPlayerFactory : AndroidMediaPlayerFactory() {
    companion object {
        @JvmStatic
        fun create() = IjkPlayerFactory()
    }
}
