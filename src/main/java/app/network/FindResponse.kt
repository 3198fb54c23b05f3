package app.network

/** One MESSAGE received on a STOMP subscription: its body. */
class FindResponse(@JvmField val payload: String?)
