/*
 * Sends the room id to the find-secret-room STOMP destination with the given headers.
 */
package app.room

internal fun SendFindCoroutine(repository: RoomRepository, roomId: String, headers: HashMap<String, String>) {
    repository.stompWrapper.send("/app/findSecretRoom", headers, roomId)
}
