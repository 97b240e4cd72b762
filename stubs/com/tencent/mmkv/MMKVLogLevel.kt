// Replacement for Tencent MMKV's log level (com.tencent:mmkv), because its JNI library can't load on the
// JVM; the SharedPreferences replacement writes no log, so the level is only accepted.
package com.tencent.mmkv

enum class MMKVLogLevel { LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone }
