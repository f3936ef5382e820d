package nativecontent

import androidx.lifecycle.ViewModel
import stack.ContentRequestViewModel
import stack.NativeContentRequestViewModel

/** Makes the view model a plugin's native content shows (NativeContentViewModelCreator refers to it). */
object NativeContentViewModelFactory {
    /** The view model of a native request's content; a web request has none. */
    @JvmStatic
    @Suppress("RedundantSuspendModifier")
    suspend fun createViewModelFromNativeContentRequest(request: ContentRequestViewModel): ViewModel? =
        (request as? NativeContentRequestViewModel)?.content?.createNativeViewModel?.invoke()
}
