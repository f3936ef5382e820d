package app.dependencies

import url.KgoLink

/** What the user menu does with a link action; the user menu stores it and the app gives none yet. */
interface LinkActionCallback : (KgoLink) -> Unit
