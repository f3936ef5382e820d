/*
 * Binds one web content item's view model to its view binding. It builds a binder from the factory
 * registered for that view model's class, then calls that binder with the given scope, binding and
 * view model.
 */
package app.contentbinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import welbemex.tordelor.content.viewbinding.ViewBinder
import androidx.viewbinding.ViewBinding

class BindCoroutine(private val binder: WebContentViewModelBinder, private val content: WebContentItem, private val scope: CoroutineScope, private val binding: ViewBinding) {
    suspend fun bind() {
        coroutineScope {
            val binderFactory = binder.binderFactory
            val viewModel = content.viewModel
            // The exact runtime class is the key, so a subclass of a registered view model finds
            // no entry and hits the exception below.
            val viewModelClass = viewModel.javaClass
            // Picks the view binder registered for the concrete view model class.
            val createBinder = binderFactory.factories[viewModelClass]
                ?: throw Exception("Unhandled ViewModel type: $viewModelClass, actual ViewModel: $viewModel")
            (createBinder() as ViewBinder).bind(scope, binding, content.viewModel)
        }
    }
}
