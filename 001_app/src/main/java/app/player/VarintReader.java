/*
 * Reads variable-length integers from MediaInput through an 8-byte scratch buffer, or reports a
 * playback state and a count to a PlaybackListener. readVarint needs the no-argument constructor;
 * write needs the other one.
 */
package app.player;

import java.io.EOFException;

public final class VarintReader implements Element {

  // Holds either a scratch buffer or an event payload, depending on the constructor used.
  public final Object source;

  public int bytesRead;

  public VarintReader() {
    this.source = new ScratchBuffer(8);
  }

  public VarintReader(PlaybackState helper, int bytesCount) {
    this.source = helper;
    this.bytesRead = bytesCount;
  }

  public final long readVarint(MediaInput input) throws EOFException, InterruptedException {
    byte[] scratch = ((ScratchBuffer) this.source).data;
    input.readFully(scratch, 0, 1);
    long firstByte = ((ScratchBuffer) this.source).data[0] & 255;
    // A zero first byte has no marker bit, so Long.MIN_VALUE is returned and bytesRead is left
    // unchanged.
    if (firstByte == 0) {
      return Long.MIN_VALUE;
    } else {
      int mask = 128;
      int extraBytes = 0;
      // The number of zero bits ahead of the first set bit gives the extra byte count, at most 7,
      // which fits in the 8-byte buffer. For example, 0x41 stops at mask 64 with one extra byte
      // and is cleared to 1; a next byte of 0x02 then yields 258, and bytesRead grows by 2.
      while ((firstByte & mask) == 0) {
        mask >>= 1;
        ++extraBytes;
      }
      firstByte &= ~mask;
      input.readFully(((ScratchBuffer) this.source).data, 1, extraBytes);
      for (int i = 0; i < extraBytes; i++) {
        firstByte = firstByte << 8;
        firstByte += ((ScratchBuffer) this.source).data[i + 1] & 255;
      }

      this.bytesRead += 1 + extraBytes;
      return firstByte;
    }
  }

  @Override
  public final void write(Object writer) {
    ((PlaybackListener) writer).onStateChanged((PlaybackState) this.source, this.bytesRead);
  }
}
