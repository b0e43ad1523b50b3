/*
 * Lists the server's tracks for the given place as rows, marking the one whose file url matches
 * the url passed in. The tapped track goes to the listener stored by navToActivity, and then the
 * screen closes. When the request fails, its code shows on the loading view.
 */
package net.duohuo.magapp.rnw.newforum.activity

import android.content.Context
import android.content.Intent
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.forum.newforum.MusicModel
import com.quadalio.qfim.qiniu.uploadtoken.Position
import com.wangjing.dbhelper.model.SongEntity
import common.base.core.api.ForumApi
import common.base.core.media.callback.MusicSelectListener
import common.base.core.network.rx.HttpCallback
import common.base.core.network.rx.SchedulerTransformers
import lib.common.http.HttpClient

/**
 * Chooses the music of a post or a live show among the tracks the server offers for that place
 * (Position); the chosen track goes to the caller's listener. The track chosen now is marked.
 */
class ChooseMusicActivity : ChooseListActivity() {

    companion object Instance {
        /**
         * A listener cannot go into an Intent, so it is kept here; each navToActivity call
         * replaces it.
         */
        private var listener: MusicSelectListener<SongEntity>? = null

        fun navToActivity(context: Context, hasMusic: Boolean, music: MusicModel?, position: Position, musicSelectListener: MusicSelectListener<SongEntity>) {
            listener = musicSelectListener
            // Without music the url extra is null, so no row is marked. The place travels as its
            // enum name.
            context.startActivity(Intent(context, ChooseMusicActivity::class.java)
                .putExtra("music_url", if (hasMusic) music?.url else null)
                .putExtra("position", position.name))
        }
    }

    override fun getTitleText(): String = "选择音乐"

    override fun loadChoices() {
        val chosen = intent.getStringExtra("music_url")
        HttpClient.getInstance().create(ForumApi::class.java).getMusicList(intent.getStringExtra("position"))
            .compose(SchedulerTransformers.applySchedulers())
            .subscribe(object : HttpCallback<List<SongEntity>>() {
                override fun onSuccess(songs: List<SongEntity>) {
                    for (song in songs) {
                        // Rows keep the server's order; the tick compares file urls, not titles.
                        addRow((if (song.fileUrl == chosen) "✓ " else "") + song.title) {
                            listener?.getData(song)
                            finish()
                        }
                    }
                }

                override fun onOtherRet(baseEntity: BaseEntity<*>?, ret: Int) {
                    // The code given with a non-success return, or the HTTP code on failure, goes
                    // to the loading view.
                    mLoadingView.showFailed(ret)
                }

                override fun onFail(e: Throwable?, httpCode: Int) {
                    mLoadingView.showFailed(httpCode)
                }

                override fun onAfter() {
                }
            })
    }
}
