package com.renbetra.ui.chat

/**
 * The chat fragment that opened the ignoring sheet.
 */
class IgnoringSheetHost(val fragment: ChatFragment)
