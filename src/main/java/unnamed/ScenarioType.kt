package unnamed

/** Why the shared registration steps run; the server keeps the steps of each apart. */
enum class ScenarioType(val key: String) {
    REMOTE_ACTIVATION("remote-activation"),
    WITHDRAWAL_AUTH("withdrawal-auth"),
    EKYC("ekyc"),
}
