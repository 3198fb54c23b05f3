// Lines moved out of src/main/java/app/find/FindSubscribeCoroutine.kt: three chat flags the
// disconnect cleared, which SettingsRepository keeps nowhere and nothing reads.
                        repository.chatState.setSubscribeChat(false)
                        repository.chatState.setInsertMessage(false)
                        repository.chatState.setInsertService(false)
