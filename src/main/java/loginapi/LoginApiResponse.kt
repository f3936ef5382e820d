package loginapi

/** The site's answer to a login. */
class LoginApiResponse(val body: String?)
