package welbemex.tordelor.location

import timber.log.Timber

/** The location listener of the site lookup: it notes the fixes the lookup gets. */
class LocationFetcher : LocationListener {
    override fun onLocation(result: LocationResult) {
        Timber.d("Location for the site: %s", result)
    }
}
