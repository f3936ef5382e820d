package apiparams

import site.SiteRequest

/** A request's API parameters ([SiteRequest]) under the name the login handlers give them. */
interface ApiRequestParams {
    companion object {
        /** `copy` as Java callers call it: bit 0 of [mask] clear replaces the API URL. */
        @JvmStatic
        @JvmName("copy\$default")
        fun copyDefault(params: ApiRequestParams, apiUrl: String?, path: Any?, unused1: Any?, unused2: Any?, mask: Int): ApiRequestParams {
            val request = params as SiteRequest
            return request.copy(
                apiUrl = if (mask and 1 == 0) apiUrl else request.apiUrl,
                path = if (mask and 2 == 0) path as String? else request.path
            )
        }
    }
}
