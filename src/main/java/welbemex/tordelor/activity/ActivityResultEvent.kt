package welbemex.tordelor.activity

/** [ActivityResult] under the name the activity hands it to the view model store by. */
typealias ActivityResultEvent = ActivityResult
