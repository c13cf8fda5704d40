package xyz.syvoro.lendahand

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

// Slides the card off the screen on the side it was swiped to, then reports the outcome.
internal suspend fun swipeCardFlyOut(
    offsetX: Animatable<Float, AnimationVector1D>,
    exitRight: Boolean,
    onDone: () -> Unit,
) {
    // The outcome waits for the 250 ms slide to end, so the deck changes after the card has left.
    offsetX.animateTo(if (exitRight) 2000f else -2000f, animationSpec = tween(250))
    onDone()
}
