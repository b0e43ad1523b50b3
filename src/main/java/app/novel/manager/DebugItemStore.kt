/*
 * Loads and saves DebugItems through the shared NovelEnvironment's plugin methods, converting
 * through cq records.
 */
package app.novel.manager

import app.novel.core.NovelEnvironment

object DebugItemStore {

    /**
     * A null result from getPlugin yields an item with an empty key and value.
     */
    fun loadDebugItem(key: String) = DebugItem("","").copyFrom(NovelEnvironment.getInstance().getPlugin(key))

    fun saveDebugItem(debugItem: DebugItem){
        NovelEnvironment.getInstance().registerPlugin(debugItem.toRecord())
    }
}
