package com.welbemex.beacon.framework

import android.os.Parcelable

/** An error that travels in an intent extra. */
interface ErrorParcel : Parcelable
