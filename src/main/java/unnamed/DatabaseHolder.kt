/*
 * Creates the app database on the first call, then returns that same instance.
 */
package unnamed

import com.jallenia.base.util.Utils
import com.evnelia.dudu.db.daobase.AppDatabase

private val databaseLazy = lazy { AppDatabase.getInstance(Utils.getApp()) }

/**
 * 获取数据库
 */
fun getDatabase(): AppDatabase = databaseLazy.value
