/*
 * Opens a stream on a URL for the caller to read; the http.proxyHost and http.proxyPort system
 * properties decide whether it goes through a proxy.
 */
package vadim.potomac.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HttpUtil
{
	public static InputStream readFromURL(String url) throws IOException
	{
		return new URL(url).openStream();
	}
}
