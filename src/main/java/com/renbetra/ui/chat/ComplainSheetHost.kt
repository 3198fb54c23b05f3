package com.renbetra.ui.chat

/**
 * Keeps a reference to the chat fragment it belongs to.
 */
class ChatFragmentHolderB(val fragment: ChatFragment)
