package xyz.syvoro.lendahand

/**
 * Private to this file, so only code in Tab.kt can refer to these four tabs.
 */
private enum class Tab { DISCOVER, POST, MATCHES, PROFILE }
