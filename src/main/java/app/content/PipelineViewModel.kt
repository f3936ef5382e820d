package app.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.contentbinding.WebViewViewModel

/** A page a content pipeline runs requests for: [currentWebContent] is the web page it shows now. */
abstract class PipelineViewModel(@JvmField val currentWebContent: LiveData<WebViewViewModel?>) : ViewModel()
