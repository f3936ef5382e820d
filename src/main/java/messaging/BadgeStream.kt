package messaging

import api.ApiResponse
import bottomnav.Badge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The messaging tab's badge: the unread count the site's answers carry, none at zero. */
class BadgeStream(states: Flow<ApiResponse?>) : Flow<Badge> by (
    states.map { state -> state?.data?.json?.optInt("unreadCount", 0) ?: 0 }
        .map { count -> if (count > 0) Badge.Count(count) else Badge.None }
        .distinctUntilChanged()
)
