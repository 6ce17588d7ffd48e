/*
 * Asks image header parsers, in list order, for an orientation or an image type, and returns the
 * first answer other than the unknown value, -1 or UNKNOWN. The unknown value is also the result
 * for null input, for an empty list, or when every parser answers unknown. Between parsers the
 * input is rewound, a stream by mark and reset and a buffer by rewind, so each parser starts
 * reading at the same place.
 */
package com.bumptech.glide.load;

import bytes.ByteBufferUtil;
import pool.ArrayPool;
import streams.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserUtils {
   public static int getOrientation(ArrayPool arrayPool, InputStream is, List parsers) throws IOException {
      if (is == null) {
         return -1;
      } else {
         InputStream toUse = is;
         // Streams that cannot mark are wrapped in a RecyclableBufferedInputStream that draws its
         // arrays from the pool, so the reset below works.
         if (!is.markSupported()) {
            toUse = new RecyclableBufferedInputStream(is, arrayPool);
         }

         // The mark limit is 5242880 bytes, which is 5 MiB; under the InputStream contract, reset
         // may fail if a parser reads past that limit.
         toUse.mark(5242880);

         int i = 0;

         for(int size = parsers.size(); i < size; ++i) {
            ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);

            int result;
            try {
               result = parser.getOrientation(toUse, arrayPool);
            } finally {
               // Reset sits in finally, so the stream returns to the mark even when a parser
               // throws, before the exception propagates.
               toUse.reset();
            }

            if (result != -1) {
               return result;
            }
         }

         return -1;
      }
   }

   public static ImageHeaderParser.ImageType getImageTypeFromStream(ArrayPool arrayPool, InputStream is, List parsers) throws IOException {
      if (is == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         InputStream toUse = is;
         if (!is.markSupported()) {
            toUse = new RecyclableBufferedInputStream(is, arrayPool);
         }

         toUse.mark(5242880);

         int i = 0;

         for(int size = parsers.size(); i < size; ++i) {
            ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);

            ImageHeaderParser.ImageType type;
            try {
               type = parser.getType(toUse);
            } finally {
               toUse.reset();
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
               return type;
            }
         }

         return ImageHeaderParser.ImageType.UNKNOWN;
      }
   }

   public static ImageHeaderParser.ImageType getImageTypeFromBuffer(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
      if (buffer == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         int i = 0;

         for(int size = parsers.size(); i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);

            ImageHeaderParser.ImageType type;
            try {
               type = parser.getType(buffer);
            } finally {
               // Rewinding sets the position back to 0 for the next parser, and it is likewise
               // done in finally.
               ByteBufferUtil.rewind(buffer);
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
               return type;
            }
         }

         return ImageHeaderParser.ImageType.UNKNOWN;
      }
   }
}
