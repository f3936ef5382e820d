package bottomnav

/** The badge on a bottom-navigation tab or a toolbar item. */
sealed class Badge {
    object None : Badge()

    /** A count of unread items. */
    data class Count(@JvmField val count: Int) : Badge()
}
