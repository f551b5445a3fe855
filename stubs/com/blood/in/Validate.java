// Stand-in for the outside validation library com.blood.in: it is not rebuilt and can check nothing,
// so it always refuses: the activity it is handed is finished.
package com.blood.in;

import android.app.Activity;

public class Validate {
	public Validate(Activity activity) {
		activity.finish();
	}
}
