package ui

/** The controller of the app's UI; nothing reads it yet. */
class UiController
