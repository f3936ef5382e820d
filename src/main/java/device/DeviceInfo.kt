package device

/** The id the site's server gave this device (response header `X-Tordelor-Device`). */
object DeviceInfo {
    @Volatile
    var deviceId: String? = null
}
