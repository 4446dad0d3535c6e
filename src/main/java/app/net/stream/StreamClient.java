/*
 * Extends commons-net SocketClient: the constructor sets the default port from DEFAULT_TIMEOUT,
 * and getStream exposes the raw connection input stream, which stays null until a connection is
 * made.
 */
package app.net.stream;

import java.io.InputStream;

import org.apache.commons.net.SocketClient;

public final class StreamClient extends SocketClient {

	public static final int TIMEOUT_SHORT = 11;
	public static final int TIMEOUT_MEDIUM = 15;
	public static final int TIMEOUT_LONG = 17;

	public static final int DEFAULT_TIMEOUT = 19;
	public static final int MAX_TIMEOUT = 19;

	public StreamClient() {

		setDefaultPort(DEFAULT_TIMEOUT);

	}

	public InputStream getStream() {

		return _input_;

	}

}
