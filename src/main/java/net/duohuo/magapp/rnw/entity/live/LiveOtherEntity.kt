package net.duohuo.magapp.rnw.entity.live

/** A room's figures (status 1) or its end by an admin (status 2). */
class LiveOtherEntity {
    /**
     * Every field is nullable; the counts are text, as in LiveBean.DataBean.
     */
    var room_id: Int? = null
    var status: Int? = null
    var hot: String? = null
    var online_num: String? = null
    var like_num: String? = null
    var view_num: String? = null
    var introduce: String? = null
    var product_num: String? = null
}
