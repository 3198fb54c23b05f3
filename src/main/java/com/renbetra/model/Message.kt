package com.renbetra.model

/**
 * Default chatId and uuid for an Action created without ids.
 */
const val UUID_EMPTY = "00000000-0000-0000-0000-000000000000"
