package toolbar

/** What the toolbar shows beside its title and navigation icon: its action items. */
class ToolbarUiState(@JvmField val menuItems: List<MenuItemViewModel>)
