/*
 * Holds the XChaCha20Poly1305 key manager, key template manager and their two serializers, all
 * built once at class load. It also converts the output prefix type between its enum and proto
 * forms. The class-based objects receive the key format or key class, and the template objects
 * share one type URL.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class Xchacha20Poly1305Registry {
    public static final KeyManager keyManager;
    public static final KeyTemplateManager keyTemplate;
    public static final KeySerializer keySerializer;
    public static final KeyTemplateSerializer keyTemplateSerializer;

    static {
        // One type URL is shared by the template manager and the template serializer.
        ImmutableBytes typeUrl = BytesUtil.toBytes("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        Class<XChaCha20Poly1305KeyFormat> keyFormatClass = XChaCha20Poly1305KeyFormat.class;
        KeyManagerFunction keyManagerFunction = new KeyManagerFunction(17);
        keyManager = new KeyManager(keyFormatClass, keyManagerFunction);
        KeyTemplateFunction keyTemplateFunction = new KeyTemplateFunction(18);
        keyTemplate = new KeyTemplateManager(typeUrl, keyTemplateFunction);
        Class<XChaChaKey> keyClass = XChaChaKey.class;
        KeySerializerFunction keySerializerFunction = new KeySerializerFunction(17);
        keySerializer = new KeySerializer(keyClass, keySerializerFunction);
        KeyTemplateSerializerFunction keyTemplateSerializerFunction = new KeyTemplateSerializerFunction(18);
        keyTemplateSerializer = new KeyTemplateSerializer(typeUrl, keyTemplateSerializerFunction);
    }

    /**
     * Maps the enum to its proto value: TINK and RAW map directly, while LEGACY and CRUNCHY both
     * become CRUNCHY. Any other value throws, with its number in the message.
     */
    public static OutputPrefixTypeProto toOutputPrefixType(OutputPrefixTypeEnum outputPrefixTypeEnum) throws GeneralSecurityException {
        OutputPrefixTypeProto outputPrefixTypeProto;

        switch (outputPrefixTypeEnum) {
            case TINK:
                outputPrefixTypeProto = OutputPrefixTypeProto.TINK;
                break;
            case RAW:
                outputPrefixTypeProto = OutputPrefixTypeProto.RAW;
                break;
            case LEGACY:
            case CRUNCHY:
                outputPrefixTypeProto = OutputPrefixTypeProto.CRUNCHY;
                break;
            default:
                throw new GeneralSecurityException(Strings.concat(outputPrefixTypeEnum.getNumber(), "Unable to parse OutputPrefixType: "));
        }

        return outputPrefixTypeProto;
    }

    /**
     * Accepts only TINK, CRUNCHY and RAW and throws for any other proto value, so LEGACY passed
     * through toOutputPrefixType comes back as CRUNCHY rather than LEGACY.
     */
    public static OutputPrefixTypeEnum fromOutputPrefixType(OutputPrefixTypeProto outputPrefixTypeProto) throws GeneralSecurityException {
        OutputPrefixTypeEnum outputPrefixTypeEnum;

        if (OutputPrefixTypeProto.TINK == outputPrefixTypeProto) {
            outputPrefixTypeEnum = OutputPrefixTypeEnum.TINK;
        } else if (OutputPrefixTypeProto.CRUNCHY == outputPrefixTypeProto) {
            outputPrefixTypeEnum = OutputPrefixTypeEnum.CRUNCHY;
        } else if (OutputPrefixTypeProto.RAW == outputPrefixTypeProto) {
            outputPrefixTypeEnum = OutputPrefixTypeEnum.RAW;
        } else {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(outputPrefixTypeProto)));
        }

        return outputPrefixTypeEnum;
    }
}
