package unnamed;

/**
 * Stand-in for WhisperLink's authentication service. The platform stand-in never holds one.
 */
public class AuthService {
}
