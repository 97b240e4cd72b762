package unnamed

/**
 * Reply of the wallpaper tab list.
 */
data class WallpaperTabList(val tabs: List<WallpaperTab> = emptyList())

/**
 * A wallpaper category tab; id is the classId its lists are asked for.
 */
data class WallpaperTab(val id: Int = 0, val title: String = "")
