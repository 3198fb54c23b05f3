/*
 * Handles each payload from the chat topic and turns it into a stored, broadcast and notified
 * message. It decodes a Message, decrypts its content when the setting is on, and makes sure the
 * id is positive. A disconnect message becomes a centered system entry: it is stored and
 * broadcast, ForegroundService is started and handleDisconnect is called. A message from another
 * uuid gets a sent acknowledgement and is stored, broadcast and notified. A message with the
 * current user's uuid that is not a disconnect is dropped.
 */
package app.chat2

import app.di.AppState
import timber.log.Timber
import app.network.FindResponse
import app.notifications.NotificationHelper
import settings.SettingsRepository
import app.ui.StringUtils
import com.renbetra.R
import com.renbetra.model.Action
import com.renbetra.model.Message
import com.renbetra.model.User
import com.renbetra.service.ForegroundService
import kotlinx.coroutines.flow.FlowCollector

class MessageCollector(val currentUser : User,
                          val socketRepository2: SocketRepository2) : FlowCollector<FindResponse> {

    override suspend fun emit(value: FindResponse) {
        Timber.d("result.payload: ${value.payload}")
        // A null or blank payload is only logged above; a payload that fails to decode throws out
        // of emit, which ends the collect.
        if (!value.payload.isNullOrBlank()) {
            // Read for each message; it drives the decryption, sound and vibration checks below.
            val appSettings = SettingsRepository.preferences
            val remoteMessage = AppState.json.decodeFromString<Message>(value.payload!!)

            Timber.d("Remote Message: %s", remoteMessage)

            // The content is replaced in place, so the stored, acknowledged and broadcast copies
            // all carry the output of StringUtils.decodeBase64StringAtbash.
            if (appSettings.messageEncryptionSupport && !remoteMessage.content.isNullOrBlank()) {
                remoteMessage.content = StringUtils.decodeBase64StringAtbash(remoteMessage.content.toString())

            }

            Timber.d(
                "Decrypt remote message -> id: %s, content: %s",
                remoteMessage.id, remoteMessage.content
            )

            // An id of 0 or below is replaced by StringUtils.generateId(4, 7). This way the
            // acknowledgement and the stored row below use the same generated id.
            if (remoteMessage.id <= 0L) {
                remoteMessage.id = StringUtils.generateId(4, 7)
            }

            // This check comes before the uuid filter, so a disconnect is handled whoever sent it.
            // Its id, align, content and uuid are all overwritten here.
            if (remoteMessage.disconnect) {
                // Сообщение говорит что пользователь отключился

                // Настраиваем псевдо системное сообщение для отображения в чате
                remoteMessage.id = 999L
                remoteMessage.align = Message.Align.center
                remoteMessage.content = "%disconnect"
                remoteMessage.uuid = currentUser.uuid

                // The notification is shown only when the app is in the background or the chat is
                // hidden. The vibration below is outside this check, so it also fires while the
                // chat is visible.
                if (!AppState.isInForeground || !AppState.isChatVisible) {
                    NotificationHelper.show(
                        context = socketRepository2.application,
                        title = "Собеседник покинул чат",
                        message = "",
                        notifySound = appSettings.notifySound
                    )
                }

                if (appSettings.notifyVibrate) {
                    socketRepository2.vibrator?.vibrate(pattern = longArrayOf(0, 80, 100, 100))

                }

                // Non-text messages are stored with fileDeliveryStatus set to upload.
                socketRepository2.messageRepository
                    .insertMessage(remoteMessage.apply {
                        if (type != Message.Type.text) {
                            fileDeliveryStatus = Action.TypeFileDeliveryStatus.upload
                        }
                    })

                socketRepository2.messageChannel.trySend(remoteMessage)

                ForegroundService.start(socketRepository2.application)

                // The steps run in a fixed order: store, broadcast, start the service, then
                // handleDisconnect. The return after it keeps the normal message path from
                // running.
                socketRepository2.handleDisconnect()
                return
            }

            // Only messages from other users reach this point, so the user's own echoes are never
            // acknowledged, stored or notified.
            if (currentUser.uuid != remoteMessage.uuid) {
                remoteMessage.align = Message.Align.left

                Timber.d("[Writing to the database]")

                // The sent acknowledgement goes out before the insert and uses the id as it stands
                // after the check above.
                socketRepository2.sendAction(
                    Action(
                        action = Action.Type.sent,
                        id = remoteMessage.id,
                        chatId = currentUser.chatId,
                        uuid = currentUser.uuid
                    )
                )

                socketRepository2.messageRepository
                    .insertMessage(remoteMessage.apply {
                        if (type != Message.Type.text) {
                            fileDeliveryStatus = Action.TypeFileDeliveryStatus.upload
                        }
                    })

                socketRepository2.messageChannel.trySend(remoteMessage)

                if (!AppState.isInForeground || !AppState.isChatVisible) {
                    // The text is chosen by type. Text shows the decrypted content. Photo, video,
                    // audio and sticker put a symbol before a resource string, and any other type
                    // shows the file string with no symbol.
                    val messageText = when (remoteMessage.type) {
                        Message.Type.text -> remoteMessage.content.toString()
                        Message.Type.photo -> "\uD83D\uDCF8 ${
                            socketRepository2.application.resources.getString(
                                R.string.notification_message_image
                            )
                        }"

                        Message.Type.video -> "\uD83C\uDFA5 ${
                            socketRepository2.application.resources.getString(
                                R.string.notification_message_video
                            )
                        }"

                        Message.Type.audio -> "\uD83C\uDFA4 ${
                            socketRepository2.application.resources.getString(
                                R.string.notification_message_audio
                            )
                        }"

                        Message.Type.sticker -> "\uD83D\uDCF8 ${
                            socketRepository2.application.resources.getString(
                                R.string.notification_message_gif
                            )
                        }"

                        else -> socketRepository2.application.resources.getString(
                            R.string.notification_message_file
                        )
                    }
                    NotificationHelper.show(
                        context = socketRepository2.application,
                        title = socketRepository2.application.resources.getString(
                            R.string.notification_new_message_title
                        ),
                        message = messageText,
                        notifySound = appSettings.notifySound
                    )
                    // Unlike the disconnect path, this vibration fires only when the notification
                    // condition holds.
                    if (appSettings.notifyVibrate) {
                        socketRepository2.vibrator?.vibrate(pattern = longArrayOf(0, 80, 180, 40))
                    }
                }
            }
        }
    }
}
