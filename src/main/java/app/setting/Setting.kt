/*
 * Sealed settings each carry an integer kind and an enabled flag: Disabled and Enabled are
 * payload-free singletons typed Setting<Any?>, ObjectSetting adds a value, ReferenceSetting adds a
 * reference string, and update rebuilds them with a new flag.
 */
package app.setting

sealed class Setting<T>(
    val kind: Int,
    val enabled: Boolean
) {
    companion object {
        private const val KIND_DISABLED: Int = 0
        private const val KIND_ENABLED: Int = 1
        private const val KIND_OBJECT: Int = 2
        private const val KIND_REFERENCE: Int = 3
    }

    object Disabled : Setting<Any?>(KIND_DISABLED, false)

    object Enabled : Setting<Any?>(KIND_ENABLED, true)

    class ObjectSetting<T>(
        value: T,
        enabled: Boolean
    ) : Setting<T>(KIND_OBJECT, enabled) {

        val value: T = value
    }

    class ReferenceSetting<T>(
        enabled: Boolean,
        reference: String
    ) : Setting<T>(KIND_REFERENCE, enabled) {

        val reference: String = reference
    }
}
