package snackbar

/** [SnackbarHelper] under the name the web view's view model takes it by: it shows the page's transient messages. */
typealias TransientMessageHelper = SnackbarHelper
