/*
 * Keeps the user's profile, swipe deck, own posts and matches in memory as Compose snapshot state
 * and mirrors them to one JSON file. Construction either loads that file or, when it is absent,
 * seeds sample gigs. A file that fails to parse is also replaced by the seed. Each action (pass,
 * like, addPost, send, updateProfile) edits the in-memory state first and then calls save, which
 * rewrites the whole file from current state. Replies in chats are canned strings picked in
 * rotation, not received from anyone.
 */
package xyz.syvoro.lendahand

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.File
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * Simple local store backed by one JSON file in app private storage.
 * Compose snapshot state lists make the UI update automatically.
 */
class AppStore(context: Context) {
    /**
     * Lives in filesDir, so it is private to the app, and its name is fixed, so every AppStore
     * built from any Context of the app reads and writes the same file.
     */
    private val file = File(context.filesDir, "lendahand.json")

    /**
     * Held in mutableStateOf, so replacing the whole Profile in updateProfile or load triggers
     * recomposition.
     */
    var profile: Profile by mutableStateOf(Profile())
    /**
     * Order is meaningful: like, addPost and send insert at index 0 so the newest items come
     * first, and save and load keep list order through the JSON arrays.
     */
    val deck = mutableStateListOf<Gig>()
    val myPosts = mutableStateListOf<Gig>()
    val matches = mutableStateListOf<Match>()

    init {
        // load falls back to seed on any exception, so after init the lists hold either the parsed
        // file or the sample gigs with empty posts and matches.
        if (file.exists()) load() else seed()
    }

    // --- actions -----------------------------------------------------------

    fun pass(gig: Gig) {
        // A passed gig is not kept anywhere else, so it does not come back after a reload.
        deck.remove(gig)
        save()
    }

    /**
     * Liking means the user volunteers, hence iAmHelper = true. The opening message is written as
     * if from the poster (fromMe = false), and the new Match is returned to the caller.
     */
    fun like(gig: Gig): Match {
        deck.remove(gig)
        val m = Match(
            id = uid(),
            withName = gig.posterName,
            gigTitle = gig.title,
            gigOffer = gig.offer,
            category = gig.category,
            iAmHelper = true
        )
        m.messages.add(
            Message(
                fromMe = false,
                text = "Hey! Thanks for offering to help with \"${gig.title}\". " +
                    "In return: ${gig.offer}. Sound good?"
            )
        )
        // Index 0 puts the newest conversation at the top, the same place send moves an active one
        // to.
        matches.add(0, m)
        save()
        return m
    }

    /**
     * The post takes the profile's name and neighborhood, with placeholders when they are blank,
     * and distance 0 with no interest. It is not added to the deck, so the user never swipes their
     * own post. A simulated match with a random name from helpers is created at once, with
     * iAmHelper = false because the other side is the helper.
     */
    fun addPost(title: String, desc: String, cat: Category, offer: String, time: String) {
        val post = Gig(
            id = uid(),
            posterName = profile.name.ifBlank { "You" },
            neighborhood = profile.neighborhood.ifBlank { "Your area" },
            distanceKm = 0.0,
            title = title,
            description = desc,
            category = cat,
            offer = offer,
            timeEstimate = time,
            mine = true,
            interested = 0
        )
        myPosts.add(0, post)

        // Simulate an interested neighbor
        val helpers = listOf("Alex", "Riley", "Casey", "Noor", "Tomás", "Wen")
        val m = Match(
            id = uid(),
            withName = helpers.random(),
            gigTitle = title,
            gigOffer = offer,
            category = cat,
            iAmHelper = false
        )
        m.messages.add(
            Message(
                fromMe = false,
                text = "Hi! I saw your post \"$title\" and I'd love to help. " +
                    "The $offer sounds like a fair trade to me 😄"
            )
        )
        matches.add(0, m)
        save()
    }

    /**
     * Shared by all matches and never saved, so the rotation restarts at the first reply whenever
     * a new AppStore is built.
     */
    private var replyIdx = 0
    private val autoReplies = listOf(
        "Awesome, thanks for reaching out! When are you free?",
        "Sweet! That works for me. Want to lock in a time?",
        "Perfect — I really appreciate the help 🙏",
        "Yes! Does this weekend work for you?",
        "Great, let's make it happen. What part of town are you in?",
        "Love it. I'll have everything ready when you arrive."
    )

