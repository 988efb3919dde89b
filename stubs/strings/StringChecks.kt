// Shim: Kotlin's isBlank under the name the Java code calls.
package strings

object StringChecks {
    @JvmStatic fun isBlank(text: CharSequence) = text.isBlank()
}
