package welbemex.tordelor.activity

import androidx.lifecycle.Lifecycle

/** A lifecycle [event] of an activity of class [activityClass]. */
data class ActivityEvent(val activityClass: Class<*>, val event: Lifecycle.Event)
