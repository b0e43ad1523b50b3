/*
 * Shows a live room's barrage lines as white TextViews. addData appends a batch and tells the list
 * only about the new rows.
 */
package net.duohuo.magapp.rnw.activity.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.duohuo.magapp.rnw.R
import net.duohuo.magapp.rnw.entity.live.LiveBarrageEntity

/** A live room's barrage: each line "name：bullet", or "name gift x num" for a gift. */
class LiveBarrageAdapter(private val context: Context) : RecyclerView.Adapter<LiveBarrageAdapter.Holder>() {
    private val barrageList = mutableListOf<LiveBarrageEntity>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun getBarrageList(): List<LiveBarrageEntity> = barrageList

    fun addData(list: List<LiveBarrageEntity>) {
        // The old size is the first new position. For example, 3 lines plus 2 new ones insert at 3
        // with a count of 2.
        val start = barrageList.size
        barrageList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setPadding(8, 4, 8, 4)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val barrage = barrageList[position]
        // The tag goes before the username only when it is non-empty; a null username is dropped.
        val name = listOfNotNull(barrage.tag?.takeIf { it.isNotEmpty() }, barrage.username).joinToString(" ")
        // Type 1 is a gift. For example, content "rose" with num 3 gives "name rose x3".
        holder.text.text = if (barrage.type == 1) "$name ${barrage.content} x${barrage.num}" else "$name：${barrage.content}"
    }

    override fun getItemCount() = barrageList.size
}
