package app.interceptor

/** A request to register an interceptor, as the container's `interceptorRequests` flow carries it. */
class InterceptorRequest
