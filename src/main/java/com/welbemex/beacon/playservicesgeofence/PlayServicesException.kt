/*
 * An exception that can travel in an intent extra. writeToParcel writes the message and then the
 * resolution, and CREATOR reads them back in that order.
 */
package com.welbemex.beacon.playservicesgeofence

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import com.welbemex.beacon.framework.ErrorParcel

/** A Google Play services failure of the geofencing; [resolution], when given, lets the user fix it. */
class PlayServicesException(
    val errorMessage: CharSequence,
    val resolution: PendingIntent? = null
) : Exception(errorMessage.toString()), ErrorParcel {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the message as a String drops any styling the CharSequence had, so a copy read
        // back holds plain text.
        dest.writeString(errorMessage.toString())
        dest.writeParcelable(resolution, flags)
    }

    companion object CREATOR : Parcelable.Creator<PlayServicesException> {
        /**
         * A null message string becomes empty; the resolution is read with PendingIntent's class
         * loader and may be null.
         */
        override fun createFromParcel(source: Parcel) = PlayServicesException(
            source.readString().orEmpty(),
            source.readParcelable(PendingIntent::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<PlayServicesException>(size)
    }
}
