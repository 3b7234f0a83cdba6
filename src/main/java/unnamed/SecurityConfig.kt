package unnamed

/**
 * Which device checks run at the start (AppConfig.getSecurityConfig / getRootCheckConfig).
 */
data class SecurityConfig(
    val checkRoot: Boolean = true,
    val checkEmulator: Boolean = true,
)
