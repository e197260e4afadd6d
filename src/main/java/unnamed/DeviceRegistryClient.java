/*
 * Sends each registrar operation as a Thrift call and blocks for its reply over the two protocol
 * fields. Every method follows one order: write a CALL message stamped with a freshly incremented
 * seqid, write its arguments as a struct, flush the output transport, then read the reply. An
 * EXCEPTION reply raises the server's error, and a reply whose seqid differs from the counter
 * raises an out-of-sequence error. Value-returning methods accept only field 0 of the reply and
 * fail with an unknown-result error when it is absent; void methods skip every reply field. All
 * failures leave through sneakyThrow unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TApplicationException;

/**
 * Client side of the registrar service: each call writes a request and reads the matching reply.
 */
public final class DeviceRegistryClient implements ServiceClient, DeviceRegistrar {

    /**
     * Protocol that replies are read from. Like outProtocol it is assigned from outside and read
     * afresh at the start of every call, so replacing it takes effect on the next call.
     */
    public InputProtocol inProtocol;
    /**
     * Protocol that requests are written to. Its transport field must be an RpcTransport, because
     * every call casts it to flush the request.
     */
    public InputProtocol outProtocol;
    /**
     * Counter shared by all calls: each request pre-increments it and the reply must carry the
     * same value, so a call must read its own reply before the next one starts. Starting from 0,
     * the first request carries 1. Past 2147483647 it wraps to -2147483648, and the check still
     * holds because the request and the check use the same field.
     */
    public int seqid;

