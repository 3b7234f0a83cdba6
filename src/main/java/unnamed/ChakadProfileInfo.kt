package unnamed

/**
 * The Chakad profile's status (a UserProfileStatus value), null until the server has told it.
 */
object ChakadProfileInfo {
    val status: String? get() = ChakadSession.profileStatus
}
