/*
 * Resolves the messaging tab for an app link, selects it for the content request, then reports the
 * tab's index change.
 */
package app.content

import url.KgoUrl

class HandleAppLinkAction(
  private val appLinkHandler: AppLinkHandler,
) {

  suspend operator fun invoke(
    renviTro: KgoUrl,
    contentRequest: ContentRequest,
  ) {
    appLinkHandler.resolveMessagingTab(renviTro)
      .let {
        appLinkHandler.onTabSelected(it, contentRequest)
        appLinkHandler.onTabIndexChanged(it)
      }
  }
}