    /**
     * Sends the device list as the one argument field and expects an empty reply. A null list
     * omits the field, so the struct holds no fields. An empty list is still sent, with a list
     * header of size 0. Elements are written as structs (type 12 in the list header), so every
     * element must be a DeviceInfo or the cast throws ClassCastException.
     */
    @Override
    public final void verifyConnectivity(List devices) {
        try {
            InputProtocol iprot = this.inProtocol;
            InputProtocol oprot = this.outProtocol;

            // Message type 1 is a Thrift CALL. ++seqid runs before the message is built, so the
            // request and the later sequence check both see the new value.
            oprot.writeMessageBegin(new RpcMessage("verifyConnectivity", (byte) 1, ++seqid));

            oprot.writeStructBegin();
            if (devices != null) {
                oprot.writeFieldBegin(VerifyArgs.DEVICES_FIELD);
                oprot.writeListBegin(new ListHeader((byte) 12, devices.size()));
                for (Object item : devices) {
                    ((DeviceInfo) item).write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            PathMath.writeFieldStop(oprot);

            ((RpcTransport) oprot.transport).flush();

            // The output transport has been flushed, so the whole request has been handed on
            // before this call waits for the reply header.
            RpcMessage msg = iprot.readMessageBegin();
            // Type 3 is a Thrift EXCEPTION reply. TApplicationException.a builds the server's
            // exception from iprot, the message is closed, and the exception is thrown to the
            // caller.
            if (msg.type == 3) {
                TApplicationException exception = TApplicationException.a(iprot);
                iprot.readMessageEnd();
                throw exception;
            }
            // A reply for any other request, for example seqid 6 while the counter is 7, is
            // rejected with code 4 before its body is read.
            if (msg.seqid != seqid) {
                throw new TApplicationException(4, "verifyConnectivity failed: out of sequence response");
            }

            iprot.readStructBegin();
            // The reply struct is drained field by field. A type 0 header ends it, and every other
            // field, whatever its id, goes to CoroutineUtils.skip because this call returns
            // nothing.
            while (true) {
                FieldHeader field = iprot.readFieldBegin();
                if (field.type == (byte) 0) break;
                CoroutineUtils.skip(iprot, field.type);
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            iprot.readMessageEnd();
        } catch (Throwable t) {
            // Every Throwable, including the TApplicationException thrown inside the try, reaches
            // the caller as is through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    /**
     * Same exchange as verifyConnectivity, with the listener written as a nested struct under
     * LISTENER_FIELD. A null listener sends an argument struct with no fields, and the reply is
     * drained without producing a value.
     */
    @Override
    public final void addRegistrarListener(DeviceListener listener) {
        try {
            InputProtocol iprot = this.inProtocol;
            InputProtocol oprot = this.outProtocol;

            oprot.writeMessageBegin(new RpcMessage("addRegistrarListener", (byte) 1, ++seqid));

            oprot.writeStructBegin();
            if (listener != null) {
                oprot.writeFieldBegin(FieldIds.LISTENER_FIELD);
                listener.write(oprot);
                oprot.writeFieldEnd();
            }
            PathMath.writeFieldStop(oprot);

            ((RpcTransport) oprot.transport).flush();

            RpcMessage msg = iprot.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException exception = TApplicationException.a(iprot);
                iprot.readMessageEnd();
                throw exception;
            }
            if (msg.seqid != seqid) {
                throw new TApplicationException(4, "addRegistrarListener failed: out of sequence response");
            }

            iprot.readStructBegin();
            while (true) {
                FieldHeader field = iprot.readFieldBegin();
                if (field.type == (byte) 0) break;
                CoroutineUtils.skip(iprot, field.type);
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            iprot.readMessageEnd();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends the service struct under SERVICE_FIELD, or no field when it is null. It returns once a
     * reply with the matching seqid has been drained, and any error reply surfaces as the server's
     * TApplicationException.
     */
    @Override
    public final void deregisterService(ServiceInfo service) {
        try {
            InputProtocol iprot = this.inProtocol;
            InputProtocol oprot = this.outProtocol;

            oprot.writeMessageBegin(new RpcMessage("deregisterService", (byte) 1, ++seqid));

            oprot.writeStructBegin();
            if (service != null) {
                oprot.writeFieldBegin(FieldIds.SERVICE_FIELD);
                service.write(oprot);
                oprot.writeFieldEnd();
            }
            PathMath.writeFieldStop(oprot);

            ((RpcTransport) oprot.transport).flush();

            RpcMessage msg = iprot.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException exception = TApplicationException.a(iprot);
                iprot.readMessageEnd();
                throw exception;
            }
            if (msg.seqid != seqid) {
                throw new TApplicationException(4, "deregisterService failed: out of sequence response");
            }

            iprot.readStructBegin();
            while (true) {
                FieldHeader field = iprot.readFieldBegin();
                if (field.type == (byte) 0) break;
                CoroutineUtils.skip(iprot, field.type);
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            iprot.readMessageEnd();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the ServiceInfo list found in reply field 0. The device goes out under DEVICE_FIELD
     * when it is non-null. Fields with another id, or field 0 with a type other than 15 (a Thrift
     * list), are skipped. Such a reply ends with result still null and the unknown-result error,
     * code 5.
     */
    @Override
    public final List getServicesByDevice(DeviceInfo device) {
        try {
            InputProtocol iprot = this.inProtocol;
            InputProtocol oprot = this.outProtocol;

            oprot.writeMessageBegin(new RpcMessage("getServicesByDevice", (byte) 1, ++seqid));

            oprot.writeStructBegin();
            if (device != null) {
                oprot.writeFieldBegin(FieldIds.DEVICE_FIELD);
                device.write(oprot);
                oprot.writeFieldEnd();
            }
            PathMath.writeFieldStop(oprot);

            ((RpcTransport) oprot.transport).flush();

            RpcMessage msg = iprot.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException exception = TApplicationException.a(iprot);
                iprot.readMessageEnd();
                throw exception;
            }
            if (msg.seqid != seqid) {
                throw new TApplicationException(4, "getServicesByDevice failed: out of sequence response");
            }

            // null means that no result has been seen yet. An empty list in the reply still
            // replaces it, so a reply holding a size-0 list returns an empty ArrayList rather than
            // failing.
            ArrayList result = null;
            iprot.readStructBegin();
            while (true) {
                FieldHeader field = iprot.readFieldBegin();
                if (field.type == (byte) 0) break;
                if (field.id != 0) {
                    CoroutineUtils.skip(iprot, field.type);
                } else if (field.type == (byte) 15) {
                    ListHeader header = iprot.readListBegin();
                    // The list is presized from the header. A negative size makes the ArrayList
                    // constructor throw IllegalArgumentException, which leaves through
                    // sneakyThrow. If field 0 appears twice, the later list replaces the earlier
                    // one.
                    result = new ArrayList(header.size);
                    for (int i = 0; i < header.size; i++) {
                        ServiceInfo service = new ServiceInfo();
                        service.read(iprot);
                        result.add(service);
                    }
                    iprot.readListEnd();
                } else {
                    CoroutineUtils.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            iprot.readMessageEnd();

            // Raised both for a missing field 0 and for a field 0 of the wrong type, since neither
            // assigns result.
            if (result == null) {
                throw new TApplicationException(5, "getServicesByDevice failed: unknown result");
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Mirrors addRegistrarListener, but writes the listener under CALLBACK_FIELD and names the
     * call deregisterCallback. The reply carries nothing the method uses.
     */
    @Override
    public final void deregisterCallback(DeviceListener listener) {
        try {
            InputProtocol iprot = this.inProtocol;
            InputProtocol oprot = this.outProtocol;

            oprot.writeMessageBegin(new RpcMessage("deregisterCallback", (byte) 1, ++seqid));

            oprot.writeStructBegin();
            if (listener != null) {
                oprot.writeFieldBegin(FieldIds.CALLBACK_FIELD);
                listener.write(oprot);
                oprot.writeFieldEnd();
            }
            PathMath.writeFieldStop(oprot);

            ((RpcTransport) oprot.transport).flush();

            RpcMessage msg = iprot.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException exception = TApplicationException.a(iprot);
                iprot.readMessageEnd();
                throw exception;
            }
            if (msg.seqid != seqid) {
                throw new TApplicationException(4, "deregisterCallback failed: out of sequence response");
            }

            iprot.readStructBegin();
            while (true) {
                FieldHeader field = iprot.readFieldBegin();
                if (field.type == (byte) 0) break;
                CoroutineUtils.skip(iprot, field.type);
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            iprot.readMessageEnd();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends the optional filter under FILTER_FIELD and decodes reply field 0 as a list of
     * DeviceInfo structs, with the same skip and unknown-result rules as getServicesByDevice. The
     * declared return type is ArrayList rather than List.
     */
    @Override
    public final ArrayList getKnownDevices(DeviceFilter filter) {
        try {
            InputProtocol iprot = this.inProtocol;
            InputProtocol oprot = this.outProtocol;

            oprot.writeMessageBegin(new RpcMessage("getKnownDevices", (byte) 1, ++seqid));

            oprot.writeStructBegin();
            if (filter != null) {
                oprot.writeFieldBegin(FieldIds.FILTER_FIELD);
                filter.write(oprot);
                oprot.writeFieldEnd();
            }
            PathMath.writeFieldStop(oprot);

            ((RpcTransport) oprot.transport).flush();

            RpcMessage msg = iprot.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException exception = TApplicationException.a(iprot);
                iprot.readMessageEnd();
                throw exception;
            }
            if (msg.seqid != seqid) {
                throw new TApplicationException(4, "getKnownDevices failed: out of sequence response");
            }

            ArrayList result = null;
            iprot.readStructBegin();
            while (true) {
                FieldHeader field = iprot.readFieldBegin();
                if (field.type == (byte) 0) break;
                if (field.id != 0) {
                    CoroutineUtils.skip(iprot, field.type);
                } else if (field.type == (byte) 15) {
                    ListHeader header = iprot.readListBegin();
                    result = new ArrayList(header.size);
                    for (int i = 0; i < header.size; i++) {
                        DeviceInfo device = new DeviceInfo();
                        device.read(iprot);
                        result.add(device);
                    }
                    iprot.readListEnd();
                } else {
                    CoroutineUtils.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            iprot.readMessageEnd();

            if (result == null) {
                throw new TApplicationException(5, "getKnownDevices failed: unknown result");
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Takes no arguments, so the request is an empty struct. It is closed here with explicit field
     * stop, struct end and message end calls instead of PathMath.writeFieldStop. The reply is read
     * as a list of ServiceInfo from field 0.
     */
    @Override
    public final ArrayList getLocalRegisteredServices() {
        try {
            InputProtocol iprot = this.inProtocol;
            InputProtocol oprot = this.outProtocol;

            oprot.writeMessageBegin(new RpcMessage("getLocalRegisteredServices", (byte) 1, ++seqid));

            oprot.writeStructBegin();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            oprot.writeMessageEnd();

            ((RpcTransport) oprot.transport).flush();

            RpcMessage msg = iprot.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException exception = TApplicationException.a(iprot);
                iprot.readMessageEnd();
                throw exception;
            }
            if (msg.seqid != seqid) {
                throw new TApplicationException(4, "getLocalRegisteredServices failed: out of sequence response");
            }

            ArrayList result = null;
            iprot.readStructBegin();
            while (true) {
                FieldHeader field = iprot.readFieldBegin();
                if (field.type == (byte) 0) break;
                if (field.id != 0) {
                    CoroutineUtils.skip(iprot, field.type);
                } else if (field.type == (byte) 15) {
                    ListHeader header = iprot.readListBegin();
                    result = new ArrayList(header.size);
                    for (int i = 0; i < header.size; i++) {
                        ServiceInfo service = new ServiceInfo();
                        service.read(iprot);
                        result.add(service);
                    }
                    iprot.readListEnd();
                } else {
                    CoroutineUtils.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            iprot.readMessageEnd();

            if (result == null) {
                throw new TApplicationException(5, "getLocalRegisteredServices failed: unknown result");
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends the name string under CONNECTION_NAME_FIELD when it is non-null and expects a struct
     * (type 12) in reply field 0. That struct is decoded inline here rather than through a read
     * method.
     */
    @Override
    public final ConnectionInfo getConnectionInfo(String name) {
        try {
            InputProtocol iprot = this.inProtocol;
            InputProtocol oprot = this.outProtocol;

            oprot.writeMessageBegin(new RpcMessage("getConnectionInfo", (byte) 1, ++seqid));

            oprot.writeStructBegin();
            if (name != null) {
                oprot.writeFieldBegin(FieldIds.CONNECTION_NAME_FIELD);
                oprot.writeString(name);
                oprot.writeFieldEnd();
            }
            PathMath.writeFieldStop(oprot);

            ((RpcTransport) oprot.transport).flush();

            RpcMessage msg = iprot.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException exception = TApplicationException.a(iprot);
                iprot.readMessageEnd();
                throw exception;
            }
            if (msg.seqid != seqid) {
                throw new TApplicationException(4, "getConnectionInfo failed: out of sequence response");
            }

            ConnectionInfo result = null;
            iprot.readStructBegin();
            while (true) {
                FieldHeader field = iprot.readFieldBegin();
                if (field.type == (byte) 0) break;
                if (field.id != 0) {
                    CoroutineUtils.skip(iprot, field.type);
                } else if (field.type == (byte) 12) {
                    // result is created before its members are read. A field-0 struct with no
                    // known members therefore still counts as a result and is returned with its
                    // fields as the constructor left them.
                    result = new ConnectionInfo();
                    iprot.readStructBegin();
                    while (true) {
                        FieldHeader inner = iprot.readFieldBegin();
                        if (inner.type == (byte) 0) break;
                        // Inner ids: 1 and 2 are DeviceInfo structs, 3 is a string (type 11) and 4
                        // is a bool (type 2). A known id with an unexpected type, and any unknown
                        // id, is passed to CoroutineUtils.skip with its wire type.
                        switch (inner.id) {
                            case 1:
                                if (inner.type == (byte) 12) {
                                    result.localDevice = new DeviceInfo();
                                    result.localDevice.read(iprot);
                                } else {
                                    CoroutineUtils.skip(iprot, inner.type);
                                }
                                break;
                            case 2:
                                if (inner.type == (byte) 12) {
                                    result.remoteDevice = new DeviceInfo();
                                    result.remoteDevice.read(iprot);
                                } else {
                                    CoroutineUtils.skip(iprot, inner.type);
                                }
                                break;
                            case 3:
                                if (inner.type == (byte) 11) {
                                    result.name = iprot.readString();
                                } else {
                                    CoroutineUtils.skip(iprot, inner.type);
                                }
                                break;
                            case 4:
                                if (inner.type == (byte) 2) {
                                    result.flag = iprot.readBool();
                                    // flagSet[0] records that member 4 was present, so a received
                                    // false can be told apart from a flag that never arrived.
                                    result.flagSet[0] = true;
                                } else {
                                    CoroutineUtils.skip(iprot, inner.type);
                                }
                                break;
                            default:
                                CoroutineUtils.skip(iprot, inner.type);
                                break;
                        }
                        iprot.readFieldEnd();
                    }
                    // Closes the nested ConnectionInfo struct; the outer readFieldEnd that follows
                    // closes reply field 0.
                    iprot.readStructEnd();
                } else {
                    CoroutineUtils.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            iprot.readMessageEnd();

            if (result == null) {
                throw new TApplicationException(5, "getConnectionInfo failed: unknown result");
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends the device name under DEVICE_NAME_FIELD and returns the DeviceInfo struct from reply
     * field 0. A null name sends no field, and a reply without a struct in field 0 raises the
     * unknown-result error.
     */
    @Override
    public final DeviceInfo getDevice(String name) {
        try {
            InputProtocol iprot = this.inProtocol;
            InputProtocol oprot = this.outProtocol;

            oprot.writeMessageBegin(new RpcMessage("getDevice", (byte) 1, ++seqid));

            oprot.writeStructBegin();
            if (name != null) {
                oprot.writeFieldBegin(FieldIds.DEVICE_NAME_FIELD);
                oprot.writeString(name);
                oprot.writeFieldEnd();
            }
            PathMath.writeFieldStop(oprot);

            ((RpcTransport) oprot.transport).flush();

            RpcMessage msg = iprot.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException exception = TApplicationException.a(iprot);
                iprot.readMessageEnd();
                throw exception;
            }
            if (msg.seqid != seqid) {
                throw new TApplicationException(4, "getDevice failed: out of sequence response");
            }

            DeviceInfo result = null;
            iprot.readStructBegin();
            while (true) {
                FieldHeader field = iprot.readFieldBegin();
                if (field.type == (byte) 0) break;
                if (field.id != 0) {
                    CoroutineUtils.skip(iprot, field.type);
                } else if (field.type == (byte) 12) {
                    result = new DeviceInfo();
                    result.read(iprot);
                } else {
                    CoroutineUtils.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            iprot.readMessageEnd();

            if (result == null) {
                throw new TApplicationException(5, "getDevice failed: unknown result");
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same request shape as getKnownDevices, but the filter goes under SERVICE_FILTER_FIELD and
     * the reply list is decoded as ServiceInfo entries.
     */
    @Override
    public final ArrayList getFilteredServices(DeviceFilter filter) {
        try {
            InputProtocol iprot = this.inProtocol;
            InputProtocol oprot = this.outProtocol;

            oprot.writeMessageBegin(new RpcMessage("getFilteredServices", (byte) 1, ++seqid));

            oprot.writeStructBegin();
            if (filter != null) {
                oprot.writeFieldBegin(FieldIds.SERVICE_FILTER_FIELD);
                filter.write(oprot);
                oprot.writeFieldEnd();
            }
            PathMath.writeFieldStop(oprot);

            ((RpcTransport) oprot.transport).flush();

            RpcMessage msg = iprot.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException exception = TApplicationException.a(iprot);
                iprot.readMessageEnd();
                throw exception;
            }
            if (msg.seqid != seqid) {
                throw new TApplicationException(4, "getFilteredServices failed: out of sequence response");
            }

            ArrayList result = null;
            iprot.readStructBegin();
            while (true) {
                FieldHeader field = iprot.readFieldBegin();
                if (field.type == (byte) 0) break;
                if (field.id != 0) {
                    CoroutineUtils.skip(iprot, field.type);
                } else if (field.type == (byte) 15) {
                    ListHeader header = iprot.readListBegin();
                    result = new ArrayList(header.size);
                    for (int i = 0; i < header.size; i++) {
                        ServiceInfo service = new ServiceInfo();
                        service.read(iprot);
                        result.add(service);
                    }
                    iprot.readListEnd();
                } else {
                    CoroutineUtils.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            iprot.readMessageEnd();

            if (result == null) {
                throw new TApplicationException(5, "getFilteredServices failed: unknown result");
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds a five-field argument struct and returns the DeviceListener the server sends back in
     * field 0.
     */
    @Override
    public final DeviceListener registerCallback(String serviceName, String serviceType, int port, short protocol, int timeout) {
        try {
            InputProtocol iprot = this.inProtocol;
            InputProtocol oprot = this.outProtocol;

            oprot.writeMessageBegin(new RpcMessage("registerCallback", (byte) 1, ++seqid));

            oprot.writeStructBegin();
            // Only the two strings are optional; null omits their field entirely.
            if (serviceName != null) {
                oprot.writeFieldBegin(CallbackFieldIds.SERVICE_NAME_FIELD);
                oprot.writeString(serviceName);
                oprot.writeFieldEnd();
            }
            if (serviceType != null) {
                oprot.writeFieldBegin(CallbackFieldIds.SERVICE_TYPE_FIELD);
                oprot.writeString(serviceType);
                oprot.writeFieldEnd();
            }
            // The primitives are always written, so a port or timeout of 0 is sent as an explicit
            // value. Port and timeout go as i32 and protocol as i16.
            oprot.writeFieldBegin(CallbackFieldIds.PORT_FIELD);
            oprot.writeI32(port);
            oprot.writeFieldEnd();

            oprot.writeFieldBegin(CallbackFieldIds.PROTOCOL_FIELD);
            oprot.writeI16(protocol);
            oprot.writeFieldEnd();

            oprot.writeFieldBegin(CallbackFieldIds.TIMEOUT_FIELD);
            oprot.writeI32(timeout);
            oprot.writeFieldEnd();

            // The struct and message are closed explicitly here, as in getLocalRegisteredServices.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            oprot.writeMessageEnd();

            ((RpcTransport) oprot.transport).flush();

            RpcMessage msg = iprot.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException exception = TApplicationException.a(iprot);
                iprot.readMessageEnd();
                throw exception;
            }
            if (msg.seqid != seqid) {
                throw new TApplicationException(4, "registerCallback failed: out of sequence response");
            }

            DeviceListener result = null;
            iprot.readStructBegin();
            while (true) {
                FieldHeader field = iprot.readFieldBegin();
                if (field.type == (byte) 0) break;
                if (field.id != 0) {
                    CoroutineUtils.skip(iprot, field.type);
                } else if (field.type == (byte) 12) {
                    result = new DeviceListener();
                    result.read(iprot);
                } else {
                    CoroutineUtils.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            iprot.readMessageEnd();

            if (result == null) {
                throw new TApplicationException(5, "registerCallback failed: unknown result");
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends the listener under REMOVE_LISTENER_FIELD. Like the other void calls, it only checks
     * the reply's type and seqid before draining it.
     */
    @Override
    public final void removeRegistrarListener(DeviceListener listener) {
        try {
            InputProtocol iprot = this.inProtocol;
            InputProtocol oprot = this.outProtocol;

            oprot.writeMessageBegin(new RpcMessage("removeRegistrarListener", (byte) 1, ++seqid));

            oprot.writeStructBegin();
            if (listener != null) {
                oprot.writeFieldBegin(FieldIds.REMOVE_LISTENER_FIELD);
                listener.write(oprot);
                oprot.writeFieldEnd();
            }
            PathMath.writeFieldStop(oprot);

            ((RpcTransport) oprot.transport).flush();

            RpcMessage msg = iprot.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException exception = TApplicationException.a(iprot);
                iprot.readMessageEnd();
                throw exception;
            }
            if (msg.seqid != seqid) {
                throw new TApplicationException(4, "removeRegistrarListener failed: out of sequence response");
            }

            iprot.readStructBegin();
            while (true) {
                FieldHeader field = iprot.readFieldBegin();
                if (field.type == (byte) 0) break;
                CoroutineUtils.skip(iprot, field.type);
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            iprot.readMessageEnd();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked protocol exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable, checked or not, is
        // rethrown unchanged. The method never returns; its RuntimeException return type only lets
        // callers write throw sneakyThrow(t) so the compiler sees every path end.
        throw (T) thrown;
    }
}
