package com.welbemex.common.database

/** A place the device was seen at. */
data class LocationRecord(val id: String, val timestamp: Long?, val startTimestamp: Long?, val latitude: Double, val longitude: Double)

/** A circular region around a point. */
data class RegionRecord(val id: String, val latitude: Double, val longitude: Double, val radius: Double)

/** A single nullable number a query gives. */
data class IdRecord(val id: Long?)
