package unnamed

/**
 * Chakad is opened directly once its introduction has been seen; before that the services menu
 * leads to the introduction.
 */
object ChakadSettings {
    val isEnabled: Boolean get() = OnBoardingPreferences.instance.isOnBoardingShown()
}
