/*
 * Returns the user stored in the repository's preference store; it does not suspend.
 */
package app.chat2

import com.renbetra.model.User

fun sendActionUser(socketRepository: SocketRepository2) : User
         = socketRepository.preferenceStore.getUser()
