package unnamed;

/**
 * Stand-in for media3's DeleteTextSpan (package-private there): marks TTML text to delete.
 */
public class DeletedTextSpan {
}
