/*
 * THE START COMMAND, not a test (its name does not end in Test, so the build's test run leaves it):
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Duser=asha -Dpassword=asha123]
 * It starts the school server stand-in (SchoolServer, through SchoolAppCase) with the app pointed at
 * it, registers the phone's calendar stand-in, launches the manifest's launcher activity (Login)
 * under Robolectric, prints the screen's visible texts and saves a picture of it as
 * target/start-<Screen>.png. Given a user and a password, it types
 * them, presses Log in and shows the screen the app lands on (and any alert) the same way.
 */
package schoolserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;

import com.ixrotec.acloudParent.R;
import com.ixrotec.acloudParent.SchoolAppCase;

import devicecalendar.CalendarStandIn;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends SchoolAppCase {

	@Test
	public void run() throws Exception {
		Robolectric.setupContentProvider(CalendarStandIn.class, CalendarContract.AUTHORITY);
		Activity screen = show(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		String user = System.getProperty("user");
		if (user != null) {
			((EditText) screen.findViewById(R.id.etUsername)).setText(user);
			((EditText) screen.findViewById(R.id.etPassword)).setText(System.getProperty("password", ""));
			screen.findViewById(R.id.btnLogin).performClick();
			idle();
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null)
				show(next);
			else
				System.out.println("Alert: " + alertMessage());
		}
	}

	/** Starts the screen the intent names, prints its texts and saves its picture. */
	private static Activity show(Intent intent) throws Exception {
		Activity screen = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		View view = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(picture));
		String file = "target/start-" + screen.getClass().getSimpleName() + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(screen.getClass().getSimpleName() + ": " + texts(view) + "\n  picture: " + file);
		return screen;
	}
}
