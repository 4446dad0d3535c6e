package app.log.file;

import java.io.File;

/**
 * A writer of log lines into one file at a time: open a file, write lines to it, close it.
 */
public abstract class LogWriter {

    public abstract boolean open(File file);

    public abstract boolean isOpen();

    public abstract File getFile();

    public abstract String getFileName();

    public abstract void writeLine(String content);

    public abstract boolean close();
}
