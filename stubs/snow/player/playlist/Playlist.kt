// Stand-in replacement for the snow player library (snow.player), which no registry here serves.
package snow.player.playlist

import snow.player.audio.MusicItem

/**
 * 播放列表（不可变）。
 */
class Playlist private constructor(items: List<MusicItem>) {
    val allMusicItem: List<MusicItem> = ArrayList(items)

    class Builder {
        private val items = ArrayList<MusicItem>()

        fun append(musicItem: MusicItem) = apply { items.add(musicItem) }

        fun build() = Playlist(items)
    }
}
