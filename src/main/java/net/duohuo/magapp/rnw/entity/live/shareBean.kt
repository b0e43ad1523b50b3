package net.duohuo.magapp.rnw.entity.live

import java.io.Serializable

/** What sharing a live show sends. */
class shareBean : Serializable {
    /**
     * Serializable because LiveBean.DataBean holds it as a field.
     */
    var title: String? = null
    var url: String? = null
    var content: String? = null
    var image: String? = null
    var direct: String? = null
}
