/*
 * Downloads an XML river-level forecast in the background, turns each forecast point into a text
 * line, and on the UI thread appends those lines and then the weather forecast days to the
 * activity's m_text.
 */
package vadim.potomac;

import android.os.AsyncTask;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import vadim.potomac.model.ForecastWeather;
import vadim.potomac.model.WeatherInfo;
import vadim.potomac.util.HttpUtil;

public class DownloadForecastData extends AsyncTask<String, Void, String>
{
	private WaterLevel parent;
	private WeatherInfo weatherInfo;

	public DownloadForecastData(WaterLevel parent, WeatherInfo weatherInfo)
	{
		this.parent = parent;
		this.weatherInfo = weatherInfo;
	}

	@Override
	protected String doInBackground(String... params)
	{
		String text = "Level forecast:\n";
		try
		{
			XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
			xpp.setInput(HttpUtil.readFromURL(params[0]), null);
			boolean forecast = false;
			String valid = null;
			while (xpp.next() != XmlPullParser.END_DOCUMENT)
			{
				String name = xpp.getName();
				// getName is null for text and matches start and end tags alike; once any forecast
				// tag is seen, each valid sets the time and each primary adds a line, e.g.
				// 2026-12-17T12:00:00-00:00 then 4.30 gives that time followed by ": 4.30 ft".
				if ("forecast".equals(name))
					forecast = true;
				else if (forecast && "valid".equals(name))
					valid = xpp.nextText();
				else if (forecast && "primary".equals(name))
					text += valid + ": " + xpp.nextText() + " ft\n";
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Lines added before the failure are kept, and this marker follows them.
			text += "not available\n";
		}
		return text;
	}

	@Override
	protected void onPostExecute(String text)
	{
		parent.m_text.append(text);
		if (weatherInfo != null)
			for (ForecastWeather day : weatherInfo.getForecastData())
				parent.m_text.append(day + "\n");
	}
}
