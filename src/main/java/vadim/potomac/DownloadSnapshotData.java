/*
 * Downloads a tab-separated gauge snapshot in the background, then on the UI thread appends the
 * level line, the current weather if known, and dismisses the progress dialog.
 */
package vadim.potomac;

import android.os.AsyncTask;

import java.util.Scanner;

import vadim.potomac.model.WeatherInfo;
import vadim.potomac.util.HttpUtil;

public class DownloadSnapshotData extends AsyncTask<String, Void, String>
{
	private WaterLevel parent;
	private WeatherInfo weatherInfo;

	public DownloadSnapshotData(WaterLevel parent, WeatherInfo weatherInfo)
	{
		this.parent = parent;
		this.weatherInfo = weatherInfo;
	}

	@Override
	protected String doInBackground(String... params)
	{
		String level = "not available";
		try
		{
			Scanner scanner = new Scanner(HttpUtil.readFromURL(params[0]));
			String[] fields = null;
			while (scanner.hasNextLine())
			{
				String line = scanner.nextLine();
				// A later USGS line replaces an earlier one, so the last one wins.
				if (line.startsWith("USGS"))
					fields = line.split("\t");
			}
			// With no USGS line fields is still null, so this throws and level stays not
			// available; fields 4 and 2 give e.g. 4.12 ft at 2026-12-16 13:45.
			level = fields[4] + " ft at " + fields[2];
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return "Level: " + level + "\n";
	}

	@Override
	protected void onPostExecute(String text)
	{
		parent.m_text.append(text);
		if (weatherInfo != null && weatherInfo.getCurrentData() != null)
			parent.m_text.append(weatherInfo.getCurrentData() + "\n");
		parent.m_progress.dismiss();
	}
}
