package novel.status

/**
 * 状态变更监听器接口
 */
interface NovelStatusListener {
    /**
     * 状态变更回调方法
     */
    fun onStatusChanged(status: Int, visible: Boolean)
}
