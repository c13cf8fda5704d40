/*
 * Fixed gig categories, each carrying a display label, an emoji and an opaque ARGB colour;
 * AppStore persists them by constant name.
 */
package xyz.syvoro.lendahand

import androidx.compose.ui.graphics.Color

enum class Category(val label: String, val emoji: String, val color: Long) {
    YARD("Yard & Garden", "🌱", 0xFF4CAF50),
    PAINTING("Painting", "🎨", 0xFFFF9800),
    MOVING("Moving & Lifting", "📦", 0xFF795548),
    REPAIR("Repairs & Assembly", "🔧", 0xFF607D8B),
    TECH("Tech & Setup", "💻", 0xFF2196F3),
    CLEANING("Cleaning", "🧹", 0xFF00BCD4),
    COOKING("Cooking & Baking", "🍳", 0xFFE91E63),
    OTHER("Anything Else", "✨", 0xFF9C27B0);

    /**
     * Wraps the stored ARGB Long as a Compose Color.
     */
    fun tint(): Color = Color(color)
}
