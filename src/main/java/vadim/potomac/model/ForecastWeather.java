/*
 * Holds one forecast day as strings set one at a time and formats it as a display line.
 */
package vadim.potomac.model;

public class ForecastWeather
{
	private String dayOfWeek, low, high, icon, condition;

	public void setDayOfWeek(String dayOfWeek)
	{
		this.dayOfWeek = dayOfWeek;
	}

	public void setLow(String low)
	{
		this.low = low;
	}

	public void setHigh(String high)
	{
		this.high = high;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public void setCondition(String condition)
	{
		this.condition = condition;
	}

	@Override
	public String toString()
	{
		// E.g. Wed, Rain, 41 and 55 give Wed: Rain, 41-55°F.
		return dayOfWeek + ": " + condition + ", " + low + "-" + high + "\u00b0F";
	}
}
