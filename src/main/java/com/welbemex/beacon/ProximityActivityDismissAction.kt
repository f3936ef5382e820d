package com.welbemex.beacon

import android.app.Activity
import com.welbemex.beacon.dependencies.DependenciesProvider

/** Runs when every proximity permission is granted: the proximity messages start coming. */
class ProximityActivityDismissAction(private val activity: ProximityActivity) : () -> Unit {
    override fun invoke() {
        DependenciesProvider.get(activity).startRefreshing(activity)
        activity.setResult(Activity.RESULT_OK)
    }
}
