package com.jallenia.base.base

/**
 * Marker for the data sources a [BaseViewModel] builds for itself.
 */
interface BaseRepository
