package unnamed;

import java.util.List;

/**
 * Stand-in for protobuf-lite's ProtobufList as shaded in Play services (R8 name rm6; protobuf is not
 * served): the list type of a repeated field.
 */
public interface rm6 extends List {
}
