package shared.business.app.module.util.live

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.base.main.module.live.helper.CountdownListener
import lib.common.http.HttpClient
import net.duohuo.magapp.rnw.MyApplication
import net.duohuo.magapp.rnw.activity.adapter.LeaderboardAdapter
import net.duohuo.magapp.rnw.activity.adapter.LiveBarrageAdapter
import net.duohuo.magapp.rnw.entity.live.LiveBarrageEntity
import net.duohuo.magapp.rnw.entity.live.LiveUserEntity
import net.duohuo.magapp.rnw.base.retrofit.HostManager
import net.duohuo.magapp.rnw.webviewlibrary.SystemWebviewActivity

/** The live screens' shared steps: texts, dialogs, the barrage list, the leaderboard, the countdown. */
object LiveHelper {

    /**
     * True for any non-null, non-empty string, a string of spaces included.
     */
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** The push has started: the streamer is told. */
    fun onPushStarted(context: Context) {
        Toast.makeText(context, "直播已开始", Toast.LENGTH_SHORT).show()
    }

    /** The live admin page of the app's site. */
    fun openAdminPage(activity: Activity) {
        // The base URL property, when set, takes the place of the default host; the host must end
        // with '/', since the path is appended directly.
        activity.startActivity(Intent(activity, SystemWebviewActivity::class.java)
            .putExtra("url", System.getProperty(HttpClient.BASE_URL_PROPERTY, HostManager.HOST) + "live/admin"))
    }

    fun showMessageDialog(context: Context, msg: String) {
        AlertDialog.Builder(context).setMessage(msg).setPositiveButton("知道了", null).show()
    }

    /** Status 2: the user may not go live; 3: the show is blocked. permission says what the user lacks. */
    fun showLiveStatusDialog(context: Context, msg: String, status: Int, permission: String?) {
        // Any status other than 2 gets the blocked title.
        AlertDialog.Builder(context).setTitle(if (status == 2) "无法开播" else "直播已被封禁")
            .setMessage(if (isNotEmpty(permission)) "$msg\n$permission" else msg)
            .setPositiveButton("知道了", null).show()
    }

    /** Tells the listener once the delay has passed, while the view is still shown. */
    fun countDown(view: TextView, delayMillis: Long, listener: CountdownListener) {
        // Nothing cancels this post, so the listener fires once after delayMillis.
        view.postDelayed({ listener.onFinish() }, delayMillis)
    }

    /** A short notice of the gift: who sent how many of what. */
    fun showGiftAnimation(avatar: String?, hint: String?, username: String?, cover: String?, num: Int?, fragmentManager: FragmentManager) {
        // A null num shows as x1.
        Toast.makeText(MyApplication.getInstance(), "$username $hint x${num ?: 1}", Toast.LENGTH_SHORT).apply { setGravity(Gravity.CENTER, 0, 0) }.show()
    }

    /** Counts one more gift of the sender and shows the senders, most gifts first. */
    fun updateLeaderboard(activity: Activity, user: LiveUserEntity, giftCountMap: MutableMap<Int?, Int?>, adapter: LeaderboardAdapter?) {
        // A sender's first gift counts as 1; a null uid shares one entry.
        giftCountMap[user.uid] = (giftCountMap[user.uid] ?: 0) + 1
        adapter?.addUser(user)
    }

    /**
     * The last field is 1 when num is given and 0 otherwise.
     */
    fun createBarrageList(id: Int?, roomId: Int?, username: String?, tag: String?, content: String?, num: String?, cover: String?): MutableList<LiveBarrageEntity> =
        mutableListOf(LiveBarrageEntity(id, null, roomId, tag, username, content, num, cover, if (num == null) 0 else 1))

    /** Adds the lines at the end of the barrage list, on the handler's thread, and shows the last. */
    fun addBarrage(context: Context, list: List<LiveBarrageEntity>, adapter: LiveBarrageAdapter?, recyclerView: RecyclerView, handler: Handler?) {
        (handler ?: Handler(Looper.getMainLooper())).post {
            // Without an adapter, nothing is added or scrolled.
            adapter?.addData(list)
            // The last row is index itemCount - 1, e.g. row 9 of 10.
            adapter?.let { recyclerView.scrollToPosition(it.itemCount - 1) }
        }
    }

    fun showBackgroundNotice(activity: Activity) {
        // The application context keeps the toast from holding the activity.
        Toast.makeText(activity.applicationContext, "直播已转入后台，观众将看不到画面", Toast.LENGTH_LONG).show()
    }

    fun startActivity(activity: Activity, cls: Class<*>, bundle: Bundle) {
        // The bundle's extras are copied into the intent.
        activity.startActivity(Intent(activity, cls).putExtras(bundle))
    }
}
