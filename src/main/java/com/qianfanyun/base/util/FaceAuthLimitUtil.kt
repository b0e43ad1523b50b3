package com.qianfanyun.base.util

import android.widget.Toast
import net.duohuo.magapp.rnw.MyApplication

/**
 * The site's face check before an action: for the scenes the site's settings name (0 posting,
 * 1 replying), a user who has not passed the face check is stopped and told so.
 */
object FaceAuthLimitUtil {
    /** The scenes that need the face check, as the site's base settings give them. */
    val limitedScenes = mutableSetOf<Int>()

    /** Whether the signed-in user has passed the face check. */
    var isVerified = false

    /** Whether the action of the scene is stopped (and the user told why). */
    fun isLimited(scene: Int): Boolean {
        // Both must hold. A scene not in the set passes even for an unverified user, and an empty
        // set stops nothing.
        if (scene in limitedScenes && !isVerified) {
            // Uses the application context, so the toast shows without an activity at hand.
            Toast.makeText(MyApplication.getInstance(), "请先完成人脸认证", Toast.LENGTH_SHORT).show()
            return true
        }
        return false
    }
}
