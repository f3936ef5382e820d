package app.interceptor

/** An interceptor of the site's answers, as the container's `responseInterceptors` flow carries it. */
class ResponseInterceptor
