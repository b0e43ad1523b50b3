/*
 * A bottom sheet that shows the viewers returned by getPopularity(liveId) as numbered rows with
 * each viewer's name and gift count. Nothing loads at construction: refresh must be called to fill
 * the list, and each successful call replaces all rows.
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
import com.qianfanyun.base.entity.BaseEntity
import common.base.core.http.HttpCallback
import lib.common.http.HttpClient
import net.duohuo.magapp.rnw.R
import net.duohuo.magapp.rnw.entity.live.LiveUserEntity
import network.ResponseCall

/** The show's popularity list: its viewers by the gifts they sent, most first. */
class BottomPopularityDialog(context: Context, private val type: Int, private val liveId: Int) : Dialog(context) {
    private val list: LinearLayout

    init {
        setContentView(R.layout.dialog_live_bottom_list)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tv_title_dialog_live_bottom).text = "人气榜"
        list = findViewById(R.id.ll_list_dialog_live_bottom)
    }

    fun refresh() {
        HttpClient.getInstance().create(LiveApi::class.java).getPopularity(liveId).enqueue(object : HttpCallback<BaseEntity<List<LiveUserEntity>>>() {
            override fun onSuc(response: BaseEntity<List<LiveUserEntity>>?) {
                // Clearing first keeps a repeated refresh from duplicating rows.
                list.removeAllViews()
                // Rows keep the server's order, and the rank shown is index + 1, so the first
                // entry is numbered 1.
                response?.data.orEmpty().forEachIndexed { index, user ->
                    list.addView(TextView(context).apply {
                        // A null gift_num shows as 0; for example, the third user with no count
                        // shows rank 3 and 0 gifts.
                        text = "${index + 1}  ${user.username}  ${user.gift_num ?: 0}礼物"
                        setTextColor(ContextCompat.getColor(context, R.color.black))
                        setPadding(0, 20, 0, 20)
                    })
                }
            }

            // A failed load leaves the previous rows in place.
            override fun onAfter() {}
            override fun onFail(call: ResponseCall<BaseEntity<List<LiveUserEntity>>>?, e: Throwable?, tag: Int) {}
            override fun onOtherRet(response: BaseEntity<List<LiveUserEntity>>?, ret: Int) {}
        })
    }
}
