package ya

import toolbar.MenuItemViewModel
import toolbar.ToolbarUiState

/** The toolbar items of [ToolbarUiState], as the toolbar view model holds them. */
fun ToolbarUiState.map(): List<MenuItemViewModel> = menuItems
