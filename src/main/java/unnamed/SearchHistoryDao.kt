/*
 * Keeps search terms. insert adds a row holding only the name, and getAll reads id and name back
 * in ascending id order, both on the IO dispatcher.
 */
package unnamed

import android.content.ContentValues
import com.evnelia.dudu.db.daobase.AppDatabase
import com.evnelia.dudu.db.table.SearchHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 搜索历史。getAll 按写入顺序返回（最早的在前），界面倒过来显示。
 */
object SearchHistoryDao {
    suspend fun insert(entity: SearchHistoryEntity) = withContext(Dispatchers.IO) {
        // This is a plain insert, so a repeated name adds another row unless a table constraint
        // rejects it, in which case insert returns -1.
        getDatabase().writableDatabase.insert(AppDatabase.TABLE_SEARCH_HISTORY, null,
            ContentValues().apply { put("name", entity.name) })
    }

    suspend fun getAll(): List<SearchHistoryEntity> = withContext(Dispatchers.IO) {
        getDatabase().readableDatabase.query(AppDatabase.TABLE_SEARCH_HISTORY, arrayOf("id", "name"),
            null, null, null, null, "id ASC").use { c ->
            List(c.count) { c.moveToPosition(it); SearchHistoryEntity(c.getString(1), c.getLong(0)) }
        }
    }
}
