/*
 * Wraps a lower-level transport and runs a text handshake in the style of HTTP/1.0 before any
 * payload passes through it. On open, a client sends a POST request line plus name:value headers
 * describing its device, target service, channel and connection details, then reads the status
 * line and headers of the reply at once. A server reads and checks that request, fills its fields
 * from it, and sends its status reply lazily on the first write or flush. Handshake progress is
 * tracked by the open, needsResponseHeaders and needsAcceptHeaders flags. Failures are turned into
 * status codes on the server and back into WPTException codes on the client. After the handshake,
 * small writes are collected in a fixed-size buffer and reads go straight to the delegate.
 */
package unnamed;

import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.transport.TWPProtocolException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public final class WhisperLinkTransport extends LocalTransport {
   /**
    * Shared by all instances; used only to pick the connection id in the constructor.
    */
   public static final Random random = new Random();
   /**
    * Set once the handshake in openConnection has finished on this side. isOpen also requires the
    * delegate to be open, so this flag alone does not mean the transport is usable.
    */
   public final AtomicBoolean open = new AtomicBoolean();
   public final boolean isClient;
   /**
    * When true, a server adopts the channel and public keys sent in the request; otherwise it
    * keeps its own.
    */
   public final boolean unsecurePort;
   public ServiceDescription service;
   public String localPubKey;
   public String remotePubKey;
   public Device localDevice;
   public String channel;
   public String assocChannel;
   public String appId;
   public String protocol;
   /**
    * Cleared once the handshake input has been consumed: by readResponseHeaders on a client, or by
    * a successful header read in readConnectionHeaders on a server. After that, reads skip the
    * header step.
    */
   public boolean needsResponseHeaders;
   /**
    * Cleared by the first call to writeAcceptHeaders. It is set again only when sending the reply
    * fails with transport exception type 0 or 1, so the reply can be tried again.
    */
   public boolean needsAcceptHeaders;
   /**
    * -1 until known. On a server it is the status sent in the reply, defaulting to 200 when still
    * -1; on a client it is the status parsed from the reply.
    */
   public int responseCode;
   /**
    * On a client, filled with the reply's headers. On a server, extra headers to send in the
    * reply, created only when an associated transport has connection info to advertise.
    */
   public HashMap responseHeaders;
   public StringBuilder requestHeaderBuilder;
   public ProtocolFactory protocolFactory;
   /**
    * Always 1470 bytes long; holds pending small writes. writeBufferLen counts the used prefix,
    * and both are guarded by writeLock.
    */
   public byte[] writeBuffer;
   public int writeBufferLen;
   /**
    * A random decimal string from 0 to 8191 on a client. A server replaces it with the id the
    * client sent, which is null if that header was absent.
    */
   public String connectionId;
   public String serviceHash;
   public int connectionVersion;
   public String connectionMetadata;
   public String accountHint;
   public String deviceTypeHint;
   public int headerErrorCount;
   /**
    * -1 means no read timeout is requested; any other value is sent to the server in a header when
    * the client writes its request.
    */
   public int serverReadTimeout = -1;
   public boolean directAppConn;
   /**
    * Cache for assembleDevice; stays null until a call finds a non-null UUID.
    */
   public Device assembledDevice;
   public final Device remoteDevice;
   /**
    * Optional second transport set up during the handshake. close() closes it along with the
    * delegate, and a client opens it right after reading the reply.
    */
   public Transport associatedTransport;
   public String directAppConnInfo;

   /**
    * Appends one "name:value\r\n" line; for example ("a", "b") appends "a:b\r\n". A null value
    * adds nothing, which is how optional headers are left out of a request.
    */
   public static void appendHeader(StringBuilder builder, String name, String value) {
      if(value != null) {
         // Reject values that would break into a new header line
         if(value.indexOf("\r\n") == -1) {
            PathMath.appendAll(builder, name, ":", value, "\r\n");
         } else {
            // The header is dropped after logging and the rest of the request is still built, so
            // the peer sees it as absent.
            Logger2.error((Throwable)null, "TWhisperLinkTransport", "Attempted inserting invalid header (contains CRLF)- " + name + ":" + value);
         }

      }
   }

   /**
    * Asks the registrar, over a fresh connection, for the services on the local device and looks
    * for serviceId among them. A match still fails if the service requires encryption. No match,
    * including an empty list, throws "Service not found". The finally block closes the registrar
    * connection on every path.
    */
   public static void verifyServiceRegistered(String serviceId) throws TException {
      ConnectionManager connection = DeviceNames.getRegistrarConnection();

      try {
         Iterator iterator = ((RegistrarInterface)connection.connect()).getServices(DeviceNames.getLocalDevice()).iterator();

         while(true) {
            if(iterator.hasNext()) {
               ServiceDescription description = (ServiceDescription)iterator.next();
               if(!serviceId.equals(description.serviceId)) {
                  continue;
               }

               checkEncryptionAllowed(description);
               return;
            } else {
               throw new TTransportException("Verification failed. Service not found:" + serviceId);
            }
         }
      } finally {
         connection.close();
      }

   }

   /**
    * Maps a non-200 reply status to a WPTException code and message. For example 503 gives 1002
    * and 404 gives 1003, while 506 and 507 both give 1013. Any unlisted status, such as 302, gives
    * code -1 with the generic message.
    */
   public static WPTException httpStatusToException(int status) {
      int code = -1;
      String message = "Unknown error returned from server";
      if(status == 400) {
         code = 650;
         message = "Sever unable to parse connection request";
      } else if(status == 501) {
         code = 605;
         message = "Server unable to use specified connection protocols";
      } else if(status == 503) {
         code = 1002;
         message = "Server busy. Doesn\'t accept new connections";
      } else if(status == 504) {
         code = 1001;
         message = "WP Core busy. Doesn\'t accept new connections";
      } else if(status == 404) {
         code = 1003;
         message = "Remote service can\'t be found or started.";
      } else if(status == 500) {
         code = 1004;
         message = "Remote service internal error";
      } else if(status == 401) {
         code = 1005;
         message = "Remote device authentication error";
      } else if(status == 505) {
         code = 1008;
         message = "Caller device can\'t be found on remote device";
      } else if(status == 506 || status == 507) {
         code = 1013;
         message = "Failed to get direct application connection";
      }

      return new WPTException(code, message);
   }

   // Parses "name:value\r\n" lines, starting at the given offset, into the map
   public static void parseHeaders(HashMap headers, int index, String text) {
      // States: 0 skips spaces before a name, 1 reads the name up to the colon, 2 skips spaces
      // after the colon, 3 reads the value up to CR, and 4 waits for the LF that ends the line.
      // Character codes are ASCII: 32 space, 58 colon, 13 CR, 10 LF.
      int state = 0;
      int start = 0;
      String name = null;
      char previous = 0;

      // Trace for "a: 1\r\nb:\r\n" from 0: "a" becomes the name at the colon, the space is
      // skipped, "1" is stored at the CR, and the LF returns to state 0. "b" then meets CR
      // straight after the colon and is stored as "". Spaces inside or after a name, or after a
      // value, are kept. A later duplicate name replaces the earlier one, and a last line without
      // a CR is not stored.
      while(index < text.length()) {
         char ch = text.charAt(index);
         switch (state) {
            case 0:
               if (ch != 32) {
                  start = index;
                  state = 1;
               }
               break;
            case 1:
               // A line without a colon stays in state 1 across its CRLF, so its text becomes the
               // start of the next name.
               if (ch == 58) {
                  name = text.substring(start, index);
                  state = 2;
                  start = -1;
               }
               break;
            case 2:
               if (ch == 32) {
                  break;
               } else if (ch == 13) {
                  headers.put(name, "");
                  state = 4;
               } else {
                  start = index;
                  state = 3;
               }
               break;
            case 3:
               if (ch == 13) {
                  headers.put(name, text.substring(start, index));
                  state = 4;
               }
               break;
            case 4:
               if (ch == 10 && previous == 13) {
                  state = 0;
                  start = -1;
               }
         }

         ++index;
         // previous lets state 4 require that the LF comes directly after a CR.
         previous = ch;
      }
   }

   /**
    * Throws when the service's security flags include encryption and returns normally otherwise. A
    * client checks this before any request byte is sent; a server checks it while verifying the
    * registered service.
    */
   public static void checkEncryptionAllowed(ServiceDescription description) throws TTransportException {
      if(AtomicHelper.hasFlag(description.security, SecurityFlags.ENCRYPTION)) {
         throw new TTransportException("Cannot allow service requiring encryption over unsecure port.  Service:" + description.serviceId);
      }
   }

   /**
    * A null service or local device is replaced with an empty placeholder, so later header code
    * can read their fields without null checks. Only a client takes its app id from the service
    * container; a server learns it from the request. The flags start with both handshake steps
    * pending and the transport not open.
    */
   public WhisperLinkTransport(Transport transport, String assocChannel, ServiceDescription service, Device localDevice, Device remoteDevice, boolean isClient, String channel, String protocol, boolean unsecurePort, String serviceHash, int connectionVersion, String connectionMetadata, String accountHint, String deviceTypeHint) {
      super(transport);
      this.assocChannel = assocChannel;
      this.service = service;
      if(service == null) {
         this.service = new ServiceDescription((String)null, 0, (short)-1);
      }

      this.protocol = protocol;
      protocolFactory = null;
      this.localDevice = localDevice;
      if(localDevice == null) {
         this.localDevice = new Device();
      }

      if(isClient) {
         appId = ServiceContainer.getInstance().getAppId();
      }

      this.remoteDevice = remoteDevice;
      // delegate is not declared in this class; every handshake and payload byte passes through
      // it.
      delegate = transport;
      this.isClient = isClient;
      this.channel = channel;
      needsResponseHeaders = true;
      needsAcceptHeaders = true;
      responseHeaders = null;
      requestHeaderBuilder = null;
      open.set(false);
      responseCode = -1;
      this.unsecurePort = unsecurePort;
      writeBuffer = new byte[1470];
      writeBufferLen = 0;
      // Example: nextInt(8192) returning 417 gives the id "417".
      connectionId = Integer.toString(random.nextInt(8192));
      this.serviceHash = serviceHash;
      this.connectionVersion = connectionVersion;
      this.connectionMetadata = connectionMetadata;
      this.accountHint = accountHint;
      this.deviceTypeHint = deviceTypeHint;
      headerErrorCount = 0;
      assembledDevice = null;
      if(!unsecurePort && ServiceContainer.getInstance().hasService(AuthService.class)) {
         ServiceContainer.getInstance().getService(AuthService.class).getClass();
         AuthSupport.check();
         throw null;
      }

      Logger2.debug("TWhisperLinkTransport", "Created TWhisperLinkTransport.  Token?" + Boolean.toString(false), (Throwable)null);
   }

   /**
    * When the handshake has finished, buffered bytes and any pending server reply are flushed
    * first. A flush failure is only logged, and the finally block closes the associated and base
    * transports either way. Without a finished handshake there is nothing to flush, so only the
    * two transports are closed.
    */
   @Override
   public final void close() {
      if(this.isOpen()) {
         try {
            this.flush();
         } catch (TTransportException e) {
            Logger2.error(e, "TWhisperLinkTransport", "Exception when flushing");
         } finally {
            if(this.associatedTransport != null) {
               this.associatedTransport.close();
            }

            this.delegate.close();
         }

         String serviceId = this.service.serviceId;
         String deviceUuid;
         if(this.remoteDevice == null) {
            deviceUuid = "null";
         } else {
            deviceUuid = this.remoteDevice.uuid;
         }

         String id = this.connectionId;
         String currentChannel = this.channel;
         Logger2.info((Throwable)null, "TWhisperLinkTransport", StringBuilders.start("Closing connection for Service: ", serviceId, " on Device ", deviceUuid, " isClient: ").append(this.isClient).append(" Connection Id: ").append(id).append(" Channel: ").append(currentChannel).toString());
      } else {
         if(this.associatedTransport != null) {
            this.associatedTransport.close();
         }

         this.delegate.close();
      }
   }

   /**
    * Sends the server reply first if it is still pending; if that write reports a dropped peer,
    * nothing else is flushed. Otherwise buffered bytes go to the delegate, which is flushed if
    * still open. Any failure there is wrapped in TTransportException.
    */
   @Override
   public final void flush() throws TTransportException {
      if(this.writeAcceptHeaders()) {
         this.flushWriteBuffer();
         if(this.delegate.isOpen()) {
            try {
               this.delegate.flush();
            } catch (Exception e) {
               throw new TTransportException(e);
            }
         }

      }
   }

   @Override
   public final String getTransportName() {
      return this.delegate.getTransportName();
   }

   /**
    * Both this side's handshake flag and the delegate must report open.
    */
   @Override
   public final boolean isOpen() {
      return this.open.get() && this.delegate.isOpen();
   }

   @Override
   public final void open() {
      this.openConnection();
   }

   /**
    * readResponseHeaders throws not-open before the handshake and does nothing once the reply has
    * been read. So the header step happens at most once, and payload reads then go straight to the
    * delegate.
    */
   @Override
   public final int read(byte[] buffer, int offset, int length) throws TTransportException {
      this.readResponseHeaders();
      return this.delegate.read(buffer, offset, length);
   }

   @Override
   public final int readAll(byte[] buffer, int offset) throws TTransportException {
      this.readResponseHeaders();
      return this.delegate.readAll(buffer, offset);
   }

   /**
    * Writing while not open is only logged. The pending server reply is sent before the first
    * payload byte; if sending it reports a dropped peer, the data is not written. With the 1470
    * limit, 1000 buffered bytes plus a 600-byte write exceed it, so the 1000 go out and the 600
    * are buffered. A single 2000-byte write flushes the buffer and goes straight through.
    */
   @Override
   public final void write(byte[] buffer, int offset, int length) throws TTransportException {
      if(!this.isOpen()) {
         Logger2.info((Throwable)null, "TWhisperLinkTransport", "Transport not open, and writing");
      }

      if(this.writeAcceptHeaders()) {
         Object lock = this.writeLock;
         synchronized(lock) {
            // Small writes are buffered, larger ones go straight to the delegate
            if(length > 1470) {
               this.flushWriteBuffer();
               this.delegate.write(buffer, offset, length);
            } else {
               if(this.writeBufferLen + length > 1470) {
                  this.flushWriteBuffer();
               }

               System.arraycopy(buffer, offset, this.writeBuffer, this.writeBufferLen, length);
               this.writeBufferLen += length;
            }

         }
      }
   }

   /**
    * Guards writeBuffer and writeBufferLen. It is separate from this object's own monitor, which
    * writeAcceptHeaders holds.
    */
   public final Object writeLock = new Object();

   /**
    * Writes the used prefix of the buffer to the delegate without flushing, then starts over with
    * a fresh array. An empty buffer writes nothing.
    */
   public final void flushWriteBuffer() throws TTransportException {
      Object lock = this.writeLock;
      synchronized(lock) {
         if(this.writeBufferLen > 0) {
            this.delegate.write(this.writeBuffer, 0, this.writeBufferLen);
            this.writeBuffer = new byte[1470];
            this.writeBufferLen = 0;
         }

      }
   }

   /**
    * Opens the base transport first if needed, then runs the handshake once, guarded by open. A
    * client writes its request; a server reads and checks the client's request.
    */
   public final void openConnection() {
      try {
         if(!this.delegate.isOpen()) {
            this.delegate.open();
         }

         if(!this.open.get()) {
            if(this.isClient) {
               try {
                  if(false) {
                     throw (UnsupportedEncodingException)null;
                  }

                  this.writeConnectionHeaders();
               } catch (UnsupportedEncodingException e) {
                  throw new TTransportException(e);
               } catch (WPTException e) {
                  throw e;
               } catch (com.amazon.whisperplay.thrift.TException e) {
                  Logger2.warning("TWhisperLinkTransport", "Open Failure", e);
                  throw new TTransportException(e);
               }
            } else {
               try {
                  this.readConnectionHeaders();
               } catch (WPTException e) {
                  throw e;
               } catch (com.amazon.whisperplay.thrift.TException e) {
                  Logger2.error(e, "TWhisperLinkTransport", "Server open error");
                  throw new TTransportException(e);
               }
            }

            // open must be set before readResponseHeaders, which otherwise throws not-open. A
            // client then reads the reply at once, so status errors surface from open() rather
            // than from the first read. It then opens any associated transport the reply set up.
            this.open.set(true);
            if(this.isClient) {
               this.readResponseHeaders();
               if(this.associatedTransport != null) {
                  this.associatedTransport.open();
               }
            }

         }
      } catch (Throwable throwable) {
         // Checked exceptions thrown here, such as WPTException and TTransportException, reach
         // callers of open() unchanged.
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Server side of the handshake. Each rejection first sets a failure status and sends the reply
    * through writeAcceptHeaders, so the client learns the status before this method throws. The
    * codes are 400 for an unparsable request or missing fields, 401 when validation or the
    * registration check fails, and 501 for an unknown protocol.
    */
   public final void readConnectionHeaders() throws IOException, TException {
      HashMap headers = new HashMap(10);

      String header;
      try {
         Transport transport = this.delegate;
         // Headers must be read from the base transport, not from another instance of this class,
         // which would run its own handshake.
         if(transport instanceof WhisperLinkTransport) {
            throw new TException("Must use base layer transport for reading and writing connection headers");
         }

         header = new HeaderProtocol(transport, 0).readHeader();
         this.needsResponseHeaders = false;
      } catch (TWPProtocolException e) {
         this.responseCode = 400;
         this.writeAcceptHeaders();
         throw new TTransportException(e);
      } catch (TTransportException e) {
         // A transport failure of type 5 is reported as WPTException 699; other transport failures
         // are wrapped.
         if(e.getType() == 5) {
            throw new WPTException(699, "Remote side has terminated connection prematurely");
         }

         throw new TTransportException(e);
      } catch (com.amazon.whisperplay.thrift.TException e) {
         throw new TTransportException(e);
      }

      // The request must contain this fixed 18-character prefix. Without it every field stays null
      // and the request is rejected below with 400.
      int postIndex = header.indexOf("POST /whisperlink ");
      String serviceId = null;
      String deviceName = null;
      String deviceUuid = null;
      String deviceType = null;
      String deviceVersion = null;
      String requestChannel = null;
      String localKey = null;
      String remoteKey = null;
      String requestProtocol = null;
      String requestAssocChannel = null;
      String appConn = null;
      if(postIndex != -1) {
         int afterPost = postIndex + 18;
         if(postIndex != -1) {
            // Header lines start after the first CRLF that follows the prefix, that is, right
            // after the request line.
            int lineEnd = header.indexOf("\r\n", afterPost);
            if(lineEnd == -1) {
               throw new WPTException(604, "Invalid header format.");
            }

            parseHeaders(headers, lineEnd + 2, header);
            // From here on the server uses the client's connection id, so log lines on both sides
            // carry the same id.
            this.connectionId = (String)headers.get("x-amzn-connection-id");
            Logger2.info((Throwable)null, "TWhisperLinkTransport", String.format("Incoming connection from Device: %s to Service: %s " + " Connection Id: %s Channel: %s", new Object[]{headers.get("x-amzn-dev-uuid"), headers.get("x-amzn-svc-uuid"), this.connectionId, headers.get("x-amzn-channel")}));

            try {
               this.validateHeaders(headers);
               this.headerErrorCount = 0;
            } catch (Exception e) {
               Logger2.warning("TWhisperLinkTransport", "Exception validating headers:", e);
               this.responseCode = 401;
               this.writeAcceptHeaders();
               throw e;
            }

            serviceId = (String)headers.get("x-amzn-svc-uuid");
            deviceName = (String)headers.get("x-amzn-dev-name");
            deviceUuid = (String)headers.get("x-amzn-dev-uuid");
            deviceType = (String)headers.get("x-amzn-dev-type");
            deviceVersion = (String)headers.get("x-amzn-dev-version");
            this.appId = (String)headers.get("x-amzn-cli-app-id");
            requestChannel = (String)headers.get("x-amzn-channel");
            localKey = (String)headers.get("x-amzn-loc-pub-key");
            remoteKey = (String)headers.get("x-amzn-rem-pub-key");
            requestProtocol = (String)headers.get("x-amzn-protocol");
            requestAssocChannel = (String)headers.get("x-amzn-assoc-trans-id");
            this.serviceHash = (String)headers.get("x-amzn-svc-hash");
            this.connectionMetadata = (String)headers.get("x-amzn-connection-metadata");
            this.accountHint = (String)headers.get("x-amzn-account-hint");
            this.deviceTypeHint = (String)headers.get("x-amzn-amzn-dev-type");
            appConn = (String)headers.get("x-amzn-app-conn");
            String versionText = (String)headers.get("x-amzn-connection-version");
            String readTimeoutText = (String)headers.get("x-amzn-ser-read-timeout");
            // On a bad version number, the version keeps its earlier value and the four info
            // fields read just above are cleared. assembleDevice then treats the peer as having no
            // service hash.
            if(versionText != null) {
               try {
                  this.connectionVersion = Integer.valueOf(versionText).intValue();
               } catch (NumberFormatException e) {
                  Logger2.error((Throwable)null, "TWhisperLinkTransport", "Could not parse Connection Info Version. Info from this connection will not be used :" + e.getMessage());
                  this.serviceHash = null;
                  this.connectionMetadata = null;
                  this.accountHint = null;
                  this.deviceTypeHint = null;
               }
            }

            if(readTimeoutText != null) {
               try {
                  int readTimeout = Integer.valueOf(readTimeoutText).intValue();
                  // The timeout is applied only on a server whose delegate is a socket transport,
                  // and -1 is ignored. For example, "5000" sets the socket read timeout to 5000
                  // milliseconds.
                  if(!this.isClient && readTimeout != -1 && this.delegate instanceof SocketTransport) {
                     Logger2.info((Throwable)null, "TWhisperLinkTransport", "Setting the read timeout on server: " + readTimeout);
                     SocketTransport socketTransport = (SocketTransport)this.delegate;
                     socketTransport.readTimeout = readTimeout;

                     try {
                        socketTransport.socket.setSoTimeout(readTimeout);
                     } catch (SocketException e) {
                        e.printStackTrace();
                     }
                  }
               } catch (NumberFormatException e) {
                  Logger2.warning("TWhisperLinkTransport", "Ignoring invalid serverReadTimeoutStr=" + readTimeoutText, (Throwable)null);
               }
            }
         }
      }

      // Service id, device name, device UUID and device type are all required; validateHeaders has
      // already checked the service id and UUID.
      if(serviceId != null && deviceName != null && deviceUuid != null && deviceType != null) {
         StringBuilder builder = StringBuilders.start("Connection accepted for: sid: ", serviceId, " UUID: ", deviceUuid, " APPID: ");
         PathMath.appendAll(builder, this.appId, " Device Type: ", deviceType, " Connection Id: ");
         Logger2.info((Throwable)null, "TWhisperLinkTransport", StringFormat.appendAndBuild(builder, this.connectionId, " Channel: ", requestChannel));

         try {
            verifyServiceRegistered(serviceId);
         } catch (Exception e) {
            this.responseCode = 401;
            this.writeAcceptHeaders();
            throw e;
         }

         // 200 is set before the remaining steps; a later failure that has its own status
         // overwrites it before the reply is sent.
         this.responseCode = 200;
         // On the server, service and localDevice are filled with the requested service and the
         // calling device's identity from the headers.
         this.service.serviceId = serviceId;
         this.localDevice.uuid = deviceUuid;
         this.localDevice.friendlyName = deviceName;
         try {
            this.localDevice.setDeviceType(Integer.parseInt(deviceType));
         } catch (NumberFormatException e) {
            this.responseCode = 400;
            this.writeAcceptHeaders();
            throw new WPTException(650, StringFormat.concat("Bad request for Connection Id: ", this.connectionId));
         }
         if(deviceVersion != null) {
            this.localDevice.setVersion(Integer.parseInt(deviceVersion));
         }

         this.assocChannel = requestAssocChannel;
         // For a requested associated channel, the server creates and opens a transport with zero
         // timeouts and asks the factory for its connection info. Null info closes that transport
         // and fails. Non-empty info goes back to the client in the assoc-trans-port reply header,
         // which readResponseHeaders on the client uses to build its matching transport.
         if(requestAssocChannel != null) {
            ChannelFactory factory = ServiceContainer.getInstance().getChannelFactory(requestAssocChannel);
            if(factory == null) {
               throw new TTransportException("Could not find factory for channel :" + requestAssocChannel);
            } else {
               ChannelOptions options = new ChannelOptions();
               options.connectTimeout = 0;
               options.readTimeout = 0;
               Transport transport = factory.createTransport(new ChannelOptions(options));
               if(transport == null) {
                  throw new TTransportException("Could not create transport for channel :" + requestAssocChannel);
               } else {
                  transport.open();
                  String connectionInfo = factory.getConnectionInfo(transport);
                  if(connectionInfo == null) {
                     transport.close();
                     throw new TTransportException("Could not create connection info for channel :" + requestAssocChannel);
                  } else {
                     this.associatedTransport = transport;
                     Logger2.info((Throwable)null, "TWhisperLinkTransport", StringUtils.start("Associated transport requested :", requestAssocChannel, ". Associated transport :").append(this.associatedTransport).append(": string :").append(connectionInfo).toString());
                     if(!StringUtils2.isEmpty(connectionInfo)) {
                        if(this.responseHeaders == null) {
                           this.responseHeaders = new HashMap(1);
                        }

                        this.responseHeaders.put("x-amzn-assoc-trans-port", connectionInfo);
                     }

                     // These are the same protocol, channel, key and app-connection steps as in
                     // the branch without an associated channel.
                     if(requestProtocol != null) {
                        this.protocol = requestProtocol;
                        this.protocolFactory = DeviceNames.getProtocolFactory(this, requestProtocol);
                        if(this.protocolFactory == null) {
                           this.responseCode = 501;
                           this.writeAcceptHeaders();
                           throw new WPTException(605, "Unsupported Protocol: " + this.protocol);
                        }
                     }

                     if(this.unsecurePort) {
                        if(!StringUtils2.isEmpty(requestChannel)) {
                           this.channel = requestChannel;
                        }

                        if(!StringUtils2.isEmpty(localKey) && !StringUtils2.isEmpty(remoteKey)) {
                           this.localPubKey = localKey;
                           this.remotePubKey = remoteKey;
                        }
                     }

                     if(appConn != null) {
                        this.directAppConn = Boolean.parseBoolean(appConn);
                     }

                  }
               }
            }
         } else {
            // A missing protocol header keeps the protocol given to the constructor. A named
            // protocol must have a protocol factory, or the request fails with 501.
            if(requestProtocol != null) {
               this.protocol = requestProtocol;
               this.protocolFactory = DeviceNames.getProtocolFactory(this, requestProtocol);
               if(this.protocolFactory == null) {
                  this.responseCode = 501;
                  this.writeAcceptHeaders();
                  throw new WPTException(605, "Unsupported Protocol: " + this.protocol);
               }
            }

            // The channel and public keys from the request are adopted only on an unsecure port,
            // and the keys only when both are present.
            if(this.unsecurePort) {
               if(!StringUtils2.isEmpty(requestChannel)) {
                  this.channel = requestChannel;
               }

               if(!StringUtils2.isEmpty(localKey) && !StringUtils2.isEmpty(remoteKey)) {
                  this.localPubKey = localKey;
                  this.remotePubKey = remoteKey;
               }
            }

            if(appConn != null) {
               this.directAppConn = Boolean.parseBoolean(appConn);
            }

         }
      } else {
         this.responseCode = 400;
         this.writeAcceptHeaders();
         throw new WPTException(650, StringFormat.concat("Bad request for Connection Id: ", this.connectionId));
      }
   }

   /**
    * Checks the required identifiers and the optional service version, throwing WPTException 602,
    * 603 or 601 respectively. For example, a version of "70000" does not fit a short and gives
    * 601. On an unsecure port it also adopts a non-empty requested channel. It returns 0 on every
    * path that does not throw.
    */
   public final int validateHeaders(HashMap headers) throws WPTException {
      String serviceId = (String)headers.get("x-amzn-svc-uuid");
      if(serviceId == null) {
         throw new WPTException(602, "Invalid ServiceID in header");
      } else {
         String deviceUuid = (String)headers.get("x-amzn-dev-uuid");
         if(deviceUuid == null) {
            throw new WPTException(603, "Invalid Device UUID in header");
         } else {
            if(headers.containsKey("x-amzn-svc-version")) {
               try {
                  Short.valueOf((String)headers.get("x-amzn-svc-version"));
               } catch (NumberFormatException e) {
                  throw new WPTException(601, "Invalid version in header");
               }
            }

            String requestChannel = (String)headers.get("x-amzn-channel");
            if(!StringUtils2.isEmpty(requestChannel) && this.unsecurePort) {
               this.channel = requestChannel;
            }

            Logger2.debug("TWhisperLinkTransport", "validateHeaders channel:" + this.channel + ";delegate:" + this.delegate, (Throwable)null);
            if(ServiceContainer.getInstance().hasService(AuthService.class)) {
               ServiceContainer.getInstance().getService(AuthService.class).getClass();
               AuthSupport.check();
               return 0;
            } else {
               return 0;
            }
         }
      }
   }

   /**
    * Client side of the handshake: builds the request text, checks encryption, then writes it
    * through the base transport and flushes. The text is the POST request line with "HTTP/1.0",
    * then one line per header with a non-null value, then an empty line.
    */
   public final void writeConnectionHeaders() throws TException {
      this.requestHeaderBuilder = new StringBuilder();
      this.requestHeaderBuilder.append("POST /whisperlink ");
      this.requestHeaderBuilder.append("HTTP/1.0");
      this.requestHeaderBuilder.append("\r\n");
      StringBuilder builder = this.requestHeaderBuilder;
      Device device = this.localDevice;
      String deviceUuid = device.uuid;
      appendHeader(builder, "x-amzn-dev-uuid", deviceUuid);
      appendHeader(this.requestHeaderBuilder, "x-amzn-dev-name", device.friendlyName);
      appendHeader(this.requestHeaderBuilder, "x-amzn-dev-type", String.valueOf(device.deviceType));
      appendHeader(this.requestHeaderBuilder, "x-amzn-dev-version", String.valueOf(device.version));
      appendHeader(this.requestHeaderBuilder, "x-amzn-cli-app-id", this.appId);
      StringBuilder serviceBuilder = this.requestHeaderBuilder;
      ServiceDescription description = this.service;
      String serviceId = description.serviceId;
      appendHeader(serviceBuilder, "x-amzn-svc-uuid", serviceId);
      appendHeader(this.requestHeaderBuilder, "x-amzn-svc-version", Short.toString((short)description.version));
      // The protocol header is left out when no protocol is set or it is "bp"; the server then
      // keeps its own protocol.
      if(this.protocol != null && !"bp".equals(this.protocol)) {
         appendHeader(this.requestHeaderBuilder, "x-amzn-protocol", this.protocol);
      }

      if(!StringUtils2.isEmpty(this.localPubKey) && !StringUtils2.isEmpty(this.remotePubKey)) {
         appendHeader(this.requestHeaderBuilder, "x-amzn-loc-pub-key", this.localPubKey);
         appendHeader(this.requestHeaderBuilder, "x-amzn-rem-pub-key", this.remotePubKey);
      }

      if(this.channel != null) {
         appendHeader(this.requestHeaderBuilder, "x-amzn-channel", this.channel);
      }

      if(this.assocChannel != null) {
         appendHeader(this.requestHeaderBuilder, "x-amzn-assoc-trans-id", this.assocChannel);
      }

      appendHeader(this.requestHeaderBuilder, "x-amzn-connection-id", this.connectionId);
      appendHeader(this.requestHeaderBuilder, "x-amzn-connection-version", String.valueOf(this.connectionVersion));
      appendHeader(this.requestHeaderBuilder, "x-amzn-connection-metadata", this.connectionMetadata);
      appendHeader(this.requestHeaderBuilder, "x-amzn-svc-hash", this.serviceHash);
      appendHeader(this.requestHeaderBuilder, "x-amzn-account-hint", this.accountHint);
      appendHeader(this.requestHeaderBuilder, "x-amzn-amzn-dev-type", this.deviceTypeHint);
      if(this.directAppConn) {
         appendHeader(this.requestHeaderBuilder, "x-amzn-app-conn", (new Boolean(true)).toString());
      }

      // -1 keeps this header out; the server applies any other value as its socket read timeout.
      if(this.serverReadTimeout != -1) {
         appendHeader(this.requestHeaderBuilder, "x-amzn-ser-read-timeout", Integer.toString(this.serverReadTimeout));
      }

      String targetServiceId = this.service.serviceId;
      String id = this.connectionId;
      String currentChannel = this.channel;
      String remoteUuid;
      if(this.remoteDevice == null) {
         remoteUuid = "null";
      } else {
         remoteUuid = this.remoteDevice.uuid;
      }

      Logger2.info((Throwable)null, "TWhisperLinkTransport", StringFormat.appendAndBuild(StringBuilders.start("Initiating connection to Service: ", targetServiceId, " Connection Id: ", id, " Channel: "), currentChannel, " on Device: ", remoteUuid));
      // The empty line closes the header block in the HTTP style.
      this.requestHeaderBuilder.append("\r\n");
      // Checked before anything is written, so a service that needs encryption is refused without
      // sending a request.
      checkEncryptionAllowed(this.service);
      Transport transport = this.delegate;
      if(!(transport instanceof WhisperLinkTransport)) {
         (new HeaderProtocol(transport, 0)).writeHeader(this.requestHeaderBuilder.toString());
         this.delegate.flush();
         Logger2.debug("TWhisperLinkTransport", "headers written", (Throwable)null);
      } else {
         throw new TException("Must use base layer transport for reading and writing connection headers");
      }
   }

   /**
    * A server sends its reply once: a status line such as "HTTP/1.0 200 OK\r\n", or "Fail" in
    * place of "OK" for any other code, then any responseHeaders lines, then an empty line. A
    * client only clears the flag. Returns false only when the write fails with transport exception
    * type 0 or 1, which also re-arms the flag; other failures are thrown. Synchronized so that
    * concurrent callers cannot send the reply twice.
    */
   public final synchronized boolean writeAcceptHeaders() {
      try {
         if(this.needsAcceptHeaders) {
            this.needsAcceptHeaders = false;
            if(!this.isClient) {
               // A status still unset when the reply is first sent means no check failed, so it is
               // reported as 200.
               if(this.responseCode == -1) {
                  this.responseCode = 200;
               }

               StringBuilder builder = new StringBuilder(256);
               builder.append("HTTP/");
               builder.append("1.0");
               builder.append(' ');
               builder.append(this.responseCode);
               builder.append(' ');
               String status;
               if(this.responseCode == 200) {
                  status = "OK";
               } else {
                  status = "Fail";
               }

               builder.append(status);
               builder.append('\r');
               builder.append('\n');
               if(this.responseHeaders != null && this.responseHeaders.size() != 0) {
                  Iterator iterator = this.responseHeaders.entrySet().iterator();

                  while(iterator.hasNext()) {
                     Map.Entry entry = (Map.Entry)iterator.next();
                     builder.append((String)entry.getKey());
                     builder.append(':');
                     builder.append((String)entry.getValue());
                     builder.append('\r');
                     builder.append('\n');
                  }
               }

               StringBuilder terminated = builder.append('\r');
               terminated.append('\n');

               try {
                  Transport transport = this.delegate;
                  if(!(transport instanceof WhisperLinkTransport)) {
                     (new HeaderProtocol(transport, 1)).writeHeader(builder.toString());
                     this.delegate.flush();
                  } else {
                     throw new TException("Must use base layer transport for reading and writing response headers");
                  }
               } catch (TTransportException e) {
                  int type = e.getType();
                  if(type != 0 && type != 1) {
                     throw e;
                  }

                  Logger2.debug("TWhisperLinkTransport", "Unable to write accept message back to client. This is a normal condition if client sent a one-way communication and dropped the connection.", (Throwable)null);
                  this.needsAcceptHeaders = true;
                  return false;
               } catch (com.amazon.whisperplay.thrift.TException e) {
                  throw new TTransportException(e);
               }
            }
         }

         return true;
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   /**
    * On a client, reads the reply once, parses its status and headers, and turns any status other
    * than 200 into the matching WPTException. On a server the flag is normally already cleared by
    * readConnectionHeaders, so nothing is read.
    */
   public final void readResponseHeaders() throws TTransportException {
      try {
         if(!this.isOpen()) {
            throw new TTransportException(1);
         } else if(this.needsResponseHeaders) {
            this.needsResponseHeaders = false;
            if(this.isClient) {
               this.responseHeaders = new HashMap();

               String header;
               try {
                  Transport transport = this.delegate;
                  if(!(transport instanceof WhisperLinkTransport)) {
                     HeaderProtocol headerProtocol = new HeaderProtocol(transport, 1);
                     header = headerProtocol.readHeader();
                  } else {
                     throw new TException("Must use base layer transport for reading and writing response headers");
                  }
               } catch (TWPProtocolException e) {
                  Logger2.error((Throwable)null, "TWhisperLinkTransport", "Failed reading response header in HTTP. First byte: " + (int)e.a);
                  throw new TTransportException(e);
               } catch (WPTException e) {
                  throw e;
               } catch (TTransportException e) {
                  throw e;
               } catch (com.amazon.whisperplay.thrift.TException e) {
                  throw new TTransportException(e);
               }

               // The status defaults to 400. A reply that does not start with "HTTP/", or whose
               // code does not parse, is therefore reported as WPTException 650.
               int code = 400;
               if(header.startsWith("HTTP/")) {
                  // Example: in "HTTP/1.0 200 OK\r\n" the space is at 8, the code runs from 9 up
                  // to the next space at 12, and "200" is parsed. Header lines are then parsed
                  // from after the first CRLF.
                  int spaceIndex = header.indexOf(' ', 5);
                  int codeStart = spaceIndex + 1;
                  if(spaceIndex != -1) {
                     int codeEnd = codeStart;

                     while(true) {
                        // If the code text runs to the end of the reply with no space, CR or LF,
                        // nothing is parsed and the status stays 400, but header lines are still
                        // looked for.
                        if(codeEnd < header.length()) {
                           char ch = header.charAt(codeEnd);
                           if(ch != 32 && ch != 13 && ch != 10) {
                              ++codeEnd;
                              continue;
                           }

                           try {
                              int parsed = Integer.parseInt(header.substring(codeStart, codeEnd));
                              if(parsed == -1) {
                                 Logger2.error((Throwable)null, "TWhisperLinkTransport", "Invalid response code in response header.");
                              } else {
                                 code = parsed;
                              }
                           } catch (NumberFormatException e) {
                              // A code that is not a number leaves 400 in place and skips parsing
                              // the reply headers.
                              Logger2.error((Throwable)null, "TWhisperLinkTransport", "Failed to parse int!! :" + header.substring(codeStart, codeEnd));
                              break;
                           }
                        }

                        int lineEnd = header.indexOf("\r\n", spaceIndex);
                        if(lineEnd == -1) {
                           throw new WPTException(604, "Invalid header format.");
                        }

                        parseHeaders(this.responseHeaders, lineEnd + 2, header);
                        break;
                     }
                  }
               }

               this.responseCode = code;
               Logger2.debug("TWhisperLinkTransport", "First read of Client. Resp=" + this.responseCode + ", remote?" + (this.delegate instanceof SocketTransport), (Throwable)null);
               if(this.responseCode != 200) {
                  throw httpStatusToException(this.responseCode);
               } else {
                  String value;
                  // When this client asked for an associated channel and the server sent
                  // connection info, that info is parsed into a route, and a transport to it is
                  // created with zero timeouts; openConnection opens it afterwards. No info means
                  // no associated transport.
                  if(this.assocChannel != null) {
                     value = (String)this.responseHeaders.get("x-amzn-assoc-trans-port");
                     if(!StringUtils2.isEmpty(value)) {
                        String requestedChannel = this.assocChannel;
                        ServiceContainer container = ServiceContainer.getInstance();
                        ChannelFactory factory = container.getChannelFactory(requestedChannel);
                        if(factory == null) {
                           throw new TTransportException(StringFormat.concat("Could not find factory for channel :", requestedChannel));
                        }

                        RouteInfo route = factory.parseRoute(value);
                        Logger2.debug("TTransportManager", "Route obtained from channel :" + requestedChannel + " is :" + route, (Throwable)null);
                        ChannelOptions options = new ChannelOptions();
                        options.route = route;
                        options.connectTimeout = 0;
                        options.readTimeout = 0;
                        Transport transport = factory.createTransport(new ChannelOptions(options));
                        if(transport == null) {
                           throw new TTransportException(StringFormat.concat("Could not create transport for channel :", requestedChannel));
                        }

                        this.associatedTransport = transport;
                        StringBuilder builder = StringUtils.start("Response associated transport info :", value, ". Associated transport :");
                        builder.append(this.associatedTransport);
                        Logger2.info((Throwable)null, "TWhisperLinkTransport", builder.toString());
                     }
                  }

                  // The direct-app connection info is kept only when such a connection was
                  // requested and the reply carries a non-empty value.
                  if(this.directAppConn) {
                     value = (String)this.responseHeaders.get("x-amzn-app-conn-info");
                     if(!StringUtils2.isEmpty(value)) {
                        this.directAppConnInfo = value;
                        Logger2.info((Throwable)null, "TWhisperLinkTransport", "Response got for the direct application connection: " + this.directAppConnInfo);
                     }
                  }

               }
            }
         }
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Builds once, then returns the cached Device that describes the peer from the handshake
    * fields. A null UUID reports an error and returns null without caching, so a later call tries
    * again. Without a service hash the device gets only the UUID, account hint, name and version.
    */
   public final Device assembleDevice() {
      if(this.assembledDevice == null) {
         Device device = this.localDevice;
         String uuid = device.uuid;
         if(uuid == null) {
            ArgumentChecks.reportError("Cannot assemble device with a null UUID");
            return null;
         }

         this.assembledDevice = new Device();
         Device assembled = this.assembledDevice;
         assembled.uuid = uuid;
         assembled.accountHint = this.accountHint;
         assembled.friendlyName = device.friendlyName;
         assembled.setVersion(device.version);
         if(StringUtils2.isEmpty(this.serviceHash)) {
            Logger2.debug("TWhisperLinkTransport", "Connection from an older device. Cannot assemble device from header", (Throwable)null);
         } else {
            // With a service hash, routes are set only when a factory exists for the current
            // channel. The map holds that channel's route, or is empty when the factory yields
            // none. The device type is then set and adjusted by the type hint.
            ChannelFactory factory = ServiceContainer.getInstance().getChannelFactory(this.channel);
            if(factory != null) {
               Transport transport = this.delegate;
               String metadata = this.connectionMetadata;
               RouteInfo route = factory.getRoute(transport, metadata);
               HashMap routes = new HashMap();
               if(route != null) {
                  routes.put(this.channel, route);
               }

               this.assembledDevice.routes = routes;
            }

            this.assembledDevice.setDeviceType(device.deviceType);
            String typeHint = this.deviceTypeHint;
            DeviceUtils.applyDeviceType(this.assembledDevice, typeHint);
         }
      }

      return this.assembledDevice;
   }

   // Rethrows checked exceptions from methods that do not declare them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as an unchecked type at each call and the cast is erased, so the original
      // throwable is thrown unchanged. No value is ever returned; writing throw at each call site
      // only marks that path as ending there.
      throw (T) thrown;
   }
}
