/*
 * Applies one drag delta to the card by adding it to both offset animatables.
 */
package xyz.syvoro.lendahand

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset

internal suspend fun swipeCardDrag(
    offsetX: Animatable<Float, AnimationVector1D>,
    drag: Offset,
    offsetY: Animatable<Float, AnimationVector1D>,
) {
    // Snapping skips animation, so the card tracks the pointer.
    offsetX.snapTo(offsetX.value + drag.x)
    offsetY.snapTo(offsetY.value + drag.y)
}
