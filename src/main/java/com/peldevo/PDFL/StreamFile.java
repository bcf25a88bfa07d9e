/*
 * Adapts Java image streams to JavaStreamFile: read and write forward to the stream and rethrow
 * any IOException as UncheckedIOException.
 */
package com.peldevo.PDFL;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

/**
 * The JavaStreamFile over an ImageInputStream or an ImageOutputStream, for the constructors and
 * saves that take one. The caller keeps the stream open while the runtime uses it, and closes it.
 */
class StreamFile extends JavaStreamFile {
  private final ImageInputStream input;
  private final ImageOutputStream output;

  StreamFile(ImageInputStream input) {
    this.input = input;
    this.output = null;
  }

  StreamFile(ImageOutputStream output) {
    // ImageOutputStream extends ImageInputStream, so the same stream also serves reads.
    this.input = output;
    this.output = output;
  }

  @Override
  public int read(byte[] buffer) {
    try {
      // Returns the number of bytes read, or -1 at end of stream, as ImageInputStream.read does.
      return input.read(buffer);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  public void write(byte[] buffer) {
    try {
      output.write(buffer);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
