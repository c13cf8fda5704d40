/*
 * Drives the real `MainActivity` through the Compose test rule, finding nodes by their visible
 * text. After acting on the UI, each test builds a new `AppStore` with `saved()` to check what was
 * persisted. Together they cover tab switching, swiping to like or pass, chat sending and
 * ordering, posting and saving the profile. They depend on the seed data: its first cards and the
 * names and replies it produces.
 */
package xyz.syvoro.lendahand

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** What the next start reads from lendahand.json. */
    private fun saved() = AppStore(rule.activity)

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    private fun type(label: String, text: String) = rule.onNodeWithText(label).performTextInput(text)

    /** Drags the card that shows [title] sideways by [dx] px and lets go. */
    private fun drag(title: String, dx: Float) =
        rule.onNodeWithText(title).performTouchInput { swipe(center, center + Offset(dx, 0f)) }

    /**
     * This assumes the send button is the last clickable node on the chat screen.
     */
    private fun sendButton() = rule.onAllNodes(hasClickAction()).onLast()

    @Test
    fun startsOnDiscoverAndTheBarSwitchesTabs() {
        rule.onNodeWithText("Paint my backyard fence").assertExists()
        click("Post")
        rule.onNodeWithText("Ask for a hand").assertExists()
        click("Matches")
        rule.onNodeWithText("No matches yet", substring = true).assertExists()
        click("Profile")
        rule.onNodeWithText("Save").assertExists()
        click("Discover")
        rule.onNodeWithText("Paint my backyard fence").assertExists()
    }

    @Test
    fun swipeRightLikesAndOpensTheChatSwipeLeftPasses() {
        // A 250 px drag right counts as a like and opens the chat with its opening message.
        drag("Paint my backyard fence", 250f)
        rule.onNodeWithText("Thanks for offering to help with \"Paint my backyard fence\"", substring = true)
            .assertExists()
        // The like removes the gig from the saved deck, taking it from 8 to 7.
        assertEquals(7, saved().deck.size)
        click("←")
        click("Discover")
        // A left drag passes, and the next card appears.
        drag("Help move a couch up 2 flights", -250f)
        rule.onNodeWithText("Fix a leaky kitchen faucet").assertExists()
        // After one like and one pass, the saved data holds 6 gigs and a single match.
        assertEquals(6, saved().deck.size)
        assertEquals(1, saved().matches.size)
    }

    @Test
    fun aShortDragSpringsBack() {
        // A 40 px drag stays under the threshold, so the card stays and nothing is saved.
        drag("Paint my backyard fence", 40f)
        rule.onNodeWithText("Paint my backyard fence").assertExists()
        assertEquals(8, saved().deck.size)
        assertTrue(saved().matches.isEmpty())
    }

    @Test
    fun chatSendGetsAReplyAndMovesTheMatchToTheTop() {
        drag("Paint my backyard fence", 250f)
        click("←")
        click("Discover")
        drag("Help move a couch up 2 flights", 250f)
        click("←")
        // This opens the chat of the second match liked above.
        click("Maya")
        type("Message", "When suits you?")
        sendButton().performClick()
        rule.onNodeWithText("When suits you?").assertExists()
        // This is the reply expected to the first message the user sends.
        val reply = "Awesome, thanks for reaching out! When are you free?"
        rule.onNodeWithText(reply).assertExists()
        click("←")
        rule.onNodeWithText(reply).assertExists()
        // Screen positions are compared by the top edge of each name's bounds. The match that was
        // just messaged must sit higher.
        val top = { name: String -> rule.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top }
        assertTrue(top("Maya") < top("Jordan"))
    }

    @Test
    fun aBlankDraftSendsNothing() {
        drag("Paint my backyard fence", 250f)
        type("Message", "   ")
        sendButton().assertIsNotEnabled().performClick()
        // Only the opening message from the like is there.
        assertEquals(1, saved().matches[0].messages.size)
    }

    @Test
    fun postingShowsThePostAndANeighboursMatch() {
        click("Post")
        type("Title", "Walk my dog")
        type("What you offer in return", "Coffee")
        // The bottom tab is also labelled "Post" and is selectable, so excluding selectable nodes
        // picks the form's button.
        rule.onNode(hasText("Post") and !isSelectable()).performClick()
        rule.onNodeWithText("Walk my dog").assertExists()
        click("Matches")
        // Posting is expected to produce a match started by a neighbour who offers to help.
        rule.onNodeWithText("wants to help you").assertExists()
        rule.onNodeWithText("I saw your post \"Walk my dog\"", substring = true).assertExists()
    }

    @Test
    fun aBlankTitlePostsNothing() {
        click("Post")
        type("What you offer in return", "Coffee")
        // A whitespace-free offer with no title keeps the button disabled, and clicking it saves
        // no post.
        rule.onNode(hasText("Post") and !isSelectable()).assertIsNotEnabled().performClick()
        assertTrue(saved().myPosts.isEmpty())
    }

    @Test
    fun savedProfileIsThereAtTheNextStart() {
        click("Profile")
        // `performTextInput` adds to what the field holds, so the expected value assumes the field
        // starts empty.
        type("Name", "Kim")
        type("Neighbourhood", "Elm Park")
        click("Save")
        assertEquals("Kim", saved().profile.name)
        assertEquals("Elm Park", saved().profile.neighborhood)
    }
}
