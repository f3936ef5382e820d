package style

/** The user menu popup's colours (ARGB) and sizes (pixels). */
data class UserMenuStyle(
    @JvmField val backgroundColor: Int,
    @JvmField val linkBackgroundColor: Int,
    @JvmField val titleTextColor: Int,
    @JvmField val titlePressedTextColor: Int,
    @JvmField val subtitleTextColor: Int,
    @JvmField val headingTextColor: Int,
    @JvmField val titleTextSize: Float,
    @JvmField val subtitleTextSize: Float,
    @JvmField val linkSpacing: Spacing,
    @JvmField val iconLinkSpacing: Spacing,
    @JvmField val headingSpacing: Spacing
)
