package app.home

// Collects the connection events of the STOMP client; the collection never completes.
suspend fun UserActivityHolder.collectConnectionEvents() {
  // The collector receives this repository so each event can restart the activity subscription.
  stompWrapper.events.collect(HomeRepositoryInitializeCollector(this))
}
