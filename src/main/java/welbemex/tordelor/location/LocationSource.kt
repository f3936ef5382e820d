package welbemex.tordelor.location

/** Told of each location a [LocationState] fetches. */
interface LocationSource {
    fun onLocation(result: LocationResult)
}
