package unnamed;

/** Stand-in for media3's AudioAttributes as the audio capabilities receiver keeps them. */
public class AudioAttrs {
    public int usage = 1;
    public int contentType = 2;
}
