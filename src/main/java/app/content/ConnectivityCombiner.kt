/*
 * The arity and completion arguments are ignored; invoking it returns its answer and badge
 * unchanged, paired in that order.
 */
package app.content

import api.ApiResponse
import bottomnav.Badge
import kotlin.coroutines.Continuation

/** Pairs the latest answer with the messaging badge. */
class ConnectivityCombiner(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (ApiResponse, Badge) -> Pair<ApiResponse, Badge> {
    override suspend fun invoke(state: ApiResponse, badge: Badge) = state to badge
}
