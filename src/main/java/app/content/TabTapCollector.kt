package app.content

import androidx.lifecycle.asFlow
import app.contentbinding.ScrollToTopCoroutine
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class TabTapCollector(
    private val initializer: ContentInitializer,
) {

    suspend operator fun invoke() {
        // buffer(0) keeps tab emissions unbuffered, and null tab values are dropped.
        initializer.contentTabBottomNavigationViewModel.tabSelection.asFlow().buffer(0).filterNotNull()
            .collect {
                val webViewModel = initializer.contentManager.webContent.liveData.value
                // A hidden web view is scrolled to top instead of switching tabs. A missing view,
                // or topVisible true or null, updates the active index.
                if (webViewModel != null && webViewModel.topVisible.value == false) webViewModel.scope.launch {
                    ScrollToTopCoroutine(webViewModel).invoke()
                }
                else initializer.tabManager.scope.launch {
                    UpdateActiveIndexCoroutine(initializer.tabManager, it.index, true).invoke()
                }
            }

    }


}
