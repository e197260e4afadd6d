/*
 * Thrift struct with three optional fields: a nested ServiceInfo (id 1), a list of strings (id 2)
 * and a boolean flag (id 3). read consumes fields until the stop marker. A field with an unknown
 * id, or with a known id but an unexpected wire type, is skipped instead of failing. The isset
 * vector records whether the flag was actually present.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import org.apache.thrift.TException;

public final class ThriftStruct implements Serializable {
   public ServiceInfo innerInfo;
   public ArrayList<String> items;
   public boolean flag;
   /**
    * Needed because a boolean left at false cannot show whether the flag was read. Slot 0 becomes
    * true only when field 3 is read.
    */
   public final boolean[] __isset_vector = new boolean[1];

   static {
      // The headers are built with the expected type and id for each field and then discarded.
      new FieldHeader((byte)12, (short)1);
      new FieldHeader((byte)15, (short)2);
      new FieldHeader((byte)2, (short)3);
   }

   public final void read(RpcProtocol protocol) throws IOException, TException {
      protocol.readStructBegin();

      while(true) {
         FieldHeader field = protocol.readFieldBegin();
         byte type = field.type;
         // Type 0 is the Thrift stop marker. It ends the struct and the only exit from the loop.
         if (type == 0) {
            protocol.readStructEnd();
            return;
         }

         short id = field.id;
         if (id == 1) {
            // Thrift type 12 is a struct. A fresh ServiceInfo replaces any earlier one and reads
            // itself from the same protocol.
            if (type == 12) {
               this.innerInfo = new ServiceInfo();
               this.innerInfo.read(protocol);
            } else {
               CoroutineUtils.skip(protocol, type);
            }
         } else if (id == 2) {
            if (type == 15) {
               ListHeader list = protocol.readListBegin();
               // The list is pre-sized from the header's count, and a new list replaces any
               // earlier one if field 2 appears twice.
               this.items = new ArrayList<>(list.size);

               for (int i = 0; i < list.size; i++) {
                  String item = protocol.readString();
                  this.items.add(item);
               }

               protocol.readListEnd();
            } else {
               CoroutineUtils.skip(protocol, type);
            }
         } else if (id == 3) {
            // Thrift type 2 is a bool.
            if (type == 2) {
               this.flag = protocol.readBool();
               this.__isset_vector[0] = true;
            } else {
               CoroutineUtils.skip(protocol, type);
            }
         } else {
            CoroutineUtils.skip(protocol, type);
         }

         // Called after each field, whether it was read or skipped, to keep the protocol's field
         // framing balanced.
         protocol.readFieldEnd();
      }
   }
}
