/*
 * Lite message type whose h method dispatches on i - 1. The cases return the byte 1, an ap6 built
 * from the default instance and a field-info array, a new instance, a wa6 over the default
 * instance, or the default instance itself. The remaining cases throw a NullPointerException
 * through throw null.
 */
package unnamed;

public final class ProtoMessageLite extends em6 {
    private static final ProtoMessageLite zzb = new ProtoMessageLite();
    private int zzd;
    private ProtoField zze;
    private int zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    private long zzj;
    private rm6 zzk = yo6.e;

    static {
        // The static block passes the class and its default instance to em6.e.
        em6.e(ProtoMessageLite.class, zzb);
    }

    @Override
    public final Object h(int i, em6 message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                throw null;
            case 2:
                return new ap6(zzb, "", new Object[]{"", "", "", EmptyData.ENUM_VERIFIER, "", MultiplexedHandler.TYPE_23, "", Paint2.ENUM_VERIFIER, "", CodeVerifier.ENUM_VERIFIER, "", "", ProtoField.class});
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new wa6(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
