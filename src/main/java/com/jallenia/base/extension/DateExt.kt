package com.jallenia.base.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Parses "yyyy-MM-dd HH:mm:ss", the date-time form the server and the time services use. */
fun String.toDate(): Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(this)!!

/** e.g. "2024-05-01"; also the key of per-day MMKV flags. */
fun Date.toFormatStringYearMonthDay(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(this)
