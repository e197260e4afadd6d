/*
 * Reads a header one byte at a time until CRLF CRLF, rejecting a first byte other than 'P' or 'H';
 * writes it as ISO-8859-1.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import org.apache.thrift.transport.TTransportException;

/**
 * Stand-in for WhisperLink's HTTP-style header protocol: reads and writes a header block ending in
 * an empty line. Kind 0 is the request, 1 the response.
 */
public class HeaderProtocol {
    public final Transport transport;
    public final int kind;

    public HeaderProtocol(Transport transport, int kind) {
        this.transport = transport;
        this.kind = kind;
    }

    public String readHeader() throws TTransportException, com.amazon.whisperplay.thrift.TException {
        StringBuilder header = new StringBuilder();
        byte[] one = new byte[1];
        while (!header.toString().endsWith("\r\n\r\n")) {
            if (transport.read(one, 0, 1) <= 0) {
                throw new TTransportException(TTransportException.END_OF_FILE, "Header not complete");
            }
            if (header.length() == 0 && one[0] != 'P' && one[0] != 'H') {
                throw new com.amazon.whisperlink.transport.TWPProtocolException("Not a header", one[0]);
            }
            header.append((char) (one[0] & 0xff));
        }
        return header.toString();
    }

    public void writeHeader(String header) throws TTransportException, com.amazon.whisperplay.thrift.TException {
        byte[] bytes = header.getBytes(StandardCharsets.ISO_8859_1);
        transport.write(bytes, 0, bytes.length);
    }
}
