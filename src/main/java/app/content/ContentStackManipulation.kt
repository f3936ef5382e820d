package app.content

/** How a request's content goes onto its content stack. */
sealed class ContentStackManipulation {
    /** Not kept on the stack. */
    object None : ContentStackManipulation()

    /** Pushed onto the stack. */
    object Standard : ContentStackManipulation()

    /** Replaces the top of the stack with fresh content. */
    object Reload : ContentStackManipulation()
}
