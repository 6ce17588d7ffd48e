/*
 * Streams bytes from an Android content or file URI through a ContentResolver asset descriptor.
 * open resolves the descriptor, moves to the requested position, works out how many bytes may be
 * read and reports that the transfer started. read then serves bytes while counting down
 * bytesRemaining, where -1 means the length is unknown and reading runs until the stream ends.
 * close releases the stream and the descriptor and reports the end once per successful open.
 * Failures surface as DataReadException with numeric code 2000, 2005 or 2008.
 */
package app.player;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ContentDataSource extends BaseDataSource {
    public Uri uri;
    public AssetFileDescriptor assetFileDescriptor;
    public FileInputStream fileInputStream;
    public long bytesRemaining;
    public boolean opened;
    public final ContentResolver contentResolver;

    public ContentDataSource(Context context) {
        super(false);
        this.contentResolver = context.getContentResolver();
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws DataReadException {
        // A zero-length request returns 0 before the end-of-data check, so it never reports -1,
        // even when nothing is left.
        if (readLength == 0) {
            return 0;
        }

        long remaining = this.bytesRemaining;
        if (remaining == 0L) {
            return -1;
        }

        try {
            int maxLength = readLength;
            // When the count is known, the read is capped at what remains; for example, 10 bytes
            // left and a readLength of 4096 reads at most 10. The int cast cannot overflow because
            // the minimum never exceeds readLength.
            if (remaining != -1L) {
                maxLength = (int) Math.min(remaining, readLength);
            }
            int bytesRead = this.fileInputStream.read(buffer, offset, maxLength);
            if (bytesRead == -1) {
                return -1;
            }
            if (remaining != -1L) {
                this.bytesRemaining = remaining - bytesRead;
            }
            this.bytesTransferred(bytesRead);
            return bytesRead;
        } catch (IOException error) {
            throw new DataReadException(error, 2000);
        }
    }

    @Override
    public final long open(DataRequest request) throws DataReadException {
        try {
            final Uri uri = request.uri;
            this.uri = uri;
            this.transferInitializing(request);
            AssetFileDescriptor descriptor;
            // content URIs are opened as typed descriptors, with the extra that asks for the
            // original media format. Any other scheme gets a plain read-only descriptor.
            if ("content".equals(request.uri.getScheme())) {
                Bundle extras = new Bundle();
                extras.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                descriptor = this.contentResolver.openTypedAssetFileDescriptor(uri, "*/*", extras);
            } else {
                descriptor = this.contentResolver.openAssetFileDescriptor(uri, "r");
            }
            this.assetFileDescriptor = descriptor;
            if (descriptor == null) {
                throw new DataReadException(
                    new IOException("Could not open file descriptor for: " + uri),
                    2000
                );
            }

            long assetLength = descriptor.getLength();
            final FileInputStream fireInputStream = new FileInputStream(
                descriptor.getFileDescriptor()
            );
            this.fileInputStream = fireInputStream;
            // A start position beyond a known asset length is rejected with code 2008 before any
            // skipping.
            if (assetLength != -1L && request.position > assetLength) {
                throw new DataReadException(null, 2008);
            }

            long startOffset = descriptor.getStartOffset();
            // The descriptor can begin partway into its file, so the skip covers startOffset plus
            // position and then subtracts the offset back out. For example, startOffset 100 and
            // position 50 skip 150, which leaves 50 and matches the request.
            long skipped = fireInputStream.skip(request.position + startOffset) - startOffset;
            if (skipped != request.position) {
                throw new DataReadException(null, 2008);
            }

            // When the asset length is unknown, the channel size is used instead. A size of 0
            // leaves the count unknown (-1); any other size gives a count of size minus the
            // current channel position.
            if (assetLength == -1L) {
                final FileChannel fileChannel = fireInputStream.getChannel();
                final long fileSize = fileChannel.size();
                if (fileSize == 0L) {
                    this.bytesRemaining = -1L;
                } else {
                    long remainingLength = fileSize - fileChannel.position();
                    this.bytesRemaining = remainingLength;
                    if (remainingLength < 0L) {
                        throw new DataReadException(null, 2008);
                    }
                }
            } else {
                long remainingLength = assetLength - skipped;
                this.bytesRemaining = remainingLength;
                if (remainingLength < 0L) {
                    throw new DataReadException(null, 2008);
                }
            }
        } catch (DataReadException error) {
            throw error;
        } catch (IOException error) {
            // FileNotFoundException maps to code 2005 and every other IOException maps to 2000. A
            // DataReadException thrown inside the block is rethrown unchanged by the clause above.
            int errorCode = true == error instanceof FileNotFoundException
                ? 2005
                : 2000;
            throw new DataReadException(error, errorCode);
        }
        final long openLength = request.length;
        // A requested length bounds the count. If the count is unknown, the requested length is
        // taken as it is; otherwise the smaller of the two is kept.
        if (openLength != -1L) {
            long remainingLength = this.bytesRemaining;
            this.bytesRemaining = remainingLength == -1L
                ? request.length
                : Math.min(remainingLength, request.length);
        }

        this.opened = true;
        this.transferStarted(request);
        final long finalRemainingLength = request.length;
        // The method returns the requested length when one was given, and otherwise the computed
        // remainder, which may be -1.
        return finalRemainingLength != -1L ? finalRemainingLength : this.bytesRemaining;
    }

    @Override
    public final void close() throws DataReadException {
        this.uri = null;
        try {
            if (this.fileInputStream != null) {
                this.fileInputStream.close();
            }
        } catch (IOException error) {
            throw new DataReadException(error, 2000);
        } finally {
            // The nested finally blocks still close the descriptor and report the end even if
            // closing the stream throws.
            this.fileInputStream = null;

            try {
                if (this.assetFileDescriptor != null) {
                    this.assetFileDescriptor.close();
                }
            } catch (IOException error) {
                throw new DataReadException(error, 2000);
            } finally {
                this.assetFileDescriptor = null;
                // opened limits transferEnded to one call per successful open, so calling close a
                // second time reports nothing more.
                if (this.opened) {
                    this.opened = false;
                    this.transferEnded();
                }

            }

        }

    }
}
