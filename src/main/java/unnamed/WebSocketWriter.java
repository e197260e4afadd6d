/*
 * Builds masked WebSocket frames and queues them as ByteBuffers for a writer thread. The
 * constructor creates that thread and names it after the client id. sendFrame builds the frame
 * first and then checks the closed state before queuing it.
 */
package unnamed;

import com.google.firebase.database.tubesock.WebSocketException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

public final class WebSocketWriter {
  public WritableByteChannel channel;

  public final Random random = new Random();

  public volatile boolean closed = false;

  public boolean closeSent = false;

  public final Thread thread;

  public final WebSocketImpl socket;

  public final LinkedBlockingQueue<ByteBuffer> queue;

  /**
   * The header is 2 bytes plus a 4-byte mask for short payloads, plus 2 length bytes up to 65535,
   * or plus 8 length bytes beyond that.
   */
  public final ByteBuffer buildFrame(byte opcode, byte[] payload) {
    int headerLength;
    if (payload.length < 126) {
      headerLength = 6;
    } else if (payload.length <= 65535) {
      headerLength = 8;
    } else {
      headerLength = 14;
    }
    ByteBuffer frame = ByteBuffer.allocate(headerLength + payload.length);
    // FIN bit set on the first byte, mask bit set on the length byte.
    int header = (byte)(opcode | 0xFFFFFF80);
    frame.put((byte)header);
    if (payload.length < 126) {
      header = (byte)(payload.length | 0xFFFFFF80);
      frame.put((byte)header);
    } else if (payload.length <= 65535) {
      // -2 is 0xFE: the mask bit plus the 126 marker for a 16-bit length; a 300-byte payload gives
      // header bytes 0xFE, 0x01, 0x2C.
      header = (byte)-2;
      frame.put((byte)header);
      frame.putShort((short)payload.length);
    } else {
      // -1 is 0xFF: the mask bit plus the 127 marker; the 64-bit length is written as a zero high
      // int followed by the array length.
      header = (byte)-1;
      frame.put((byte)header);
      frame.putInt(0);
      frame.putInt(payload.length);
    }
    byte[] mask = new byte[4];
    this.random.nextBytes(mask);
    frame.put(mask);
    for (int i = 0; i < payload.length; i++) {
      // Each payload byte is XORed with mask byte i % 4, so the mask repeats every four bytes.
      frame.put((byte) (payload[i] ^ mask[i % 4]));
    }
    ((Buffer) frame).flip();
    return frame;
  }

  public WebSocketWriter(WebSocketImpl socket, int clientId) {
    this.thread = WebSocketImpl.threadFactory.newThread(new PreferenceChangeRunnable(this, 13));
    this.thread.setName("TubeSockWriter-" + clientId);
    this.socket = socket;
    this.queue = new LinkedBlockingQueue<ByteBuffer>();
  }

  public final synchronized void sendFrame(byte opcode, byte[] payload) {
    ByteBuffer byteBuffer = buildFrame(opcode, payload);
    // After closing, only a single close frame (opcode 8) may still be queued.
    if (this.closed && (this.closeSent || opcode != 8))
      throw new WebSocketException("Shouldn't be sending");
    if (opcode == 8)
      this.closeSent = true;
    this.queue.add(byteBuffer);
  }
}
