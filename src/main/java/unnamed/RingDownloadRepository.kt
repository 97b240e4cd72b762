/*
 * Saves and reads ring download records on the IO dispatcher. insert fills the shared ring columns
 * with putRing and writes them with replace. loadAll reads rows back through queryRings, highest
 * id first, and queryAllCount counts rows with countRows.
 */
package unnamed

import android.content.ContentValues
import com.evnelia.dudu.db.daobase.AppDatabase
import com.evnelia.dudu.db.table.RingDownloadEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 下载记录。同一首再次下载时替换旧行；loadAll 最新下载的在前。
 */
object RingDownloadRepository {
    suspend fun insert(entity: RingDownloadEntity) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            putRing(entity.musicId, entity.title, entity.artist, entity.album, entity.uri, entity.iconUri,
                entity.duration, entity.size, entity.playCount)
        }
        // replace is SQLite's INSERT OR REPLACE: if the new row clashes with a unique or primary
        // key, the old row is deleted and this one is inserted.
        getDatabase().writableDatabase.replace(AppDatabase.TABLE_RING_DOWNLOAD, null, values)
    }

    suspend fun loadAll(): List<RingDownloadEntity> = withContext(Dispatchers.IO) {
        // Cursor indexes 0 to 8 follow the column order fixed in queryRings, so the two must
        // change together.
        queryRings(AppDatabase.TABLE_RING_DOWNLOAD, "id DESC") { c ->
            RingDownloadEntity(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                c.getString(5), c.getInt(6), c.getLong(7), c.getInt(8))
        }
    }

    suspend fun queryAllCount(): Int = withContext(Dispatchers.IO) { countRows(AppDatabase.TABLE_RING_DOWNLOAD) }
}
