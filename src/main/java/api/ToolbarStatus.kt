package api

/** Whether the site wants the toolbar shown. */
class ToolbarStatus(val visible: Boolean)
