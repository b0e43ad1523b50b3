/*
 * Inflates the look-live layout binding through its static inflate method. It prepares the
 * activity's extra views first, then makes the binding's root the content view and returns the
 * binding.
 */
package net.duohuo.magapp.rnw.activity.live

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import net.duohuo.magapp.rnw.base.BaseActivity
import net.duohuo.magapp.rnw.databinding.ActivityLookliveBinding

class LiveBindingInitializer(
    private val activity: BaseActivity
) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        // The binding's static inflate method is looked up by its name
        val inflateMethod = ActivityLookliveBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
        // The receiver is null because inflate is static.
        val binding = inflateMethod.invoke(null, activity.layoutInflater) as ActivityLookliveBinding

        // Extra views are set up before the content view is attached.
        activity.initExtraViews()
        activity.setContentView(binding.root)

        if ((activity as Any) is ViewDataBinding) {
            (activity as ViewDataBinding).lifecycleOwner = activity
        }
        return binding
    }
}
