package novel.api

/**
 * One book or tag of the novel module's lists.
 */
data class NovelItem(val id: String, val title: String)
