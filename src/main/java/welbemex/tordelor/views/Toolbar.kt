package welbemex.tordelor.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R

/** The app's toolbar view (layout/toolbar.xml); the toolbar binder and adapters drive it. */
class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.toolbarStyle
) : androidx.appcompat.widget.Toolbar(context, attrs, defStyleAttr)
