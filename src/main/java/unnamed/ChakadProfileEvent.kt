/*
 * Success events of the Chakad profile calls, each carrying the ProfileAction it completed.
 */
package unnamed

sealed class ChakadProfileEvent(val action: ProfileAction) : ViewEvent() {
    class ActivationSucceeded : ChakadProfileEvent(ProfileAction.Activation)
    class DeactivationSucceeded : ChakadProfileEvent(ProfileAction.DeActivation)
    class UpdateSucceeded : ChakadProfileEvent(ProfileAction.Update)
}
