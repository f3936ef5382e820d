/*
 * Sends API requests from several input flows and publishes the parsed answers as state flows. New
 * requests, login URLs and site requests all go through sendRequest. It adds default and
 * last-known location parameters, lets a call for the pending path join that call, stores a device
 * id from the response headers, and on error code 9 sends the call again with the location from
 * location(). Parsed answers pass through runAndPublish, which pushes session and auth data and
 * then sets resultState, the source for states, errorFlow, configState and siteResponses. Most
 * derived flows are started lazily in coroutineScope, so they read null until collected.
 */
package api

import android.content.Context
import content.ContentRequestErrorHandler
import device.DeviceInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import app.auth.AuthenticationState
import org.json.JSONObject
import loginapi.LoginApiResponse
import model.LoginUrl
import model.SiteState
import welbemex.tordelor.location.LocationFetcher
import welbemex.tordelor.location.LocationResult
import welbemex.tordelor.location.LocationListener
import welbemex.tordelor.location.LocationRequestSession
import resources.ResourceProvider
import site.SiteRequestRepository
import url.KgoUrl

/**
 * Construction reads localRepository for the first answer, launches the hello handler and starts
 * the eager flows below, so requests may go out before anything collects.
 */
class ApiSequencer(
    context: Context,
    private val coroutineScope: CoroutineScope,
    private val resourceProvider: ResourceProvider,
    private val apiRequestRunner: ApiRequestRunner,
    private val locationProviderForLocateSite: LocationFetcher,
    private val siteRequestRepository: SiteRequestRepository,
    private val loginUrlWithOptionalOverriddenReturnUrl: Flow<LoginUrl>,
    private val newRequests: Flow<Request>,
    private val pageStateChangeKgoBridgeRenviTro: Flow<KgoUrl>,
    private val locationFetcher: (LocationListener, Long) -> LocationRequestSession,
    private val contentRequestErrorHandler: ContentRequestErrorHandler,
    private val localRepositoryProvider: () -> LocalRepository,
    private val helloRequestHandler: suspend () -> Unit,
    private val deviceIdProvider: suspend () -> String
) {

    companion object {
        /**
         * Builds the two coordinate parameters, each a one-element list, from the toString of the
         * found latitude and longitude.
         */
        @JvmStatic
        fun locationToParams(result: LocationResult): Map<String, List<String>> {
            // Without a location fix both values are sent as "@".
            val latlng = when (result) {
                is LocationResult.Found -> {
                    LatLong(
                        result.location.latitude.toString(),
                        result.location.longitude.toString()
                    )
                }
                else -> {
                    LatLong("@", "@")
                }
            }

            return mapOf(
                "_renvitro_lat" to listOf(latlng.latitude),
                "_renvitro_lon" to listOf(latlng.longitude)
            )
        }
    }

    private val appContext: Context = context.applicationContext
    /**
     * Built on first use; sendRequest, runAndPublish and doHelloRequestWithLocation all go through
     * this one client.
     */
    val apiClient: ApiClient by lazy {
        ApiClient(apiRequestRunner)
    }
    /**
     * Only ever written, set back to null by each login URL.
     */
    private var userSession: UserSession? = null
    /**
     * The one call in flight. A later call for the same path joins it; a call for another path
     * replaces it, so only the newest is tracked.
     */
    private var pendingRequest: PendingRequest? = null
    val localRepository: LocalRepository by lazy {
        localRepositoryProvider()
    }
    /**
     * Sent with every call and overridden by location or caller params under the same key.
     */
    private val defaultParams = mapOf(
        "_renvitro_capabilities" to listOf("tab_bar", "viewinsettings")
    )

    /**
     * Created on first use, with locationProviderForLocateSite as the listener.
     */
    private val locationState: LocationRequestSession by lazy {
        locationFetcher(locationProviderForLocateSite, 0L)
    }

    /**
     * Seeded from the value stored under generalApiResponseKey; building this field forces the
     * lazy localRepository, and the stored value must be an ApiResponse for the cast.
     */
    private val resultState = MutableStateFlow(
        localRepository.get("generalApiResponseKey") { it } as ApiResponse
    )
    /**
     * Passes on only the Error answers of resultState and drops every other kind.
     */
    val errorFlow: Flow<ApiResponse.Error> = resultState.map { it as? ApiResponse.Error }.filterNotNull()

    /** The published answers. */
    @JvmField
    val states: StateFlow<ApiResponse> =
        resultState.stateIn(coroutineScope, SharingStarted.Eagerly, resultState.value)

    init {
        coroutineScope.launch {
            // Runs once, in the scope, when the sequencer is built.
            helloRequestHandler()
        }
        coroutineScope.launch {
            // Each login URL clears the user session.
            loginUrlWithOptionalOverriddenReturnUrl.collect { userSession = null }
        }
    }

    val pageStateChangeFlow: Flow<String> = pageStateChangeKgoBridgeRenviTro.map { it.toString() }
    private val contentState = MutableStateFlow(false)

    /**
     * Each new request has null entries removed from its parameter lists and is sent in turn. Null
     * bodies are dropped, and replay = 1 gives a late collector the last hello.
     */
    private val sharedContent: SharedFlow<HelloResponse?> = channelFlow {
        newRequests.collect { request ->
            send(sendRequest(request.path, filterNullValues(request.params)))
        }
    }.onEach {
        contentState.value = true
    }.map { body ->
        body?.let { HelloResponse(it) }
    }.filter { hello ->
        hello != null
    }.onEach {
        contentState.value = false
    }.shareIn(coroutineScope, SharingStarted.Lazily, replay = 1)
    /**
     * Null until sharedContent produces its first hello.
     */
    val contentFlow: StateFlow<HelloResponse?> = sharedContent.stateInScope()

    /** The site's answer to the latest login URL; null until one comes. */
    val loginApiResponse = MutableStateFlow<LoginApiResponse?>(null)

    val hasLoginResponse: Flow<Boolean>
    val loginResponseBody: Flow<String>

    init {
        // The first value is the path of whatever call is pending when collection starts, or null.
        // After that, each login URL is sent without extra params, and its body is published both
        // as an answer and as loginApiResponse.
        val loginResponses = merge(
            flow<String?> { emit(pendingRequest?.path) },
            channelFlow { loginUrlWithOptionalOverriddenReturnUrl.collect { send(it) } }
                .filterNotNull()
                .map { loginUrl -> sendRequest(loginUrl.toString(), emptyMap()) }
                .filterNotNull()
                .onEach { body -> runAndPublish(body) { it } }
                .onEach { body -> loginApiResponse.value = LoginApiResponse(body) }
        ).stateInScope()
        // True once the merged flow holds a pending path or a login body.
        hasLoginResponse = loginResponses.map { it != null }
        // Null becomes "", so collectors always get a string.
        loginResponseBody = loginResponses.map { it.orEmpty() }
    }

    /**
     * Reads lastLocation once per collection; with no known location it stays null.
     */
    val locationFlow: StateFlow<Map<String, List<String>>?> = merge(
        channelFlow { send(locationState.lastLocation()) }
            .filterNotNull()
            .map { locationToParams(it) }
            .filterNotNull()
            .onEach { yield() }
    ).stateInScope()

    /**
     * Starts with the current published answer, then follows every non-error answer; started
     * eagerly so it is current before first use.
     */
    val configState: StateFlow<ApiResponse?> = merge(
        flow { emit(states.value) },
        channelFlow { resultState.collect { send(it) } }
            .filterNotNull()
            .map { response -> response.takeUnless { it is ApiResponse.Error } }
            .filterNotNull()
            .onEach { contentState.value = false }
    ).stateInScope(lazily = false)

    /**
     * Starts with the stored DeviceInfo.deviceId. A non-empty id from deviceIdProvider then
     * replaces it and is also written back to DeviceInfo.
     */
    val deviceIdFlow: StateFlow<String?> = merge(
        flow<String?> { emit(DeviceInfo.deviceId) },
        channelFlow { send(deviceIdProvider()) }
            .filterNotNull()
            .map { deviceId -> deviceId.takeIf { it.isNotEmpty() } }
            .filterNotNull()
            .onEach { deviceId -> DeviceInfo.deviceId = deviceId }
    ).stateInScope()

    /**
     * Each hello is turned back into its string form, parsed and published again; started eagerly
     * so this publishing happens without collectors.
     */
    val helloResponses: StateFlow<ApiResponse?> = merge(
        flow<ApiResponse?> { emit(null) },
        contentFlow.filterNotNull()
            .map { hello -> hello.toString() }
            .filterNotNull()
            .map { json -> runAndPublish(json) { it }.response }
            .filterNotNull()
            .onEach { contentState.value = false }
    ).stateInScope(lazily = false)

    init {
        // Each site request is sent by its string form with no extra params and a non-null body is
        // published; the eager stateIn is what starts this collection in the scope.
        siteRequestRepository.siteRequests
            .map { it.toString() }
            .map { path -> sendRequest(path, emptyMap()) }
            .map { body -> body?.let { runAndPublish(it) { json -> json } } }
            .filterNotNull()
            .stateInScope(lazily = false)
    }

    /**
     * Only ever emits SiteState.Initial.
     */
    val siteState: StateFlow<SiteState> = channelFlow<SiteState> {
        send(SiteState.Initial)
    }.stateIn(coroutineScope, SharingStarted.Lazily, SiteState.Initial)
    /**
     * True while the site state is Initial; null until first collected.
     */
    val isInitialSite: StateFlow<Boolean?> = siteState
        .map { it as? SiteState.Initial }
        .map { it != null }
        .stateInScope()

    /**
     * Pairs each hello with the one before it. Hellos A then B give (null, A) and then (A, B); the
     * seed (null, null) is dropped by the takeIf.
     */
    val oldAndNewHellos: Flow<OldAndNewHello> = sharedContent.filterNotNull()
        .scan(OldAndNewHello(null, null)) { previous, hello -> OldAndNewHello(previous.new, hello) }
        .map { hellos -> hellos.takeIf { it.new != null } }
        .onEach { contentState.value = false }
        .filterNotNull()

    /**
     * Completes its own deferred before returning, so every caller that joined it gets the same
     * body or null.
     */
    private suspend fun sendRequest(path: String, params: Map<String, List<String>>): String? {
        // Requests for the same path share the one already running.
        val running = pendingRequest?.takeIf { it.path == path }
        if (running != null) {
            return running.result.await()
        }
        val deferred = CompletableDeferred<String?>()
        val request = PendingRequest(path, deferred)
        // Set before any suspension, so a caller for the same path arriving meanwhile joins this
        // call.
        pendingRequest = request
        // With no known location no coordinate keys are sent at all; "@" is used only when a
        // result exists but is not Found.
        val locationParams = locationState.lastLocation()?.let { locationToParams(it) } ?: emptyMap()

        val body = try {
            // On duplicate keys the later map wins: caller params override location params, which
            // override the defaults. With params {"_renvitro_lat": ["1"]}, "1" is sent, not the fix.
            val response = apiClient.send(path, defaultParams + locationParams + params)
            // A null response gives a null body, which callers drop.
            if (response != null) {
                storeDeviceId(response.headers)
                response.body
            } else {
                null
            }
        } catch (e: Throwable) {
            // The error is handled in its own coroutine, so this call returns null at once.
            coroutineScope.launch {
                contentRequestErrorHandler.handle(e, null)
            }
            null
        }

        if (body == null) {
            deferred.complete(null)
        } else {
            // A body that fails to parse is reported and treated as no answer, so the call
            // completes with null.
            val response = try { apiClient.parse(body) { it }.response } catch (e: Exception) { coroutineScope.launch { contentRequestErrorHandler.handle(e, null) }; null }
            // Error code 9: repeat the hello request with the current location.
            if (response is ApiResponse.Error && response.error.code == 9) {
                // The retried body is returned as it comes, without being parsed or checked again.
                deferred.complete(doHelloRequestWithLocation(path, params))
            } else {
                // The raw body is handed on only when parsing gave a response; parsing and
                // publishing happen again in the callers.
                deferred.complete(body.takeIf { response != null })
            }
        }
        // Cleared only if still this call, since a call for another path may have replaced it.
        if (pendingRequest === request) pendingRequest = null
        // The deferred is already complete here, so this returns without suspending.
        return request.result.await()
    }

    /**
     * Returns the whole parse result so callers can take the response or the output of transform.
     */
    private fun runAndPublish(json: String, transform: (Any?) -> Any?): ParsedResponse {
        val parsed = apiClient.parse(json, transform)
        publishLogin(parsed.response)
        resultState.value = parsed.response
        return parsed
    }

    /**
     * Keeps every key even when its list ends up empty: {"a": ["1", null], "b": [null]} gives
     * {"a": ["1"], "b": []}.
     */
    private fun <K, V : Any> filterNullValues(params: Map<K, Iterable<V?>>): Map<K, List<V>> {
        val returnValue = mutableMapOf<K, List<V>>()
        params.forEach { entry ->
            returnValue[entry.key] = entry.value.filterNotNull()
        }
        return returnValue
    }

    /**
     * Only the first X-Tordelor-Device value is used; without the header the stored device id stays
     * as it was.
     */
    private fun storeDeviceId(headers: Map<String, List<String>>?) {
        val newDeviceId = headers?.get("X-Tordelor-Device")?.firstOrNull()
        if (newDeviceId != null) {
            DeviceInfo.deviceId = newDeviceId
        }
    }

    /**
     * Defaults give a lazy start and a null initial value, which is why the derived StateFlows are
     * nullable.
     */
    private fun <T> Flow<T>.stateInScope(initialValue: T? = null, lazily: Boolean = true): StateFlow<T?> =
        stateIn(coroutineScope, if (lazily) SharingStarted.Lazily else SharingStarted.Eagerly, initialValue)

    /**
     * Unlike sendRequest, this asks location() for the location rather than using the last known
     * one. It does not join or set pendingRequest and does not parse the body; errors are reported
     * in the scope and give null.
     */
    suspend fun doHelloRequestWithLocation(path: String, params: Map<String, List<String>>): String? {
        val locationLatLng = locationToParams(locationState.location())

        try {
            val result = apiClient.send(path, defaultParams + locationLatLng + params)
            if (result == null) {
                return null
            }
            storeDeviceId(result.headers)
            return result.body

        } catch (e: Throwable) {
            coroutineScope.launch {
                contentRequestErrorHandler.handle(e, null)
            }
            return null
        }
    }

    /** The site part of each published answer; null until one has site data. */
    val siteResponses: Flow<SiteResponse?> = states.map { response -> response.data?.let(::SiteResponse) }

    /** The session changes of logins and logouts; null until the first. */
    val session = MutableStateFlow<SessionEvent?>(null)

    /** Logins and logouts as they happen. */
    val authEvents = MutableSharedFlow<AuthEvent>(extraBufferCapacity = 16)

    /** Where the user stands with the login; null until a login starts. */
    val authenticationState = MutableStateFlow<AuthenticationState?>(null)

    init {
        // A login URL on its way to the site is a login running; the site's answer to it says
        // whether the user is now signed in (a login session) or not.
        coroutineScope.launch {
            // Each login URL marks a login as running.
            loginUrlWithOptionalOverriddenReturnUrl.collect { authenticationState.value = AuthenticationState.Authenticating }
        }
        coroutineScope.launch {
            // A body that is missing or not JSON, or a session of any type but "login", counts as
            // logged out.
            loginApiResponse.filterNotNull().collect { answer ->
                val session = answer.body?.let { runCatching { JSONObject(it).optJSONObject("data")?.optJSONObject("session") }.getOrNull() }
                authenticationState.value =
                    if (session?.optString("type") == "login") AuthenticationState.LoggedIn else AuthenticationState.LoggedOut
            }
        }
    }

    /**
     * A login or logout answer carries the new session (`session`) and what to show (`auth`): both
     * are published before the answer itself, so the session applies to the tabs the answer builds.
     */
    private fun publishLogin(response: ApiResponse) {
        // Answers without data leave session and auth events untouched.
        val data = response.data?.json ?: return
        data.optJSONObject("session")?.let { session.value = SessionEvent.from(it) }
        // tryEmit never suspends; with no collector the event is lost, as the flow has no replay.
        data.optJSONObject("auth")?.let { authEvents.tryEmit(AuthEvent.from(it)) }
    }

    /**
     * old is the hello before new, null for the first hello.
     */
    data class OldAndNewHello(val old: HelloResponse?, val new: HelloResponse?)

    /**
     * Coordinates are kept as strings so "@" can stand in when no location was found.
     */
    data class LatLong(
         val latitude: String,
         val longitude: String
    )
}
