/*
 * Lists the device's music from MediaStore on the IO dispatcher, one Song per row, in MediaStore's
 * default sort order.
 */
package unnamed

import android.content.Context
import android.provider.MediaStore
import com.evnelia.dudu.repository.bean.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 扫描本机音乐（MediaStore），时长为毫秒
 */
object LocalSongUtil {
    suspend fun getLocalSongs(context: Context): List<Song> = withContext(Dispatchers.IO) {
        val songs = mutableListOf<Song>()
        // The cursor indexes read below follow this order: 0 title, 1 artist, 2 size, 3 duration,
        // 4 file path.
        val projection = arrayOf(
            MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA
        )
        // Only rows flagged as music are read. A null cursor gives an empty list, and use closes
        // the cursor even if reading throws.
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
            "${MediaStore.Audio.Media.IS_MUSIC} != 0", null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER
        )?.use { c ->
            while (c.moveToNext()) {
                songs.add(
                    Song(
                        song = c.getString(0).orEmpty(), singer = c.getString(1).orEmpty(), size = c.getLong(2),
                        duration = c.getInt(3), path = c.getString(4).orEmpty()
                    )
                )
            }
        }
        songs
    }
}