    fun send(match: Match, text: String) {
        match.messages.add(Message(true, text))
        // Only the user's send updates lastTs; the canned reply added right after does not change
        // it again.
        match.lastTs = System.currentTimeMillis()
        // The modulo keeps the index in range: with six replies, the seventh send (replyIdx 6)
        // gets reply 0 again.
        val reply = autoReplies[replyIdx % autoReplies.size]
        replyIdx++
        match.messages.add(Message(false, reply))
        // Move conversation to top
        matches.remove(match)
        matches.add(0, match)
        save()
    }

    fun updateProfile(p: Profile) {
        profile = p
        save()
    }

    // --- persistence -------------------------------------------------------

    fun save() {
        // Builds the full document from scratch on every call, so its cost grows with all gigs and
        // messages; nothing is written incrementally.
        val root = JSONObject()
        root.put("profile", JSONObject().apply {
            put("name", profile.name)
            put("neighborhood", profile.neighborhood)
            put("emoji", profile.emoji)
            put("bio", profile.bio)
        })
        root.put("deck", gigArray(deck))
        root.put("myPosts", gigArray(myPosts))
        root.put("matches", JSONArray().apply {
            matches.forEach { m ->
                put(JSONObject().apply {
                    put("id", m.id); put("withName", m.withName)
                    put("gigTitle", m.gigTitle); put("gigOffer", m.gigOffer)
                    // Category is stored by enum name and read back with Category.valueOf, so
                    // renaming a constant makes older files fail to load and be reseeded.
                    put("category", m.category.name); put("iAmHelper", m.iAmHelper)
                    put("lastTs", m.lastTs)
                    put("messages", JSONArray().apply {
                        m.messages.forEach { msg ->
                            put(JSONObject().apply {
                                put("fromMe", msg.fromMe); put("text", msg.text)
                                put("ts", msg.ts)
                            })
                        }
                    })
                })
            }
        })
        // writeText replaces the previous contents. An exception here propagates to the calling
        // action after its in-memory change has already happened.
        file.writeText(root.toString())
    }

    /**
     * The keys written here must match the ones parseGigs reads.
     */
    private fun gigArray(list: List<Gig>) = JSONArray().apply {
        list.forEach { g ->
            put(JSONObject().apply {
                put("id", g.id); put("posterName", g.posterName)
                put("neighborhood", g.neighborhood); put("distanceKm", g.distanceKm)
                put("title", g.title); put("description", g.description)
                put("category", g.category.name); put("offer", g.offer)
                put("timeEstimate", g.timeEstimate); put("mine", g.mine)
                put("interested", g.interested)
            })
        }
    }

