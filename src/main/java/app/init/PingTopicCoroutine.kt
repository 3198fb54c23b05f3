package app.init

class PingTopicCoroutine(private val init: MainRepository) {

    suspend fun run() {

        // Returns without collecting when subscribe gives null.
        val result = init.stomp.subscribe("/user/topic/checkConnect", null) ?: return

        result.collect(PingTopicCollector(init))
    }
}
