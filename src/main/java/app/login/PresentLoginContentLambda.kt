package app.login

import android.content.Context
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import loginurl.LoginUrlUtils
import url.KgoUrl
import urls.KgoUrlCreator
import welbemex.tordelor.R
import kotlin.coroutines.Continuation

/**
 * Shows the login page of the login URL [url] outside the web view: the activity in front starts
 * the [LoginActivity] for a result, which opens the page in a Custom Tab in the toolbar's colour.
 */
class PresentLoginContentLambda(
    private val presenter: ExternalLoginContentPresenter,
    private val url: KgoUrl,
    private val context: Context,
    private val themeColor: Flow<Int?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = presenter.activityLifecycleMonitor.getActivity()
        val color = themeColor.first() ?: ContextCompat.getColor(context, R.color.defaultNavbarBackgroundColor)
        val page = LoginUrlUtils.resolveLoginUrl(url, KgoUrlCreator.getBaseUrl?.invoke()) ?: return
        activity.startActivityForResult(LoginActivity.intent(activity, page, color), LoginActivity.REQUEST_CODE)
    }
}
