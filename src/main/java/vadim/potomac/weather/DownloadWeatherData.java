/*
 * Fetches a weather XML feed on a background thread, showing a progress dialog on the parent
 * activity meanwhile, and builds a WeatherInfo from it. The parser loop opens a CurrentWeather or
 * ForecastWeather when a "data" tag's first attribute names its section, fills it from later start
 * tags, and stores it into the WeatherInfo at the closing "parameters" tag. When done, the result,
 * null on any error, is handed to the snapshot and level-forecast downloads.
 */
package vadim.potomac.weather;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import vadim.potomac.DownloadForecastData;
import vadim.potomac.DownloadSnapshotData;
import vadim.potomac.R;
import vadim.potomac.WaterLevel;
import vadim.potomac.model.CurrentWeather;
import vadim.potomac.model.ForecastWeather;
import vadim.potomac.model.WeatherInfo;
import vadim.potomac.util.HttpUtil;

public class DownloadWeatherData extends AsyncTask<String, Void, WeatherInfo>
{
	private WaterLevel parent;
	
	public DownloadWeatherData(WaterLevel parent)
	{
		this.parent = parent;
	}
	
	@Override
	protected void onPreExecute()
	{
		// The dialog is kept in the parent's m_progress field, not in this task, so code holding
		// the parent can reach it; true makes it indeterminate.
		parent.m_progress = ProgressDialog.show(parent, "",
				"Loading current conditions... ", true);
	}
	
	@Override
	protected WeatherInfo doInBackground(String... params)
	{
		try
		{
			// Running the task with no argument throws here, which the catch below turns into a
			// null result.
			String weatherUrl = params[0];
			InputStream is = HttpUtil.readFromURL(weatherUrl);

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			// A null encoding lets the parser work out the encoding itself.
			xpp.setInput(is, null);

			int eventType = xpp.getEventType();
			WeatherInfo weatherInfo = new WeatherInfo();
			CurrentWeather currentData = null;
			ForecastWeather forecastData = null;
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				if (eventType == XmlPullParser.START_TAG)
				{
					// The count check stops getAttributeValue(0) from being called on a data tag
					// with no attributes.
					if (xpp.getName().equals("data") && xpp.getAttributeCount() != 0)
					{
						if (xpp.getAttributeValue(0).equals("current observations"))
							currentData = new CurrentWeather();
						else if (xpp.getAttributeValue(0).equals("forecast"))
							forecastData = new ForecastWeather();
					}
					// Each start tag, including the data tag just handled, is checked against both
					// collectors.
					if (currentData != null)
					{
						String nextElement = xpp.getName();
						// retrieveElementValue moves the parser past the nested value text, so the
						// loop resumes after it.
						if (nextElement.equals("temperature") 
								&& xpp.getAttributeCount() > 0 
								&& xpp.getAttributeValue(0).equals("apparent"))
							currentData.setTemp(retrieveElementValue(xpp));
						else if (nextElement.equals("humidity"))
							currentData.setHumidity(retrieveElementValue(xpp));
						else if (nextElement.equals("weather-conditions") 
								&& xpp.getAttributeCount() > 0 
								&& xpp.getAttributeName(0).equals("weather-summary"))
						{
							currentData.setCondition(xpp.getAttributeValue(0));
						}
						else if (nextElement.equals("icon-link"))
						{
							// nextText reads the tag's text and leaves the parser on its end tag.
							currentData.setIcon(xpp.nextText());
						}
						else if (nextElement.equals("wind-speed")
								&& xpp.getAttributeCount() > 0
								&& xpp.getAttributeValue(0).equals("sustained"))
						{
							currentData.setWind(retrieveElementValue(xpp));
						}
					}
					if (forecastData != null)
					{
						String nextElement = xpp.getName();
						// Forecast values come from each tag's first attribute, not its text.
						if (nextElement.equals("day_of_week"))
							forecastData.setDayOfWeek(xpp.getAttributeValue(0));
						else if (nextElement.equals("low"))
							forecastData.setLow(xpp.getAttributeValue(0));
						else if (nextElement.equals("high"))
							forecastData.setHigh(xpp.getAttributeValue(0));
						else if (nextElement.equals("icon"))
							forecastData.setIcon(xpp.getAttributeValue(0));
						else if (nextElement.equals("condition"))
							forecastData.setCondition(xpp.getAttributeValue(0));
					}
						
				}
				else if (eventType == XmlPullParser.END_TAG)
				{
					// A closing parameters tag ends a section, and clearing the collector keeps a
					// finished object from taking later tags.
					if (xpp.getName().equals("parameters"))
					{
						if (currentData != null)
						{
							weatherInfo.setCurrentData(currentData);
							currentData = null;
						}
						if (forecastData != null)
						{
							weatherInfo.addForecastData(forecastData);
							forecastData = null;
						}
					}
				}
				eventType = xpp.next();
			}
			return weatherInfo;
		}
		catch (Exception ex)
		{
			// Network and parse failures both end here.
			ex.printStackTrace();
		}
		// null indicates error while parsing
		return null;
	}
	
	// Skips ahead to the next <value> element and returns its text
	private String retrieveElementValue(XmlPullParser xpp) throws XmlPullParserException, IOException
	{
		while (xpp.next() != XmlPullParser.START_TAG || !xpp.getName().equals("value"));
		// The empty-bodied loop above stops on the value start tag; one more next() moves to its
		// text event.
		xpp.next();
		return xpp.getText();
	}
	
	@Override
	protected void onPostExecute(WeatherInfo weatherInfo)
	{
		try
		{
			// Both downloads share this WeatherInfo, and any exception while starting them is only
			// logged.
			new DownloadSnapshotData(parent, weatherInfo).execute(parent.getString(R.string.usgsUrl));
			new DownloadForecastData(parent, weatherInfo).execute(parent.getString(R.string.levelForecastUrl));
		} catch (Exception ex)
		{
			Log.e("", ex.getMessage());
		}
	}
}
