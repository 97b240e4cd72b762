/*
 * Stores rows through SearchHistoryDao, RingHistoryRepository and RingDownloadRepository and reads
 * them back. The three tables are emptied first, so rows from earlier tests in the run do not
 * change the counts. Search rows keep repeats, a replayed ring keeps a single row that becomes the
 * newest, and downloads come back newest first.
 */
package unnamed

import com.evnelia.dudu.db.table.RingDownloadEntity
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.db.table.SearchHistoryEntity
import com.jallenia.base.util.Utils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalHistoryStoreTest {

    private fun ring(id: String, title: String) =
        RingHistoryEntity(id, title, "artist", "album", "https://x/$id.mp3", "https://x/$id.png", 30, 1024L)

    private fun download(id: String, title: String) =
        RingDownloadEntity(id, title, "artist", "album", "https://x/$id.mp3", "https://x/$id.png", 30, 2048L, 7)

    @Test
    fun searchesPlayedRingsAndDownloadsAreStoredAndReadBack() = runBlocking {
        Utils.init(RuntimeEnvironment.getApplication())
        // the database outlives a test class within a run: start from empty tables
        getDatabase().writableDatabase.apply { listOf("search_history", "ring_history", "ring_download").forEach { delete(it, null, null) } }

        // 搜索历史：每次搜索都记一行，界面倒序后最新的在前
        SearchHistoryDao.insert(SearchHistoryEntity("雨"))
        SearchHistoryDao.insert(SearchHistoryEntity("周杰伦"))
        SearchHistoryDao.insert(SearchHistoryEntity("雨"))
        // Three inserts give three rows, and the repeated "雨" is not merged.
        assertEquals(listOf("雨", "周杰伦", "雨"), SearchHistoryDao.getAll().reversed().map { it.name })

        // 最近播放：再次播放同一首只留一行，并成为最新的一行
        RingHistoryRepository.insert(ring("1", "A"))
        RingHistoryRepository.insert(ring("2", "B"))
        RingHistoryRepository.insert(ring("1", "A"))
        assertEquals(2, RingHistoryRepository.count())
        // loadAll lists oldest first. After ring 1 is replayed, the stored order is 2, 1, which
        // reverses to 1, 2.
        val played = RingHistoryRepository.loadAll().reversed()
        assertEquals(listOf("1", "2"), played.map { it.musicId })
        // The replayed row reads back equal to the entity that was inserted.
        assertEquals(ring("1", "A"), played[0])

        // 下载记录：最新下载的在前
        RingDownloadRepository.insert(download("10", "X"))
        RingDownloadRepository.insert(download("11", "Y"))
        assertEquals(2, RingDownloadRepository.queryAllCount())
        // Unlike the ring history, this loadAll already puts the newest row (11) first, so no
        // reverse is needed.
        assertEquals(listOf(download("11", "Y"), download("10", "X")), RingDownloadRepository.loadAll())
    }
}
