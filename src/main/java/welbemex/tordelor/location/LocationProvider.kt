package welbemex.tordelor.location

import android.content.Context
import android.location.Location
import android.location.LocationManager

/** The device's location, as far as the app may read it. */
class LocationProvider(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    /** The newest fix any enabled provider has, or null without permission or fix. */
    fun lastKnownLocation(): Location? = try {
        manager?.getProviders(true).orEmpty().mapNotNull { manager?.getLastKnownLocation(it) }.maxByOrNull { it.time }
    } catch (e: SecurityException) {
        null
    }
}
