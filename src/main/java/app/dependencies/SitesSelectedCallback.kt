package app.dependencies

import app.content.ContentRequest

/** What UserMenuLoader does with the request of a site selector link. */
interface SitesSelectedCallback : (ContentRequest) -> Unit
