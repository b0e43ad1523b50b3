/*
 * Handles incoming URI intents with no UI of its own, and finishes at once after forwarding. If
 * MainTabActivity is already in ActivityStack, the URI string goes straight to FileOpenUtils.open.
 * Otherwise StartActivity is launched with the same data.
 */
package net.duohuo.magapp.rnw.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import common.tools.util.ActivityStack
import net.duohuo.magapp.rnw.MainTabActivity
import app.module.main.core.util.FileOpenUtils

class SchemeCenterActivity :Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ActivityStack.contains(MainTabActivity::class.java)){
            FileOpenUtils.open(this, intent.data.toString(), false)
        }else{
            val startIntent = Intent(this, StartActivity::class.java)
            startIntent.data = intent.data
            startActivity(startIntent)
        }
        finish()
    }
}
