// Stand-in for androidx.mediarouter (not served here): the control categories that routes must match.
package androidx.mediarouter.media

class MediaRouteSelector private constructor(val controlCategories: List<String>) {
    class Builder {
        private val categories = mutableListOf<String>()

        fun addControlCategory(category: String) = apply { if (category !in categories) categories += category }

        fun build() = MediaRouteSelector(categories.toList())
    }
}
