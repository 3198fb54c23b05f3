/*
 * User row with a nullable id, a uuid, an optional name and an integer score.
 */
package app.messages

data class UserTableEntry(
    val id: Int?,
    val uuid: String,
    val userName: String?,
    val score: Int,
)
