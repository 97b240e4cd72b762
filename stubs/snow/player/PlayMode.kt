// Stand-in replacement for the snow player library (snow.player), which no registry here serves.
package snow.player

/**
 * 播放模式：列表循环、单曲循环、列表随机。
 */
enum class PlayMode { PLAYLIST_LOOP, LOOP, SHUFFLE }
