package style

/** A row's spacing in pixels: its minimum [height] and the [indent] of its text. */
data class Spacing(@JvmField val height: Int, @JvmField val indent: Int)
