package site

import api.UserMenuSnapshot
import kotlinx.coroutines.flow.MutableSharedFlow

/** Requests for another site or app section, sent to the server by the API sequencer. */
class SiteRequestRepository {
    /** What the sequencer sends: each element's string form is the request path. */
    val siteRequests = MutableSharedFlow<SiteRequest>(extraBufferCapacity = 16)

    /** The site's state the user menu is built with, from the site's latest answer. */
    @JvmField
    val userMenuSnapshot = UserMenuSnapshot.Holder()
}
