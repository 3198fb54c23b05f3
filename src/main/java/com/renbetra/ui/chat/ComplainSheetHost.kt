package com.renbetra.ui.chat

/**
 * The chat fragment that opened the complaint sheet.
 */
class ComplainSheetHost(val fragment: ChatFragment)
