/*
 * Binding for the main screen layout. The inflate method builds the layout through the shared
 * inflateLayout helper, then looks up the toolbar and content frames by id beneath the root.
 */
package welbemex.tordelor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import welbemex.tordelor.R

/** The binding of `activity_module`: the main screen's toolbar above its content. */
class ActivityModuleBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val moduleToolbar: FrameLayout,
    @JvmField val moduleContent: FrameLayout
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityModuleBinding {
            // The cast throws ClassCastException if the layout's root is not a LinearLayout. With
            // attach true, parent must be non-null, because inflateLayout uses parent!!.
            val root = inflateLayout(inflater, R.layout.activity_module, parent, attach) as LinearLayout
            return ActivityModuleBinding(root, root.findViewById(R.id.module_toolbar), root.findViewById(R.id.module_content))
        }
    }
}
