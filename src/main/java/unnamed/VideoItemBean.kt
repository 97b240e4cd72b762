/*
 * Video list entry; position starts at -1 until it is assigned.
 */
package unnamed

data class VideoItemBean(
    private val videoClassId: String,
    val id: Int,
    private val name: String,
    val coverUrl: String,
    private val videoUrl: String,
    private val like_num: String,
    var position: Int = -1
)
