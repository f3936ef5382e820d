package app.interceptor

/** An interceptor of the site's answers, as the container's `contentRequests` flow carries it. */
class ResponseInterceptor
