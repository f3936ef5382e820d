package event

/** A value passed on once, such as a title the page reports. */
class Event<T>(private val content: T) {
    fun getContent(): T = content
}
