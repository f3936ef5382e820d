package badge

/** The badge of the toolbar's user-menu item, as the user-menu builder takes it ([bottomnav.Badge]). */
interface BadgeConfiguration
