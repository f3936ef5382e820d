package welbemex.tordelor.content.placeholder

import android.view.ViewGroup
import androidx.lifecycle.ViewModel

/** Content that holds a place and shows nothing. */
class PlaceholderViewModel : ViewModel()

/** Shows a placeholder: the content area stays empty. */
object ContentPlaceholderBinder {
    fun bind(parent: ViewGroup, @Suppress("UNUSED_PARAMETER") viewModel: PlaceholderViewModel) = parent.removeAllViews()
}
