/*
 * Settles a released card from its horizontal offset, then resets the vertical offset to zero over
 * 220 ms.
 */
package xyz.syvoro.lendahand

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

// Past the threshold the card flies out; otherwise it springs back to the center.
internal suspend fun swipeCardSettle(
    offsetX: Animatable<Float, AnimationVector1D>,
    threshold: Float,
    onLike: () -> Unit,
    onPass: () -> Unit,
    offsetY: Animatable<Float, AnimationVector1D>,
) {
    when {
        // Example: threshold 300 gives like at 350, pass at -350, return to center at 120.
        offsetX.value > threshold -> swipeCardFlyOut(offsetX, exitRight = true, onLike)
        offsetX.value < -threshold -> swipeCardFlyOut(offsetX, exitRight = false, onPass)
        else -> offsetX.animateTo(0f, animationSpec = tween(220))
    }
    // Starts only once the horizontal branch returns.
    offsetY.animateTo(0f, animationSpec = tween(220))
}
