package room

/** A change of the STOMP connection. */
data class RoomEvent(@JvmField val state: RoomState) {
    /**
     * ERROR follows a socket failure or a STOMP ERROR frame; CLOSED follows disconnect or a close
     * started by the server.
     */
    enum class RoomState { OPENED, CLOSED, ERROR }
}
