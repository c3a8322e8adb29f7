/*
 * Declares a buffered byte source that is also a NIO ReadableByteChannel. It combines reads of
 * single bytes, big- and little-endian integers, byte arrays, byte strings and charset-decoded
 * strings with lookahead calls such as exhausted, indexOf, require and select against Options. It
 * also offers an InputStream view, skipping, and readAll, which moves the remaining data into a
 * Sink.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
  /** Returns this source's internal buffer. */
  Buffer getBuffer();

  @Deprecated
  Buffer buffer();

  ByteString readByteString(long byteCount) throws IOException;

  int select(Options options) throws IOException;

  String H() throws IOException;

  String a0(long byteCount) throws IOException;

  String readString(Charset charset) throws IOException;

  long readAll(Sink sink) throws IOException;

  InputStream inputStream();

  byte[] readByteArray(long byteCount) throws IOException;

  byte[] readByteArray() throws IOException;

  byte readByte() throws IOException;

  short readShort() throws IOException;

  short readShortLe() throws IOException;

  int readInt() throws IOException;

  int K() throws IOException;

  boolean exhausted() throws IOException;

  void skip(long byteCount) throws IOException;

  long indexOf(byte b) throws IOException;

  void require(long byteCount) throws IOException;

  long q0() throws IOException;
}
