package welbemex.tordelor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import welbemex.tordelor.R

/** The binding of `activity_module`: the main screen's container. */
class ActivityModuleBinding private constructor(@JvmField val moduleContent: FrameLayout) : ViewBinding {
    override fun getRoot(): View = moduleContent

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            ActivityModuleBinding(inflateLayout(inflater, R.layout.activity_module, parent, attach) as FrameLayout)
    }
}
