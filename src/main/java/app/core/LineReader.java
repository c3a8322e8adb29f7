package app.core;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Can read line terminated by CR LF (without retaining them).
 */
public class LineReader implements Closeable {
  public final InputStream in;
  public final Charset charset;
  /*
   * Buffered data is stored in {@code buf}. As long as no exception occurs, 0 <= pos <= end
   * and the data in the range [pos, end) is buffered for reading. At end of input, if there is
   * an unterminated line, we set end == -1, otherwise end == pos. If the underlying
   * {@code InputStream} throws an {@code IOException}, end may remain as either pos or -1.
   */
  public byte[] buf;
  public int pos;
  public int end;

  /**
   * Creates a new reader.
   *
   * @param in the input stream to wrap
   * @param charset the character set used for decoding bytes to characters
   * @throws NullPointerException if {@code charset} is null
   * @throws IllegalArgumentException if the specified charset is not supported
   */
  public LineReader(InputStream in, Charset charset) {
    // Throws NullPointerException, as documented, before the charset is compared.
    if (charset == null) {
      throw null;
    }
    // Only Charsets.DEFAULT is accepted, so the UnsupportedEncodingException below cannot occur.
    if (!charset.equals(Charsets.DEFAULT)) {
      throw new IllegalArgumentException("Unsupported encoding");
    }
    this.in = in;
    this.charset = charset;
    this.buf = new byte[8192];
  }

  public final void fillBuffer() throws IOException {
    // A read of 0 bytes leaves pos equal to end, so the next readLine reads again.
    int result = in.read(buf, 0, buf.length);
    if (result == -1) {
      throw new EOFException();
    }
    pos = 0;
    end = result;
  }

  /** Reads a line, or throws EOFException if end of stream is reached. */
  public String readLine() throws IOException {
    // Locks on the stream, not this object, so readLine and close are serialised for every user of
    // it.
    synchronized (in) {
      if (buf == null) {
        throw new IOException("LineReader is closed");
      }
      // Read more data if buffer is empty
      if (pos >= end) {
        fillBuffer();
      }
      // Try to find LF in the buffered data and return the line if successful
      for (int i = pos; i != end; ++i) {
        if (buf[i] == '\n') {
          // A CR is stripped only when it sits right before the LF in the same buffer; a bare LF
          // also ends a line.
          int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
          String res = new String(buf, pos, lineEnd - pos, charset.name());
          pos = i + 1;
          return res;
        }
      }
      
      // Let's anticipate up to 80 characters on top of those already read
      ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
        @Override
        public String toString() {
          int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
          try {
            return new String(buf, 0, length, charset.name());
          } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e); // Since we control the charset this will never happen.
          }
        }
      };

      while (true) {
        out.write(buf, pos, end - pos);
        // Mark unterminated line in case fillBuffer throws EOFException or IOException.
        end = -1;
        fillBuffer();
        // Try to find LF in the buffered data and return the line if successful
        for (int i = pos; i != end; ++i) {
          if (buf[i] == '\n') {
            // When the LF is the first byte of the new buffer, nothing is added and the CR already
            // collected is stripped by toString.
            if (i != pos) {
              out.write(buf, pos, i - pos);
            }
            pos = i + 1;
            return out.toString();
          }
        }
      }
    }
  }

  public void close() throws IOException {
    synchronized (in) {
      // A second close does nothing and never closes the stream twice.
      if (buf != null) {
        buf = null;
        in.close();
      }
    }
  }
}
