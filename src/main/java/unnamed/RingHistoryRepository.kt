/*
 * Saves and reads recently played rings, and holds the helpers both ring repositories share.
 * putRing fills the nine common columns. queryRings reads those nine plus any extra columns in a
 * given order and maps each row. countRows counts a table's rows. The history adds ringType as the
 * one extra column.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import com.evnelia.dudu.db.daobase.AppDatabase
import com.evnelia.dudu.db.table.RingHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 最近播放。同一首再次播放时替换旧行，成为最新的一行；loadAll 按播放先后返回（最早的在前），界面倒过来显示。
 */
object RingHistoryRepository {
    suspend fun insert(entity: RingHistoryEntity) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            putRing(entity.musicId, entity.title, entity.artist, entity.album, entity.uri, entity.iconUri,
                entity.duration, entity.size, entity.playCount)
            // ringType goes in after the common columns, matching the extra column that loadAll
            // reads back at index 9.
            put("ringType", entity.ringType)
        }
        getDatabase().writableDatabase.replace(AppDatabase.TABLE_RING_HISTORY, null, values)
    }

    suspend fun loadAll(): List<RingHistoryEntity> = withContext(Dispatchers.IO) {
        queryRings(AppDatabase.TABLE_RING_HISTORY, "id ASC", "ringType") { c ->
            RingHistoryEntity(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                c.getString(5), c.getInt(6), c.getLong(7), c.getInt(8), c.getInt(9))
        }
    }

    suspend fun count(): Int = withContext(Dispatchers.IO) { countRows(AppDatabase.TABLE_RING_HISTORY) }
}

internal fun ContentValues.putRing(
    musicId: String, title: String, artist: String, album: String, uri: String, iconUri: String,
    duration: Int, size: Long, playCount: Int
) {
    put("musicId", musicId); put("title", title); put("artist", artist); put("album", album)
    put("uri", uri); put("iconUri", iconUri); put("duration", duration); put("size", size)
    put("playCount", playCount)
}

/**
 * Extra columns are appended after playCount, so their cursor indexes start at 9. The list has
 * exactly c.count items, built by moving the cursor to each position in turn, and use closes the
 * cursor even if map throws.
 */
internal fun <T> queryRings(table: String, order: String, vararg extra: String, map: (Cursor) -> T): List<T> =
    getDatabase().readableDatabase.query(
        table,
        arrayOf("musicId", "title", "artist", "album", "uri", "iconUri", "duration", "size", "playCount", *extra),
        null, null, null, null, order
    ).use { c -> List(c.count) { c.moveToPosition(it); map(c) } }

/**
 * queryNumEntries returns a long, and toInt narrows it to Int.
 */
internal fun countRows(table: String): Int =
    android.database.DatabaseUtils.queryNumEntries(getDatabase().readableDatabase, table).toInt()
