package com.qianfanyun.base.pangolin.novel

/**
 * Styles of the novel entries (icon, card, button, menu) a screen asks the novel module to show.
 */
enum class NovelConstants {
    /**
     * DEFAULT is the only style a screen can pick from this enum.
     */
    DEFAULT
}
