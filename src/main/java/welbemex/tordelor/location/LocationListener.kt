package welbemex.tordelor.location

/** Told of each location a [LocationRequestSession] fetches (the container's LocationRequestSessionFactory names it so). */
interface LocationListener {
    fun onLocation(result: LocationResult)
}
