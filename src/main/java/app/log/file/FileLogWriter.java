/*
 * Appends text lines to one log file through a BufferedWriter. open must run first: it records the
 * file, creates missing parent directories and the file itself, then opens the writer in append
 * mode and calls onFileCreated only for a file it had to create. writeLine writes and flushes one
 * line at a time. close releases the writer and clears the recorded file and name, and isOpen
 * reads that same shared state.
 */
package app.log.file;

import com.elvishew.xlog.internal.Platform;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

/**
 * Used to write log to file.
 *
 */
public class FileLogWriter extends LogWriter {

    /**
     * Null until open succeeds and again after close; writeLine and isOpen both depend on it.
     */
    private BufferedWriter writer;
    private String fileName;
    private File file;

    public FileLogWriter() {

    }

    @Override
    public void writeLine(String content) {
        try {
            writer.write(content);
            writer.newLine();
            // Flushing after every line puts each entry into the file at once instead of when the
            // buffer fills.
            writer.flush();
        } catch (Exception e) {
            // Any failure, including a writeLine call before open while the writer is still null,
            // is logged as a warning instead of thrown.
            Platform.get().warn(
                    "append log failed: " + e.getMessage());
        }
    }

    @Override
    public boolean close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // State is cleared even when closing the writer threw, and the method returns true in
        // every case.
        writer = null;
        fileName = null;
        file = null;
        return true;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public boolean isOpen() {
        // A file removed from disk after opening also makes this false.
        return writer != null && file.exists();
    }

    @Override
    public boolean open(File file) {

        this.fileName = file.getName();
        this.file = file;

        // Captured before creation so onFileCreated fires only for a file this call made, not one
        // being appended to.
        boolean mustCreateFile = !this.file.exists();
        if (mustCreateFile) {
            try {

                File dir = this.file.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                this.file.createNewFile();

            } catch (Exception e) {
                e.printStackTrace();
                // Clearing through close means a failed open leaves no half-set name or file
                // behind.
                close();
                return false;
            }
        }

        try {
            // The true flag appends, so reopening an existing file keeps its earlier lines.
            writer = new BufferedWriter(new FileWriter(this.file, true));
            if (mustCreateFile) {
                this.onFileCreated(this.file);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            close();
            return false;
        }
    }

    /**
     * Hook run once after open has created a new file and its writer is ready; the default does
     * nothing.
     */
    public void onFileCreated(File file) {
        // Override if needed.
    }
}
