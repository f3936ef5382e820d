package stack

import androidx.fragment.app.DialogFragment
import app.content.ContentHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/** The pages opened in one tab, newest on top; [currentName] is the tab's key. */
class ContentStack(@JvmField var currentName: String? = null) {
    private val entries = mutableListOf<ContentHolder>()
    private val size = MutableStateFlow(0)
    private val index = MutableStateFlow(0)
    private val top = MutableStateFlow<ContentHolder?>(null)
    private val changes = MutableSharedFlow<ContentHolder?>(extraBufferCapacity = 16)

    /** The number of entries; more than one offers back navigation. */
    @JvmField
    val sizeFlow: StateFlow<Int> = size.asStateFlow()

    /** The index of the entry on top, 0 at the tab's root. */
    @JvmField
    val activeIndex: StateFlow<Int> = index.asStateFlow()

    /** The entry on top, or null when the stack is empty. */
    @JvmField
    val state: StateFlow<ContentHolder?> = top.asStateFlow()

    /** The new top entry after each push or pop. */
    @JvmField
    val events: SharedFlow<ContentHolder?> = changes.asSharedFlow()

    /** The modal web page shown over the tab, if any. */
    @JvmField
    var mobileWebFragment: DialogFragment? = null

    fun push(entry: ContentHolder) {
        entries.add(entry)
        update()
    }

    /** Drops the top entry unless it is the tab's root. */
    fun navigateBack() {
        if (entries.size > 1) {
            entries.removeAt(entries.lastIndex)
            update()
        }
    }

    /** The depth of the stack, as the toolbar reads it. */
    @JvmField
    val depth = Depth(sizeFlow)

    class Depth(@JvmField val flow: StateFlow<Int>)

    /** Whether Back has a page to go back to in this stack. */
    fun canGoBack(): Boolean = entries.size > 1

    /** Puts [entry] in place of the top entry (onto an empty stack, as its root). */
    fun replaceTop(entry: ContentHolder) {
        if (entries.isNotEmpty()) entries.removeAt(entries.lastIndex)
        entries.add(entry)
        update()
    }

    /** Drops every entry above the tab's root. */
    fun popToRoot() {
        if (entries.size > 1) {
            entries.subList(1, entries.size).clear()
            update()
        }
    }

    private fun update() {
        size.value = entries.size
        index.value = (entries.size - 1).coerceAtLeast(0)
        top.value = entries.lastOrNull()
        changes.tryEmit(entries.lastOrNull())
    }
}
