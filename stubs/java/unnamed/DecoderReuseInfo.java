package unnamed;

/** Stand-in for media3's DecoderReuseEvaluation: whether a decoder was kept for a new format. */
public class DecoderReuseInfo {
    public final String decoderName;
    public final int result;

    public DecoderReuseInfo(String decoderName, int result) {
        this.decoderName = decoderName;
        this.result = result;
    }
}
