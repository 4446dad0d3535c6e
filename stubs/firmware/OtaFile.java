// Stand-in for the Bluetrum FOTA SDK's firmware file helper (firmware): a firmware image on disk, read in consecutive chunks.
package firmware;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class OtaFile {

    private final File file;

    public OtaFile(String path) {
        file = new File(path);
    }

    /** True when the file exists, can be read and is not empty. */
    public boolean isValid() {
        return file.isFile() && file.canRead() && file.length() > 0;
    }

    public long length() {
        return file.length();
    }

    /** Up to size bytes from offset; an empty array at the end of the file. */
    public byte[] read(long offset, int size) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long left = raf.length() - offset;
            if (left <= 0) {
                return new byte[0];
            }
            byte[] chunk = new byte[(int) Math.min(size, left)];
            raf.seek(offset);
            raf.readFully(chunk);
            return chunk;
        }
    }
}
