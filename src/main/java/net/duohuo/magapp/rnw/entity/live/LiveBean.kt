/*
 * Wraps a live show's details in data, which is null until set. LiveBean, DataBean and Gift are
 * Serializable, as are the LiveUserEntity and shareBean types they hold, so the whole object graph
 * can go through Java serialization.
 */
package net.duohuo.magapp.rnw.entity.live

import java.io.Serializable

/** A live show as the server holds it. */
class LiveBean : Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var id: Int? = null
        var room_id: Int? = null
        var room_url: String? = null
        var title: String? = null
        var cover: String? = null
        var introduce: String? = null
        var product_num: String? = null
        /** Seconds since 1970. */
        var start_time: String? = null
        var online_num: String? = null
        var like_num: String? = null
        var view_num: String? = null
        var hot: String? = null
        var user: LiveUserEntity? = null
        var gift: Gift? = null
        var share: shareBean? = null
    }

    class Gift : Serializable {
        var users: List<LiveUserEntity>? = null
    }
}
