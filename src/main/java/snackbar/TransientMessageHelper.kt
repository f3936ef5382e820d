package snackbar

/** The snackbar helper under the name the web view model gives it. */
typealias TransientMessageHelper = SnackbarHelper
