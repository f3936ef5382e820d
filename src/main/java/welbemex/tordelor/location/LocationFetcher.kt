package welbemex.tordelor.location

import timber.log.Timber

/** The location source of the site lookup: it notes the fixes the lookup gets. */
class LocationFetcher : LocationSource {
    override fun onLocation(result: LocationResult) {
        Timber.d("Location for the site: %s", result)
    }
}
