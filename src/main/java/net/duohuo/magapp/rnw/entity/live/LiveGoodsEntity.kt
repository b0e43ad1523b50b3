package net.duohuo.magapp.rnw.entity.live

/** A product the streamer can show in a live show. */
class LiveGoodsEntity {
    /**
     * Defaults to 0, not null, unlike the other fields.
     */
    var id: Int = 0
    var title: String? = null
    var price: String? = null
}

/** All products, and the ids of those the show has. */
class LiveGoodsList {
    var list: List<LiveGoodsEntity>? = null
    /**
     * These ids refer to LiveGoodsEntity.id values in list.
     */
    var live_goods: List<Int>? = null
}
