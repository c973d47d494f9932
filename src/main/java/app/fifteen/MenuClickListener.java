/*
 * Routes menu button clicks to the matching F15MainActivity handler by view id; clicks from any
 * other view do nothing.
 */
package app.fifteen;

import android.view.View;

import elmelio.corners.mini.R;
import elmelio.corners.mini.fifteen.F15MainActivity;

public class MenuClickListener implements View.OnClickListener {

	public final F15MainActivity activity;

	public MenuClickListener(F15MainActivity activity) {

		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNewGame:
			activity.btnNewGame_Click(v);
			break;
		case R.id.btnSound:
			activity.btnSound_Click(v);
			break;
		case R.id.btnOtherApps:
			activity.btnOtherApps_Click(v);
			break;
		case R.id.btnMenu:
			activity.initMenu();
			break;
		}
	}
}
