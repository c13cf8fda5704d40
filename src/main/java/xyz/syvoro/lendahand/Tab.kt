package xyz.syvoro.lendahand

/**
 * The four screens of the bottom navigation bar, in its order.
 */
enum class Tab { DISCOVER, POST, MATCHES, PROFILE }
