// Stand-in replacement for the snow player library (snow.player), which no registry here serves.
// Like the app's fork of snow, it also carries playCount, type and size.
package snow.player.audio

/**
 * 一首歌曲的数据。duration 单位：毫秒。
 */
class MusicItem {
    var musicId = ""
    var title = ""
    var artist = ""
    var album = ""
    var uri = ""
    var iconUri = ""
    var duration = 0
    /** 为 true 时，由播放器在准备完毕后取得歌曲的时长 */
    var isAutoDuration = false
    var playCount = 0
    /** 0：手机本地歌曲 */
    var type = 0
    var size = 0L

    class Builder {
        private val item = MusicItem()

        fun setMusicId(musicId: String?) = apply { item.musicId = musicId ?: "" }
        fun setTitle(title: String?) = apply { item.title = title ?: "" }
        fun setArtist(artist: String?) = apply { item.artist = artist ?: "" }
        fun setAlbum(album: String?) = apply { item.album = album ?: "" }
        fun setUri(uri: String?) = apply { item.uri = uri ?: "" }
        fun setIconUri(iconUri: String?) = apply { item.iconUri = iconUri ?: "" }
        fun setDuration(duration: Int) = apply { item.duration = maxOf(0, duration) }
        fun autoDuration() = apply { item.isAutoDuration = true }
        fun setPlayCount(playCount: Int) = apply { item.playCount = playCount }
        fun setType(type: Int) = apply { item.type = type }

        fun build() = MusicItem().also {
            it.musicId = item.musicId; it.title = item.title; it.artist = item.artist; it.album = item.album
            it.uri = item.uri; it.iconUri = item.iconUri; it.duration = item.duration
            it.isAutoDuration = item.isAutoDuration; it.playCount = item.playCount; it.type = item.type
        }
    }
}
