// Stand-in for the ad SDK's argument checks.
package common

object Checks {
    @JvmStatic fun <T> checkNotNull(reference: T?, message: Any): T =
        reference ?: throw NullPointerException(message.toString())
}
