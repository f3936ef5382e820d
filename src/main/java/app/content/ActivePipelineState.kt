package app.content

import androidx.lifecycle.LiveData
import app.contentbinding.WebViewViewModel
import pipeline.TabPipeline

/** The pipeline of the page selected in the tabbed view. */
data class ActivePipelineState(val pipeline: TabPipeline)

/** Clears a full-screen view shown over the content. */
interface FullScreenViewClearer {
    fun clearFullScreenView(): Boolean
}

/** The web page shown now, kept current in [liveData] (null when the page shows none). */
class WebContent(val liveData: LiveData<WebViewViewModel?>)
