// Lines moved out of src/main/java/app/find/FindSubscribeCoroutine.kt: three chat flags the
// disconnect cleared, which SettingsRepository keeps nowhere and nothing reads.
                        repository.settingsRepository.setSubscribeChat(false)
                        /**
                         * All three flags are cleared together, so none stays on after the others
                         * are turned off.
                         */
                        repository.settingsRepository.setInsertMessage(false)
                        repository.settingsRepository.setInsertService(false)
