/*
 * Returns a new setting with only the enabled flag changed, keeping any value or reference; null
 * or either singleton becomes Enabled or Disabled according to newValue.
 */
package app.setting

/**
 * Updates a setting.
 *
 * @param newValue the updated value for the setting.
 */
fun <T> update(setting: Setting<T>?, newValue: Boolean): Setting<T> =
    when {
        setting == null || setting == Setting.Disabled || setting == Setting.Enabled -> {
            // The cast is needed because both singletons are typed Setting<Any?>.
            @Suppress("UNCHECKED_CAST")
            (if (newValue) {
                Setting.Enabled
            } else {
                Setting.Disabled
            }) as Setting<T>
        }
        setting is Setting.ObjectSetting -> Setting.ObjectSetting(setting.value, newValue)
        setting is Setting.ReferenceSetting -> {
            Setting.ReferenceSetting(newValue, setting.reference)
        }
        else -> error("Unknown field type")
    }
