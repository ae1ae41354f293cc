/*
 * Robolectric tests of the notice board, the food menu, the documents menu and its two document
 * lists. They include downloading a document to /sdcard/aCloud/, converting a CMYK image to RGB,
 * and opening the file through a chooser by MIME type. Each test signs in, starts a screen and
 * idles so loads finish. It then compares list texts joined with "|", or the intent handed to the
 * chooser. The last test checks that each list screen gives an empty list and the "No data found."
 * toast for a school without records.
 */
package com.ixrotec.acloudParent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.awt.color.ColorSpace;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NoticeFoodDocumentsTest extends SchoolAppCase {

	@Test
	public void noticeBoardListsTheSchoolsNoticesForParents() throws Exception {
		signIn("asha", "asha123", "5001");
		NoticeBoardActivity screen = start(NoticeBoardActivity.class);
		// Each notice shows as serial number, title and body.
		assertEquals("1|Sports Day|Annual sports day on 14-Nov-2026; parents are welcome.|2|Parent Teacher Meeting|Meeting on 21-Nov-2026 at 10 am.",
				texts(screen.findViewById(R.id.listView1)));
	}

	@Test
	public void foodMenuOfTheChosenDateHasAHeaderPerMeal() throws Exception {
		signIn("asha", "asha123", "5001");
		FoodActivity screen = start(FoodActivity.class);
		// Tapping the date opens a picker. The chosen date is shown as dd-MMM-yyyy and the menu
		// reloads for it.
		screen.findViewById(R.id.tvFoodDate).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2026, Calendar.NOVEMBER, 18);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("18-Nov-2026", ((TextView) screen.findViewById(R.id.tvFoodDate)).getText().toString());
		// The screen asks for category 1 (Day Scholar); the boarders' snacks and dinner stay out.
		assertEquals("Breakfast|Upma|Lunch|Rajma|Rice", texts(screen.findViewById(R.id.listView1)));
	}

	@Test
	public void documentsTileOpensTheDocumentsMenuWithBothKinds() throws Exception {
		signIn("asha", "asha123", "5001");
		MainActivity main = start(MainActivity.class);
		GridView home = main.findViewById(R.id.gridView1);
		// The Documents tile is located by its label, since which tiles appear depends on the
		// school.
		int documents = Arrays.asList(texts(home).split("\\|")).indexOf("Documents");
		home.performItemClick(home.getChildAt(documents), documents, 0);
		assertEquals("DocumentsActivity", nextScreen(main));

		DocumentsActivity menu = start(DocumentsActivity.class);
		GridView tiles = menu.findViewById(R.id.gridView1);
		assertEquals("Academic Documents|Other Documents", texts(tiles));
		// Tile 0 opens the academic documents and tile 1 the other documents.
		tiles.performItemClick(tiles.getChildAt(0), 0, 0);
		assertEquals("DocumentAcademicActivity", nextScreen(menu));
		tiles.performItemClick(tiles.getChildAt(1), 1, 0);
		assertEquals("DocumentOtherActivity", nextScreen(menu));
	}

	@Test
	public void academicDocumentIsDownloadedConvertedToRgbAndOpened() throws Exception {
		signIn("asha", "asha123", "5001");
		DocumentAcademicActivity screen = start(DocumentAcademicActivity.class);
		((Spinner) screen.findViewById(R.id.spinnerSubject)).setSelection(1);
		idle();
		File file = openFirstDocument(screen, "1|Sports day poster|09-Nov-2026", "sports-day-cmyk.jpg", "image/*");
		// The saved copy of the CMYK poster must read back as RGB.
		try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
			ImageReader reader = ImageIO.getImageReaders(in).next();
			reader.setInput(in);
			assertEquals(ColorSpace.TYPE_RGB, reader.getRawImageType(0).getColorModel().getColorSpace().getType());
		}
	}

	@Test
	public void otherDocumentIsDownloadedAndOpened() throws Exception {
		signIn("asha", "asha123", "5001");
		DocumentOtherActivity screen = start(DocumentOtherActivity.class);
		File file = openFirstDocument(screen, "1|Fee circular|01-Oct-2026", "fee-circular.pdf", "application/pdf");
		// The saved PDF must equal the server's Base64-decoded bytes exactly.
		assertArrayEquals(Base64.getDecoder().decode(server.first("files", "FileStorageID", "9003").getString("FileBytes")),
				Files.readAllBytes(file.toPath()));
		// Changing the stored name and type to .doc makes the same row open as application/msword,
		// so the MIME type follows the file type.
		server.first("files", "FileStorageID", "9003").put("FileName", "fee-circular.doc").put("FileType", ".doc");
		openFirstDocument(screen, "1|Fee circular|01-Oct-2026", "fee-circular.doc", "application/msword");
	}

	@Test
	public void everyListShowsNoDataForASchoolWithoutRecords() throws Exception {
		signIn("asha", "asha123", "5002");
		for (Class<? extends Activity> screen : Arrays.asList(NoticeBoardActivity.class, FoodActivity.class,
				DocumentAcademicActivity.class, DocumentOtherActivity.class)) {
			// Reset so that a toast left from the previous screen cannot satisfy the check.
			ShadowToast.reset();
			ListView list = start(screen).findViewById(R.id.listView1);
			assertEquals(screen.getSimpleName(), "No data found.", ShadowToast.getTextOfLatestToast());
			assertEquals(0, list.getCount());
		}
	}

	/**
	 * Taps the only document the list shows and checks that the screen wrote it and handed it to a
	 * viewer of this type, through a chooser; returns the written file.
	 */
	private static File openFirstDocument(Activity screen, String row, String fileName, String type) {
		ListView list = screen.findViewById(R.id.listView1);
		assertEquals(row, texts(list));
		list.performItemClick(list.getChildAt(0), 0, 0);
		idle();
		// Where the screen writes the file, compared with the data URI of the view intent.
		File file = new File("/sdcard/aCloud/" + fileName);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(file), view.getData());
		assertEquals(type, view.getType());
		return file;
	}
}
