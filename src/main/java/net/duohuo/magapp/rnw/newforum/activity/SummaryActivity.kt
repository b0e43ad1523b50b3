/*
 * Edits a post summary in a plain input screen and returns it through a callback kept in the
 * companion object. navToActivity must run first: it stores the callback and passes the starting
 * text. The confirm button trims the input, hands it back and closes the screen; cancel only
 * closes it.
 */
package net.duohuo.magapp.rnw.newforum.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import common.base.core.callback.data.DataCallback
import net.duohuo.magapp.rnw.R
import net.duohuo.magapp.rnw.base.BaseActivity

/**
 * Writes a post's summary; "完成" hands the text (empty: no summary) to the caller's callback.
 */
class SummaryActivity : BaseActivity() {

    companion object Instance {
        /**
         * Static, so it outlives the screen; each navToActivity call replaces it, so only the
         * latest caller gets the result.
         */
        private var callback: DataCallback<String>? = null

        fun navToActivity(context: Context, hasSummary: Boolean, summary: String?, dataCallback: DataCallback<String>) {
            callback = dataCallback
            context.startActivity(Intent(context, SummaryActivity::class.java).putExtra("summary", if (hasSummary) summary else ""))
        }
    }

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_forum_input)
        findViewById<TextView>(R.id.tv_title).text = "摘要"
        val etInput = findViewById<EditText>(R.id.et_input)
        etInput.setText(intent.getStringExtra("summary"))
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            callback?.getData(etInput.text.toString().trim())
            finish()
        }
    }
}
