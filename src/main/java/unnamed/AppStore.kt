package unnamed

/**
 * App-wide store that BaseFragment asks Koin for; no screen reads anything from it yet.
 */
class AppStore
