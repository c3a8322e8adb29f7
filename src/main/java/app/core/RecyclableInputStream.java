/*
 * Wraps another InputStream so that read and skip never throw IOException. Instead the exception
 * is stored in the exception field and the call returns -1 for reads or 0 for skip. recycle clears
 * both fields and offers the instance to a static pool while holding the pool's lock. available,
 * close, mark, markSupported and reset pass straight through and can still throw.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public class RecyclableInputStream
  extends InputStream
{
  public static final Queue<RecyclableInputStream> POOL;
  public IOException exception;
  public InputStream wrapped;

  static {
    // read only for its side effect of loading the helper class
    char[] charTable = Util.charTable;
    POOL = new ArrayDeque<>(0);
  }
  
  public RecyclableInputStream() {}
  
  public void recycle()
  {
    // Clearing before pooling keeps a reused instance from reporting an old error or reading from
    // the old stream.
    exception = null;
    wrapped = null;
    synchronized (POOL)
    {
      POOL.offer(this);
    }
  }
  
  @Override
  public int available()
    throws IOException
  {
    return wrapped.available();
  }
  
  @Override
  public void close()
    throws IOException
  {
    wrapped.close();
  }
  
  @Override
  public void mark(int readLimit) {
    wrapped.mark(readLimit);
  }
  
  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }
  
  @Override
  public int read(byte[] buffer)
  {
    try
    {
      return wrapped.read(buffer);
    }
    catch (IOException e)
    {
      // A failed read and a real end of stream both return -1, so callers must check exception to
      // tell them apart.
      exception = e;
    }
    return -1;
  }
  
  @Override
  public int read(byte[] buffer, int offset, int length)
  {
    try
    {
      return wrapped.read(buffer, offset, length);
    }
    catch (IOException e)
    {
      exception = e;
    }
    return -1;
  }
  
  @Override
  public int read() {
    try
    {
      int i = wrapped.read();
      return i;
    }
    catch (IOException e)
    {
      exception = e;
    }
    return -1;
  }
  
  @Override
  public synchronized void reset()
    throws IOException
  {
    wrapped.reset();
  }
  
  @Override
  public long skip(long count)
  {
    try
    {
      return wrapped.skip(count);
    }
    catch (IOException e)
    {
      exception = e;
    }
    return 0L;
  }
}
