/*
 * Static helpers for files named by path: copying through FileChannel transfer, deleting,
 * renaming, existence checks, whole-file reads, writes of byte arrays or ByteBuffers, and removal
 * of the plain files in a directory. Each method opens and closes its own streams or channels, so
 * no state is shared between calls. I/O exceptions are printed and swallowed. Failure shows as a
 * false result, or not at all for the read, write and clear helpers.
 */
package com.galvetec.utils.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileUtils2 {

    /**
     * Clear all files under the directory.
     * @param directory directory
     */
    public static void clearDirectory(final File directory) {
        // list() returns null when the path is not a directory or cannot be read, and then nothing
        // is done.
        String[] files = directory.list();
        if (files == null) {
            return;
        }
        File file;
        for (int i=0; i<files.length; i++) {
            file = new File(directory, files[i]);
            // Subdirectories and their contents are left in place, and failed deletes are ignored.
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Returns false for null paths or any exception while opening or transferring. An existing
     * output file is truncated and overwritten.
     */
    public static boolean copyFile(final String inPath, final String outPath) {
        if (inPath == null || outPath == null) {
            return false;
        }

        File input = new File(inPath);
        File output = new File(outPath);


        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(input).getChannel();
            outChannel = new FileOutputStream(output).getChannel();
            // A single transferTo call from position 0 over the whole source size.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Either channel may still be null if opening failed, which closeChannel tolerates.
            closeChannel(inChannel);
            closeChannel(outChannel);
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            closeChannel(inChannel);
            closeChannel(outChannel);
            return false;
        }

        // Close failures after a successful transfer are only printed, and the method still
        // returns true.
        try {
            inChannel.close();
            outChannel.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return true;
    }

    private static void closeChannel(final FileChannel channel) {
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * False for a null path, a missing file or a failed delete.
     */
    public static boolean deleteFile(final String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                return file.delete();
            }
        }

        return false;
    }

    public static boolean fileExists(final String path) {
        // A null path counts as not existing.
        return !(path == null) && new File(path).exists();
    }

    /**
     * Writes the buffer's bytes from its current position to its limit, advancing the position. An
     * existing file is truncated first.
     */
    public static void writeByteBuffer(final ByteBuffer buffer, final String path) {
        FileOutputStream output;
        File outputFile = new File(path);
        try {
            output = new FileOutputStream(outputFile);
            try {
                FileChannel channel = output.getChannel();
                channel.write(buffer);
                channel.close();
            } finally {
                output.close();
            }
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeBytes(final byte[] buffer, final String path) {
        FileOutputStream output;
        File outputFile = new File(path);
        try {
            output = new FileOutputStream(outputFile);
            try {
                output.write(buffer);
            } finally {
                output.close();
            }
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    public static byte[] readBytes(final String path) {
        File file = new File(path);
        FileInputStream input;
        // The array is sized before opening. A missing file has length 0, so an empty array is
        // returned after the exception is printed.
        byte[] buffer = new byte[(int)file.length()];
        try {
            input = new FileInputStream(path);
            try {
                // A single read call whose byte count is not checked.
                input.read(buffer);
            } finally {
                input.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return buffer;
    }

    public static boolean renameFile(final String oldPath, final String newPath) {
        if (oldPath == null || newPath == null) {
            return false;
        }

        File oldFile = new File(oldPath);
        File newFile = new File(newPath);

        // renameTo is attempted only when the old file exists.
        return oldFile.exists() && oldFile.renameTo(newFile);

    }
}
