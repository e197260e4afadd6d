package unnamed;

/**
 * Stand-in for the Kotlin companion object of Firebase Sessions' SessionConfigs (it only gives the
 * serializer, which nothing asks for here).
 */
public final class SessionConfigsCompanion {
}
