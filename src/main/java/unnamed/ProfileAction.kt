package unnamed

/** What was done to the Chakad profile. */
enum class ProfileAction { Activation, DeActivation, Update }
