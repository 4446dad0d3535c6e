package file.backup;

import java.io.File;

/**
 * Never backup
 */
public class NeverFileFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		// Always false, so no file is ever selected for backup, whatever its size.
		return false;
	}
}
