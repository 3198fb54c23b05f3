package app.chat2

import app.network.FindResponse
import com.renbetra.model.User

suspend fun subscribeActionSocket(currentUser : User, socketRepository2: SocketRepository2) {
    socketRepository2.socketClient.subscribe<FindResponse>(
        topic = "/topic/action.${socketRepository2.chatId}",
        headers = null
    )?.collect(ActionCollector(currentUser, socketRepository2))
}
