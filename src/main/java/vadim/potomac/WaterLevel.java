/*
 * An activity that shows all results as plain text in one TextView and, when created, starts a
 * DownloadWeatherData task with the URL from the weatherUrl string resource.
 */
package vadim.potomac;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import vadim.potomac.weather.DownloadWeatherData;

public class WaterLevel extends Activity
{
	public ProgressDialog m_progress;
	public TextView m_text;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_text = new TextView(this);
		setContentView(m_text);
		new DownloadWeatherData(this).execute(getString(R.string.weatherUrl));
	}
}
