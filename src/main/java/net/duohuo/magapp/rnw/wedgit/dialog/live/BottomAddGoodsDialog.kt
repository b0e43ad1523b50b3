/*
 * A bottom sheet that lists products from getGoods(liveId), each row showing the title, the price
 * and whether the product is already chosen. When liveId is positive the chosen ids come from the
 * response's live_goods; otherwise they come from the JSON array stored under "goods" in SpUtil.
 * Tapping an unchosen row calls addGoods, which either appends to that stored array or posts the
 * id for the live id, and then reloads through refresh. Each successful load reports the number of
 * chosen ids to the listener.
 */
package net.duohuo.magapp.rnw.wedgit.dialog.live

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.module.main.core.api.LiveApi
import app.module.main.core.util.live.LiveApiParams
import com.qianfanyun.base.entity.BaseEntity
import common.base.core.http.HttpCallback
import common.tools.util.storage.SpUtil
import lib.common.http.HttpClient
import net.duohuo.magapp.rnw.R
import net.duohuo.magapp.rnw.entity.live.LiveGoodsList
import network.ResponseCall
import org.json.JSONArray

/**
 * The products of a show. Before the show (no live id) a tapped product is kept in the settings'
 * "goods" (a JSON array of ids), sent when the show starts; during the show it is added at once.
 */
class BottomAddGoodsDialog(context: Context, private val type: Int, private var liveId: Int) : Dialog(context) {
    interface OnGoodsChangeListener {
        fun onGoodsChanged(count: Int)
    }

    private var listener: OnGoodsChangeListener? = null
    private val list: LinearLayout

    init {
        setContentView(R.layout.dialog_live_bottom_list)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tv_title_dialog_live_bottom).text = "添加商品"
        list = findViewById(R.id.ll_list_dialog_live_bottom)
        refresh()
    }

    fun setOnGoodsChangeListener(listener: OnGoodsChangeListener) { this.listener = listener }

    /**
     * Only stores the id; the rows show the old mode until the next refresh.
     */
    fun setLiveId(liveId: Int) { this.liveId = liveId }

    private fun storedGoods(): MutableList<Int> {
        // A missing key reads as an empty array. A stored string that is not a JSON array of
        // numbers makes JSONArray or getInt throw JSONException.
        val array = JSONArray(SpUtil.getInstance().getString("goods", null) ?: "[]")
        return MutableList(array.length()) { array.getInt(it) }
    }

    fun refresh() {
        HttpClient.getInstance().create(LiveApi::class.java).getGoods(liveId).enqueue(object : HttpCallback<BaseEntity<LiveGoodsList>>() {
            override fun onSuc(response: BaseEntity<LiveGoodsList>?) {
                // toMutableList copies the server's ids, so both branches give a list that
                // addGoods can append to.
                val chosen = if (liveId > 0) response?.data?.live_goods.orEmpty().toMutableList() else storedGoods()
                // The old rows are removed first, so each load replaces the list instead of adding
                // to it.
                list.removeAllViews()
                response?.data?.list.orEmpty().forEach { goods ->
                    list.addView(TextView(context).apply {
                        // picked is fixed for each row when the row is built, so tapping a row
                        // that is already chosen does nothing until the next load.
                        val picked = goods.id in chosen
                        text = "${goods.title}  ￥${goods.price}  ${if (picked) "已添加" else "添加"}"
                        setTextColor(ContextCompat.getColor(context, if (picked) R.color.color_666666 else R.color.black))
                        setPadding(0, 24, 0, 24)
                        // chosen is the one list shared by every row of this load, so addGoods
                        // appends to the same ids the rows were checked against.
                        setOnClickListener { if (!picked) addGoods(goods.id, chosen) }
                    })
                }
                // Counts the chosen ids, not the rows shown.
                listener?.onGoodsChanged(chosen.size)
            }

            // Failures and other return codes leave the current rows and count as they are.
            override fun onAfter() {}
            override fun onFail(call: ResponseCall<BaseEntity<LiveGoodsList>>?, e: Throwable?, tag: Int) {}
            override fun onOtherRet(response: BaseEntity<LiveGoodsList>?, ret: Int) {}
        })
    }

    private fun addGoods(id: Int, chosen: MutableList<Int>) {
        if (liveId <= 0) {
            chosen.add(id)
            // Example: with [5, 9] stored, a tap on 12 rewrites the whole array as [5,9,12] before
            // the reload shows that row as added.
            SpUtil.getInstance().putString("goods", JSONArray(chosen).toString())
            refresh()
            return
        }
        // During a show only the one tapped id is sent. The list is reloaded only on success, so a
        // failed add leaves the row unchosen.
        HttpClient.getInstance().create(LiveApi::class.java).addGoods(LiveApiParams.addGoodsParams(), liveId, intArrayOf(id))
            .enqueue(object : HttpCallback<BaseEntity<String>>() {
                override fun onSuc(response: BaseEntity<String>?) { refresh() }
                override fun onAfter() {}
                override fun onFail(call: ResponseCall<BaseEntity<String>>?, e: Throwable?, tag: Int) {}
                override fun onOtherRet(response: BaseEntity<String>?, ret: Int) {}
            })
    }
}
