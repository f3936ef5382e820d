package app.dependencies

import welbemex.tordelor.location.LocationResult

/** What a location request gives when the device has no fix. */
object NoLocationFallback : () -> LocationResult {
    override fun invoke(): LocationResult = LocationResult.NotFound
}
