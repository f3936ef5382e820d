package welbemex.tordelor.location

import android.location.Location

sealed class LocationResult {
    data class Found(val location: Location) : LocationResult()

    /** No fix: no permission, no provider or nothing known yet. */
    object NotFound : LocationResult()
}
