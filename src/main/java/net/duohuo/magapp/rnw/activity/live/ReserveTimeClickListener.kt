package net.duohuo.magapp.rnw.activity.live

import android.view.View

/**
 * On click, a time picker dialog, if the activity has one, returns its data and is then dismissed.
 */
class ReserveTimeClickListener(private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.timePickerDialog?.run {
            returnData()
            dismiss()
        }
    }
}
