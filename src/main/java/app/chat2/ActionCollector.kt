/*
 * Handles each payload from the action topic. It decodes the payload as an Action and skips
 * actions carrying the current user's uuid. Audio, video and send actions go to actionTypeChannel
 * as just their type. Text, made, read, photo, sent, file and stop actions first update or delete
 * stored messages and then go to actionChannel whole.
 */
package app.chat2

import app.di.AppState
import app.network.FindResponse
import com.renbetra.model.Action
import com.renbetra.model.User
import kotlinx.coroutines.flow.FlowCollector

class ActionCollector(val currentUser : User,
                         val socketRepository2: SocketRepository2) : FlowCollector<FindResponse> {

    override suspend fun emit(value: FindResponse) {
        if (!value.payload.isNullOrBlank()) {
            // A payload that is not valid JSON for Action makes decodeFromString throw; with no
            // catch here, the exception leaves emit and ends the collect.
            val remoteAction: Action = AppState.json.decodeFromString<Action>(value.payload!!)

            if (currentUser.uuid == remoteAction.uuid) {
                // Выходим, если сообщение с тем же ID, который сгенерировали мы сами
                return
            }

            when (remoteAction.action) {
                Action.Type.audio, Action.Type.video, Action.Type.send -> {
                    // trySend does not suspend, so emit never waits for a consumer of this
                    // channel.
                    socketRepository2.actionTypeChannel.trySend(remoteAction.action)
                }

                Action.Type.text, Action.Type.made, Action.Type.read,
                Action.Type.photo, Action.Type.sent, Action.Type.file,
                Action.Type.stop -> {
                    val id = remoteAction.id
                    val actionType = remoteAction.action
                    // A positive id updates that one stored message; otherwise every message of
                    // that type is deleted. For example, read with id 42 calls updateType(42,
                    // read), while stop with id 0 calls deleteByType(stop).
                    if (id > 0) {
                        socketRepository2.localStore.messageDao
                            .updateType(id, actionType)
                    } else {
                        socketRepository2.localStore.messageDao
                            .deleteByType(actionType)
                    }
                    socketRepository2.actionChannel.trySend(remoteAction)
                }

                else -> {}
            }
        }
    }
}