    /**
     * Required fields use getX and throw when absent, which load turns into a reseed; mine and
     * interested are optional and default to false and 0.
     */
    private fun parseGigs(arr: JSONArray, into: MutableList<Gig>) {
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            into.add(
                Gig(
                    id = o.getString("id"), posterName = o.getString("posterName"),
                    neighborhood = o.getString("neighborhood"),
                    distanceKm = o.getDouble("distanceKm"),
                    title = o.getString("title"), description = o.getString("description"),
                    category = Category.valueOf(o.getString("category")),
                    offer = o.getString("offer"), timeEstimate = o.getString("timeEstimate"),
                    mine = o.optBoolean("mine", false), interested = o.optInt("interested", 0)
                )
            )
        }
    }

    private fun load() {
        try {
            // Bad JSON, a missing key or a wrong type throws here or below and is caught at the
            // end.
            val root = JSONObject(file.readText())
            root.getJSONObject("profile").let {
                profile = Profile(
                    it.optString("name"), it.optString("neighborhood"),
                    it.optString("emoji", "🙂"), it.optString("bio")
                )
            }
            // Each list is cleared before parsing, so a reload replaces its contents instead of
            // appending to them.
            deck.clear()
            parseGigs(root.getJSONArray("deck"), deck)
            myPosts.clear()
            parseGigs(root.getJSONArray("myPosts"), myPosts)
            matches.clear()
            root.getJSONArray("matches").let { a ->
                for (i in 0 until a.length()) {
                    val o = a.getJSONObject(i)
                    val m = Match(
                        id = o.getString("id"), withName = o.getString("withName"),
                        gigTitle = o.getString("gigTitle"),
                        gigOffer = o.getString("gigOffer"),
                        category = Category.valueOf(o.getString("category")),
                        iAmHelper = o.getBoolean("iAmHelper"),
                        lastTs = o.optLong("lastTs", System.currentTimeMillis())
                    )
                    val msgs = o.getJSONArray("messages")
                    for (j in 0 until msgs.length()) {
                        val mo = msgs.getJSONObject(j)
                        m.messages.add(
                            Message(mo.getBoolean("fromMe"), mo.getString("text"),
                                mo.optLong("ts"))
                        )
                    }
                    matches.add(m)
                }
            }
        } catch (e: Exception) {
            // seed clears the partly filled lists and overwrites the bad file through save. A
            // profile parsed before the failure is kept, because seed does not reset it.
            seed()
        }
    }

    /**
     * Random UUID strings keep ids unique across sessions without a stored counter.
     */
    private fun uid() = UUID.randomUUID().toString()

    /**
     * The sample gigs use positional arguments in the order id, poster, neighborhood, distance,
     * title, description, category, offer, time, leaving mine and interested at Gig's defaults.
     */
    private fun seed() {
        deck.clear(); myPosts.clear(); matches.clear()
        deck.addAll(listOf(
            Gig(uid(), "Maya", "Riverside", 1.2,
                "Paint my backyard fence",
                "About 20m of cedar fence that needs a fresh coat of stain. " +
                    "I'll supply the stain and brushes — just need an extra pair " +
                    "of hands for an afternoon.",
                Category.PAINTING, "Homemade lasagna dinner + $40", "~3 hours"),
            Gig(uid(), "Jordan", "Downtown", 2.8,
                "Help move a couch up 2 flights",
                "Just bought a secondhand sofa, need one strong helper to " +
                    "carry it up to my apartment. Quick job!",
                Category.MOVING, "Pizza & beer + I'll help you move next time",
                "~1 hour"),
            Gig(uid(), "Priya", "Maple Heights", 0.9,
                "Fix a leaky kitchen faucet",
                "Drip drip drip all night. Probably needs a new washer or " +
                    "cartridge. If you know plumbing, you're my hero.",
                Category.REPAIR, "$50 cash", "~1 hour"),
            Gig(uid(), "Devon", "Oakwood", 3.4,
                "Set up new router & smart TV",
                "Got a new mesh router and a smart TV still in the box. " +
                    "Not techy at all — need someone to set it all up and show " +
                    "me the basics.",
                Category.TECH, "Fresh-baked cookies + good coffee", "~2 hours"),
            Gig(uid(), "Sam", "Riverside", 1.6,
                "Weed & mulch the front garden",
                "Garden beds are overgrown. Looking for help weeding and " +
                    "laying mulch this weekend.",
                Category.YARD, "Veggies from my garden all summer 🥕", "~2 hours"),
            Gig(uid(), "Lena", "Downtown", 2.1,
                "Assemble an IKEA wardrobe",
                "PAX wardrobe, all parts here, instructions look terrifying. " +
                    "Two people would make it way easier.",
                Category.REPAIR, "I'll edit your resume (15yr HR pro)",
                "~2.5 hours"),
            Gig(uid(), "Marco", "Eastside", 4.0,
                "Deep clean my garage",
                "Garage is a disaster after winter. Need help sorting, " +
                    "sweeping, and hauling a few things to the curb.",
                Category.CLEANING, "Free guitar lessons — 4 sessions 🎸",
                "~3 hours"),
            Gig(uid(), "Aisha", "Maple Heights", 1.1,
                "Photograph my craft products",
                "I make handmade soaps and need clean product photos for my " +
                    "Etsy shop. Got a phone with a decent camera? Let's do it.",
                Category.OTHER, "$60 + a free handmade soap gift set", "~1.5 hours")
        ))
        // Saving right away means the next launch finds the file and loads it instead of seeding
        // again.
        save()
    }
}
