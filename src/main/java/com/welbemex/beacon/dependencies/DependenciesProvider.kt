/*
 * Holds one AppDependencies per process and rebuilds it when asked with a context of a different
 * Application instance.
 */
package com.welbemex.beacon.dependencies

import android.app.Application
import android.content.Context

/** Gives the proximity part's [AppDependencies] of the running application. */
class DependenciesProvider {
    companion object {
        @Volatile
        private var dependencies: AppDependencies? = null

        @JvmStatic
        fun get(context: Context): AppDependencies = synchronized(this) {
            val application = context.applicationContext as Application
            dependencies?.takeIf { it.application === application }
                ?: AppDependencies(application).also { dependencies = it }
        }
    }
}
