package net.duohuo.magapp.rnw.activity.adapter

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import common.base.core.util.AvatarImageLoader
import net.duohuo.magapp.rnw.R
import net.duohuo.magapp.rnw.entity.live.LiveUserEntity

/**
 * The top gift senders as a row of avatars, most gifts (giftCountMap, by uid) first, and a "more"
 * item at the end whose tap goes to the listener.
 */
class LeaderboardAdapter(
    private val context: Context,
    private val giftCountMap: MutableMap<Int?, Int?>,
    private val isReward: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val users = mutableListOf<LiveUserEntity>()
    private var onMoreClick: (() -> Unit)? = null

    class Holder(view: android.view.View) : RecyclerView.ViewHolder(view)

    fun setOnMoreClickListener(listener: () -> Unit) { onMoreClick = listener }

    fun setUsers(list: List<LiveUserEntity>?) {
        users.clear()
        // Each user goes through addUser, so a uid repeated in the list keeps only its last entry.
        list?.forEach { addUser(it) }
        notifyDataSetChanged()
    }

    /** The sender joins the row, or moves up by its count. */
    fun addUser(user: LiveUserEntity) {
        // Removing the old entry first keeps each uid in the row once.
        users.removeAll { it.uid == user.uid }
        users.add(user)
        // A user's count is giftCountMap's value, else its gift_num, else 0. The sort is stable,
        // so a user who ties another stays after it. Example: counts {7: 5, 9: 9} put uid 9 first.
        users.sortByDescending { giftCountMap[it.uid] ?: it.gift_num ?: 0 }
        notifyDataSetChanged()
    }

    /**
     * This is the adapter's own list, not a copy.
     */
    fun getUsers(): List<LiveUserEntity> = users

    /**
     * The position just past the last user is the "more" item, type 1.
     */
    override fun getItemViewType(position: Int) = if (position == users.size) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each item is 32 dp square, e.g. 96 px at density 3.0.
        val size = (32 * context.resources.displayMetrics.density).toInt()
        val view = if (viewType == 1) TextView(context).apply {
            text = "更多"
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setOnClickListener { onMoreClick?.invoke() }
        } else ImageView(context)
        view.layoutParams = RecyclerView.LayoutParams(size, size)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as? ImageView)?.let {
            AvatarImageLoader.loadAvatar(it, Uri.parse(users[position].avatar ?: ""), R.mipmap.icon_default_avatar_female)
        }
    }

    /**
     * The extra item is "more", so it shows even when there are no users.
     */
    override fun getItemCount() = users.size + 1

    /** The row from a leaderboard's users (the "more" item of the list is the row's own). */
    fun setData(list: List<net.duohuo.magapp.rnw.entity.live.userBean>, total: Int) {
        // Entries without a uid are dropped, and only uid and avatar are carried over.
        setUsers(list.filter { it.uid != null }.map { bean -> LiveUserEntity().apply { uid = bean.uid; avatar = bean.avatar } })
    }
}
