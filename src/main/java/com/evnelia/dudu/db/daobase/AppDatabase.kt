/*
 * Opens the single SQLite file that holds three tables: search words, recently played rings and
 * downloaded rings. The two ring tables share one column list, so a ring row has the same shape in
 * both, and only the recent table adds ringType. getInstance returns one shared helper once it is
 * built.
 */
package com.evnelia.dudu.db.daobase

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * 本地数据库：搜索历史、最近播放、下载记录。
 * 表结构在这里建立，读写由 unnamed 包里的 SearchHistoryDao / RingHistoryRepository / RingDownloadRepository 完成。
 */
class AppDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "dudu_ring.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // Each search word gets its own auto-numbered row. No constraint here keeps the same word
        // from being stored twice.
        db.execSQL("CREATE TABLE $TABLE_SEARCH_HISTORY (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)")
        // 同一首铃声只保留一行（musicId 唯一），再次写入时替换成最新的一行
        db.execSQL("CREATE TABLE $TABLE_RING_HISTORY ($RING_COLUMNS, ringType INTEGER NOT NULL DEFAULT 0)")
        // Same columns as the recent table without ringType, so musicId is unique here too.
        db.execSQL("CREATE TABLE $TABLE_RING_DOWNLOAD ($RING_COLUMNS)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        const val TABLE_SEARCH_HISTORY = "search_history"
        const val TABLE_RING_HISTORY = "ring_history"
        const val TABLE_RING_DOWNLOAD = "ring_download"
        /**
         * Shared by both ring tables. musicId is NOT NULL and UNIQUE, and duration, size and
         * playCount default to 0 when an insert leaves them out.
         */
        private const val RING_COLUMNS = "id INTEGER PRIMARY KEY AUTOINCREMENT, musicId TEXT NOT NULL UNIQUE, " +
                "title TEXT, artist TEXT, album TEXT, uri TEXT, iconUri TEXT, duration INTEGER NOT NULL DEFAULT 0, " +
                "size INTEGER NOT NULL DEFAULT 0, playCount INTEGER NOT NULL DEFAULT 0"

        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the helper exists, and the
         * second check inside the lock stops two threads from both creating one. The application
         * context keeps the helper from holding an Activity.
         */
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: AppDatabase(context.applicationContext).also { instance = it }
        }
    }
}
