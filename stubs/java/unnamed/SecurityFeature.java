package unnamed;

/**
 * Stand-in for WhisperLink's security feature. The channel manager stand-in never has it.
 */
public class SecurityFeature {
}
