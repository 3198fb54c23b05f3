/*
 * Opens the room's STOMP connection through the repository's wrapper.
 */
package app.room

internal fun InitializeRoomCoroutine(repository: RoomRepository) {
    repository.stompWrapper.connect()
}
