package app.interceptor

/** A request to register an interceptor, as the container's `contentResults` flow carries it. */
class InterceptorRequest
