/*
 * Checks runtime grants of the location permissions; the background check chooses its permission
 * by API level.
 */
package com.welbemex.beacon.framework

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * True only for PERMISSION_GRANTED; any other answer gives false.
 */
fun hasPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Checks fine location only, so a grant of coarse location alone counts as not granted.
 */
fun hasForegroundLocationPermission(context: Context): Boolean =
    hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)

/** Below Android Q the foreground permission covers the background too. */
fun hasBackgroundLocationPermission(context: Context): Boolean =
    if (Build.VERSION.SDK_INT >= 29) hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    else hasForegroundLocationPermission(context)
