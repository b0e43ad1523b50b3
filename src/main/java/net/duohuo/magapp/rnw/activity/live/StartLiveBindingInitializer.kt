package net.duohuo.magapp.rnw.activity.live

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import net.duohuo.magapp.rnw.base.BaseActivity
import net.duohuo.magapp.rnw.databinding.ActivityStartliveBinding

class StartLiveBindingInitializer(private val activity: BaseActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // The binding is built by calling the static method "inflate" through reflection, with the
        // activity's inflater.
        val binding = (ActivityStartliveBinding::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater) as ActivityStartliveBinding)
        activity.setContentView(binding.root)
        (activity as Any as? ViewDataBinding)?.setLifecycleOwner(activity)
        return binding
    }
}
