/*
 * Menu of debug entries. Each tapped row either closes the screen, opens X5SettingActivity, or
 * opens DebugDetailInfoActivity with an integer "type" extra that the row picks.
 */
package net.duohuo.magapp.rnw.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import net.duohuo.magapp.rnw.R
import net.duohuo.magapp.rnw.activity.Setting.help.X5SettingActivity
import net.duohuo.magapp.rnw.base.BaseActivity
import net.duohuo.magapp.rnw.databinding.ActivityDebuginfoBinding

class DebugInfoActivity : BaseActivity() {
    private val binding: ActivityDebuginfoBinding by binding()

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        // Zero content insets let the toolbar's children reach its left and right edges.
        binding.toolbar.setContentInsetsAbsolute(0, 0)
    }

    /**
     * Dispatches on the clicked view's id. A null view or an unlisted id matches no branch and
     * does nothing. The base, device, push and baidu_lbs rows send types 1, 2, 3 and 4, in that
     * order.
     */
    fun viewClick(view: View?) {
        when (view?.id) {
            R.id.rl_finish_debuginfo -> finish()
            R.id.rl_base_debuginfo -> startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type",1))
            R.id.rl_device_debuginfo -> startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type",2))
            R.id.rl_push_debuginfo -> startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type",3))
            R.id.rl_baidu_lbs_debuginfo -> startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type",4))
            R.id.rl_x5_setting -> startActivity(Intent(this, X5SettingActivity::class.java))
        }
    }

    override fun setAppTheme() {

    }


}
