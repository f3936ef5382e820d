package com.welbemex.beacon.permissions

import android.content.Context
import android.content.SharedPreferences

/** Where the answers to the permission prompts are kept. */
class PermissionPreferences(val context: Context) {
    fun sharedPreferences(): SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    private companion object {
        const val NAME = "proximity_permissions"
    }
}
