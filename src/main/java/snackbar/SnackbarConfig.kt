package snackbar

/** What a snackbar shows: its [message], with a progress bar when [showProgressBar]. */
data class SnackbarConfig(val message: String, val showProgressBar: Boolean = false) {
    /** A reusable snackbar's config in the set of those shown; equal entries are one snackbar. */
    data class Entry(val message: String)
}
