package style

/** The user menu's colours and sizes (minimal form; the user-menu work owns this class). */
class UserMenuStyle
