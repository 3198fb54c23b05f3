/*
 * Holds app settings and screen state as one immutable value with a default for every field, so
 * Preferences() yields the starting state and changes are made through copy.
 */
package com.renbetra.model

data class Preferences(
    val expiredInternet: Long = -1L,
    val expiredFind: Long = -1L,
    val messageEncryptionSupport: Boolean = false,
    val antiVulgarEnable : Boolean = true,
    val theme : Boolean = false,
    val themeV2: Theme = Theme.SYSTEM,
    val notifySound : Boolean = true,
    val messageSound : Boolean = true,
    val notifyVibrate : Boolean = true,
    val acceptRules: Boolean = false,
    val activeNameFragment : ActiveNameFragment = ActiveNameFragment.HOME,
    val secretRoom : Boolean = false,
    val createChatTime : Long = -1,
    val helloEmojiShow : Boolean = true,
    val userScore : Int = 0,
    val messageReplyId: Long = 0,
    val messageText: String = ""
){

    /**
     * Ordinals follow declaration order, starting with NONE at 0, so inserting or reordering
     * entries shifts the numbers noted beside them.
     */
    enum class ActiveNameFragment{
        NONE,
        WELCOME,
        PERMISSION,
        RULE, // 3
        HOME, // 4
        FIND, // 5
        CHAT, // 6
        ROOM // 7
    }

    enum class Theme{
        SYSTEM,
        DAY,
        DARK
    }

}
