package app.dependencies

import app.content.ContentRequest

/** What UserMenuLoader does with the request of a selected link. */
interface LinkSelectedCallback : (ContentRequest) -> Unit
