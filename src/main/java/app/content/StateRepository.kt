package app.content

import stack.ContentStack

/**
 * The screen's navigation state: what Back pops and what a reset clears. Back first closes a
 * full-screen view, then goes back one page in the active tab.
 */
class StateRepository(
    private val fullScreenView: () -> FullScreenViewClearer?,
    private val activeStack: () -> ContentStack?
) {
    /** Goes back one step; false when nothing can go back, so the caller may leave the screen. */
    fun canGoBack(): Boolean {
        if (fullScreenView()?.clearFullScreenView() == true) return true
        val stack = activeStack() ?: return false
        if (!stack.canGoBack()) return false
        stack.navigateBack()
        return true
    }

    /** Takes the active tab back to its root page. */
    fun reset() {
        activeStack()?.popToRoot()
    }
}
