package app.content

import api.ApiResponse
import api.ApiSequencer
import api.SiteResponse
import api.UserMenu
import api.UserMenuSnapshot
import bottomnav.Badge
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.json.JSONException
import theme.Theme
import timber.log.Timber
import toolbar.ToolbarContent
import java.io.IOException

/** The size of the active tab's stack, following tab switches. */
fun ContentInitializer.activeStackSizes(): Flow<Int> =
    channelFlow { ToolbarStackSizeCollector(this@activeStackSizes).collect(this) }

/**
 * The toolbar's user-menu item: while the site's answers say the user is signed in, the user's menu
 * from the site built with the unread badge (UserMenuBuilder); null while signed out. Each answer's
 * theme is the snapshot the item's icon is picked by.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
fun ContentInitializer.userMenuContent(): Flow<ToolbarContent?> = apiSequencer.configState
    .onEach { answer ->
        siteRequestRepository.userMenuSnapshot.state.value = UserMenuSnapshot(Theme.from(answer?.data?.json?.optJSONObject("theme")))
    }
    .map { answer -> answer?.data?.let(::SiteResponse)?.loginOptions?.isLoggedIn == true }
    .distinctUntilChanged()
    .flatMapLatest { signedIn ->
        val answer = if (signedIn) apiSequencer.userMenuAnswer() else null
        val data = answer?.data
        if (data == null) flowOf(null) else combine(
            flowOf(UserMenu.from(data)), flowOf(answer), authState,
            UserMenuBuilder(this, null) as suspend (UserMenu, ApiResponse, Badge) -> ToolbarContent
        )
    }

/** The site's answer to the user-menu request; null when the site can't be reached. */
private suspend fun ApiSequencer.userMenuAnswer(): ApiResponse? =
    try {
        apiClient.send("/usermenu", emptyMap())?.body?.let { apiClient.parse(it) { json -> json }.response }
    } catch (e: IOException) {
        Timber.w(e, "The user menu could not be fetched")
        null
    } catch (e: JSONException) {
        Timber.w(e, "The user menu could not be read")
        null
    }
