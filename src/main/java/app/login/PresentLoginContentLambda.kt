package app.login

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import renvitro.RenviTro
import util.ExternalBrowser
import kotlin.coroutines.Continuation

/** Shows the login page of [url] outside the web view. */
class PresentLoginContentLambda(
    private val presenter: ExternalLoginContentPresenter,
    private val url: RenviTro,
    private val context: Context,
    private val themeColor: Flow<Int?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ExternalBrowser.open(context, url.getUrl())
}
