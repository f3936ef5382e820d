package com.welbemex.beacon.common.database

import com.squareup.sqldelight.Transacter

/** A local database of the proximity part. */
interface Database : Transacter
