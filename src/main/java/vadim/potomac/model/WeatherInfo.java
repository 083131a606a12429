/*
 * Collects the current weather and the forecast days that the download tasks print.
 */
package vadim.potomac.model;

import java.util.ArrayList;
import java.util.List;

public class WeatherInfo
{
	private CurrentWeather currentData;
	/**
	 * Starts empty, so no days means no forecast lines; the getter hands back this list itself, in
	 * insertion order.
	 */
	private List<ForecastWeather> forecastData = new ArrayList<>();

	public CurrentWeather getCurrentData()
	{
		return currentData;
	}

	public void setCurrentData(CurrentWeather currentData)
	{
		this.currentData = currentData;
	}

	public List<ForecastWeather> getForecastData()
	{
		return forecastData;
	}

	public void addForecastData(ForecastWeather forecastData)
	{
		this.forecastData.add(forecastData);
	}
}
