/*
 * Robolectric tests that start WaterLevel and check the finished text, sending all HTTP through a
 * local proxy port so each feed comes from a test resource or fails.
 */
package vadim.potomac;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WaterLevelTest
{
	private String screen(int proxyPort)
	{
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + proxyPort);
		// Running AsyncTasks inline makes every download finish before setupActivity returns, so
		// the text can be read at once.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		WaterLevel activity = Robolectric.setupActivity(WaterLevel.class);
		assertEquals(false, activity.m_progress.isShowing());
		return activity.m_text.getText().toString();
	}

	@Test
	public void showsLevelForecastAndWeather() throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
		server.createContext("/", exchange ->
		{
			// Through a proxy the Host header names the feed's site, and the test resource with
			// that name is served back.
			byte[] feed = getClass().getResourceAsStream("/" + exchange.getRequestHeaders().getFirst("Host")).readAllBytes();
			exchange.sendResponseHeaders(200, feed.length);
			exchange.getResponseBody().write(feed);
			exchange.close();
		});
		server.start();
		String screen = screen(server.getAddress().getPort());
		server.stop(0);
		// The expected order is level, current weather, level forecast, then forecast days.
		assertEquals("Level: 4.12 ft at 2026-12-16 13:45\nNow: Partly Cloudy, 52\u00b0F, humidity 71%, wind 8 kt\nLevel forecast:\n"
				+ "2026-12-17T12:00:00-00:00: 4.30 ft\nWed: Rain, 41-55\u00b0F\nThu: Sunny, 35-47\u00b0F\n", screen);
	}

	@Test
	public void showsNotAvailableWhenNoFeedAnswers()
	{
		// Port 1 is taken to have no listener, so each download fails and only the not-available
		// lines appear, with no weather.
		assertEquals("Level: not available\nLevel forecast:\nnot available\n", screen(1));
	}
}
