/*
 * Holds current weather readings as strings set one at a time and formats them as one line.
 */
package vadim.potomac.model;

public class CurrentWeather
{
	private String temp, humidity, condition, icon, wind;

	public void setTemp(String temp)
	{
		this.temp = temp;
	}

	public void setHumidity(String humidity)
	{
		this.humidity = humidity;
	}

	public void setCondition(String condition)
	{
		this.condition = condition;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public void setWind(String wind)
	{
		this.wind = wind;
	}

	@Override
	public String toString()
	{
		// E.g. Partly Cloudy, 52, 71 and 8 give Now: Partly Cloudy, 52°F, humidity 71%, wind 8 kt;
		// an unset field prints as null.
		return "Now: " + condition + ", " + temp + "\u00b0F, humidity " + humidity + "%, wind " + wind + " kt";
	}
}
