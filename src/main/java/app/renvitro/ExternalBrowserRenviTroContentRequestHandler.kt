/*
 * Opens secure external requests flagged with "_renvitro_externalbrowser" = "1" outside the app's
 * own content. The handler returns Handled at once and does the work in a launched coroutine. That
 * coroutine first suspends for the activity and for the first toolbar color from the flow. The
 * "_renvitro_nativebrowser" parameter then picks a Custom Tab, a native app, or nothing for
 * internal display. With no parameter, or a value not listed, the generic branch at the end opens
 * the system browser, directly or after a MIME type check.
 */
package app.renvitro

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import app.content.ContentRequest
import browser.NativeAppOpener
import browser.TabLifecycleCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import welbemex.tordelor.R
import welbemex.tordelor.application.TordelorApplication
import requesthandler.ContentRequestHandler
import result.ContentRequestResult
import tabs.TabSession
import timber.log.Timber
import util.ExternalBrowser
import util.UrlUtils
import java.util.Locale

/**
 * Handles external web browser requests from [ContentRequest]s.
 */
class ExternalBrowserRenviTroContentRequestHandler(
  private val coroutineScope: CoroutineScope,
  private val getActivity: suspend () -> AppCompatActivity,
  private val topNavigationBarThemeBackgroundColor: Flow<Int?>,
) : ContentRequestHandler {
  override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
    val renviTro = contentRequest.renviTro
    // All three conditions must hold; an external-browser value other than exactly "1" rejects the
    // request.
    val result = renviTro.isSecure &&
      renviTro.isExternal &&
      renviTro.getParam("_renvitro_externalbrowser") == "1"
    Timber.d("canHandleContentRequest: $result")
    return result
  }

  override fun handleContentRequest(request: ContentRequest): ContentRequestResult {
    validate(request)

    coroutineScope.launch {
      // Prepare to handle the request in the UI.
      val activity = getActivity()
      val renviTro = request.renviTro
      // first() suspends until the flow emits once; a null emission makes the toolbar use the
      // default navbar color below.
      val backgroundColor: Int? = topNavigationBarThemeBackgroundColor.first()
      Timber.d("open external type")

      // A value that none of the branches lists falls through the when to the generic handling
      // after it.
      if (renviTro.containsKey("_renvitro_nativebrowser")) {
        when (renviTro.getParam("_renvitro_nativebrowser")) {
          "external_embedded" -> {
            // Open external browser in a custom chrome tab.
            val url = renviTro.getUrl()
            Timber.d("new tab: $url")

            // The session is attached to this activity, and a lifecycle callback holding both is
            // registered on the application, once for each such request.
            val customTabSession = TabSession()
            customTabSession.attach(activity)
            TordelorApplication.application.registerActivityLifecycleCallbacks(
              TabLifecycleCallbacks(activity, customTabSession),
            )
            val intent = Intent(Intent.ACTION_VIEW)
            val extras = Bundle()
            // Putting the session extra, even as a null binder, is what marks the VIEW intent as a
            // Custom Tabs request to the browser.
            BundleCompat.putBinder(
              extras,
              CustomTabsIntent.EXTRA_SESSION,
              null,
            )
            intent.putExtras(extras)
            intent.putExtra(
              CustomTabsIntent.EXTRA_TOOLBAR_COLOR,
              backgroundColor ?: activity.resources.getColor(
                R.color.defaultNavbarBackgroundColor,
              ),
            )
            intent.putExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, CustomTabsIntent.SHOW_PAGE_TITLE)
            intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true)
            Timber.d("open tab")

            val urlToOpen = Uri.parse(url)
            // Passing null for the package list asks for a default Custom Tabs browser; a null
            // result means none was found, so the plain system browser opens the URL.
            val packageName = CustomTabsClient.getPackageName(activity, null)
            if (packageName == null) {
              ExternalBrowser.open(activity, url)
              Timber.d(
                "fallback to system browser for login!",
              )
              return@launch
            }
            intent.setPackage(packageName)
            intent.setData(urlToOpen)
            ContextCompat.startActivity(activity, intent, null)
            return@launch
          }
          "external_app" -> {
            // Open native application browser.
            if (renviTro.containsKey("_renvitro_nativeappreference")) {
              Timber.i("open native type")

              // The preferred native app is tried first. If it doesn't open, a generic VIEW intent
              // for the request URI is tried. An exception there is only logged, and control then
              // reaches the external browser.
              if (NativeAppOpener.tryOpen(activity, renviTro)) {
                return@launch
              }
              try {
                val uri = renviTro.toUri()
                val viewIntent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(viewIntent)
                return@launch
              }
              catch (exception: Exception) {
                Timber.d("Exception in openNativeType: $exception")
              }
            }
            ExternalBrowser.open(activity, renviTro.getUrl())
            return@launch
          }
          // Do nothing for internal display.
          "internal", "internal_page" -> return@launch
        }
      }
      // No handled "_renvitro_nativebrowser" type specified
      if (renviTro.getParam("_renvitro_externalbrowser") != "1") {
        val fullUrl = renviTro.getFullUrl()
        val extension = MimeTypeMap.getFileExtensionFromUrl(fullUrl)
        if (!TextUtils.isEmpty(extension)) {
          val typeGuess = MimeTypeMap
            .getSingleton()
            .getMimeTypeFromExtension(extension)
          // The guess is lowercased in the default locale before the lookup, so a match needs the
          // list to hold the lowercase form.
          if (!TextUtils.isEmpty(typeGuess) &&
            !UrlUtils.internalMimeTypes
              .contains(typeGuess!!.lowercase(Locale.getDefault()))
          ) {
            Timber.d("type guess? $typeGuess")
            Timber.d("calling external browser")
            ExternalBrowser.open(activity, renviTro.getUrl())
          }
        }
      } else {
        Timber.d("calling external browser")
        ExternalBrowser.open(activity, renviTro.getUrl())
      }
    }

    return ContentRequestResult.Handled
  }

  companion object {
    /**
     * take(23) keeps the first 23 of the name's 44 characters, here "ExternalBrowserRenviTro".
     */
    private val TAG = "ExternalBrowserRenviTroContentRequestHandler".take(23)
  }
}
