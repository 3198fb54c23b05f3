/*
 * Subscribes to the ping reply topic and feeds it to PingTopicCollector; a null subscription ends
 * the call without collecting.
 */
package app.init

class PingTopicCoroutine(private val mainRepository: MainRepository) {

    suspend fun run() {

        val result = mainRepository.stomp.subscribe("/user/topic/checkConnect", null) ?: return

        result.collect(PingTopicCollector(mainRepository))
    }
}
