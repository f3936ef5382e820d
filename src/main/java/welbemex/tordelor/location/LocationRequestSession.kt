package welbemex.tordelor.location

/**
 * The location of one user of [provider]: [location] reads the device's fix now, [lastLocation]
 * gives the one read before while it is at most [maxAgeMs] old (0: any age).
 */
class LocationRequestSession(
    private val provider: LocationProvider,
    private val listener: LocationListener,
    private val maxAgeMs: Long,
    private val now: () -> Long,
    private val fallback: () -> LocationResult
) {
    private var last: LocationResult? = null
    private var readAt = 0L

    suspend fun lastLocation(): LocationResult? = last?.takeIf { maxAgeMs <= 0 || now() - readAt <= maxAgeMs }

    suspend fun location(): LocationResult {
        val result = provider.lastKnownLocation()?.let { LocationResult.Found(it) } ?: fallback()
        last = result
        readAt = now()
        listener.onLocation(result)
        return result
    }
}
