/*
 * Starts the app by creating one `AppStore` for the activity and hosting the Compose `App` in a
 * Material theme. `App` keeps two pieces of remembered state: the selected tab and the chat that
 * is open, if any. An open chat replaces the whole scaffold, bottom bar included. Leaving the
 * chat, by the arrow or the system back, clears it and selects the Matches tab.
 */
package xyz.syvoro.lendahand

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The store is built in `onCreate`, so every new activity instance gets a fresh
        // `AppStore`. The tests show that a fresh store reloads what the previous one saved.
        val store = AppStore(this)
        setContent { MaterialTheme { App(store) } }
    }
}

/**
 * These are indexed by `Tab.ordinal`, so their order must follow the declaration order of `Tab`'s
 * entries.
 */
private val tabIcons = listOf(Icons.Default.Home, Icons.Default.Add, Icons.Default.Favorite, Icons.Default.Person)

/** The four tabs under a bottom bar; an open chat takes their place until the user goes back. */
@Composable
fun App(store: AppStore) {
    var tab by remember { mutableStateOf(Tab.DISCOVER) }
    var chat by remember { mutableStateOf<Match?>(null) }
    // Discover and Matches both open a chat through this same setter.
    val open = { m: Match -> chat = m }
    // Copied to a local `val` because a delegated `var` cannot be smart-cast to non-null.
    val current = chat
    if (current != null) {
        // A single lambda serves both the system back button and the chat header. Going back
        // always lands on Matches, even when the chat was opened by a swipe on Discover.
        val back = { chat = null; tab = Tab.MATCHES }
        BackHandler(onBack = back)
        ChatScreen(store, current, back)
    } else {
        Scaffold(bottomBar = {
            NavigationBar {
                Tab.entries.forEach { t ->
                    NavigationBarItem(
                        selected = t == tab,
                        onClick = { tab = t },
                        icon = { Icon(tabIcons[t.ordinal], contentDescription = null) },
                        label = { Text(t.name.lowercase().replaceFirstChar { it.uppercase() }) },
                    )
                }
            }
        }) { padding ->
            Box(Modifier.padding(padding)) {
                when (tab) {
                    Tab.DISCOVER -> DiscoverScreen(store, open)
                    Tab.POST -> PostScreen(store)
                    Tab.MATCHES -> MatchesScreen(store, open)
                    Tab.PROFILE -> ProfileScreen(store)
                }
            }
        }
    }
}
