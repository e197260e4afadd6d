package unnamed;

/**
 * Stand-in for Apache Thrift's TMessage: method name, message type (1 call, 2 reply, 3 exception)
 * and sequence id.
 */
public final class RpcMessage {
    public final String name;
    public final byte type;
    public final int seqId;

    public RpcMessage(String name, byte type, int seqId) {
        this.name = name;
        this.type = type;
        this.seqId = seqId;
    }
}
