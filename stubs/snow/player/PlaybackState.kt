// Stand-in replacement for the snow player library (snow.player), which no registry here serves.
package snow.player

/**
 * 播放状态。BUFFERING：正在准备或缓冲，数据不足以继续播放。
 */
enum class PlaybackState { NONE, PLAYING, PAUSED, STOPPED, ERROR, BUFFERING }
