/*
 * Offers the Academic and Other Documents tiles the permissions allow, each opening its own
 * document screen.
 */
package com.ixrotec.acloudParent;

import android.content.Intent;

/**
 * The Documents menu: academic documents by subject, and other documents by type.
 */
public class DocumentsActivity extends AcademicActivity {

	@Override
	protected int layoutId() {
		return R.layout.activity_documents;
	}

	@Override
	protected void addTiles() {
		// Each tile is added only if permitted, so a user with neither permission gets an empty
		// grid.
		if (MainActivity.GetPermission("Academic Documents"))
			gridArray.add(new Item(R.drawable.documents_1_academic_doc, "Academic Documents"));
		if (MainActivity.GetPermission("Other Documents"))
			gridArray.add(new Item(R.drawable.documents_2_others, "Other Documents"));
	}

	@Override
	protected void openTile(int position) {
		String title = gridArray.get(position).ItemTitle;
		// Matched by title, not position, because Other Documents sits at position 0 when Academic
		// Documents is withheld.
		if (title.equalsIgnoreCase("Academic Documents"))
			startActivity(new Intent(this, DocumentAcademicActivity.class));
		else if (title.equalsIgnoreCase("Other Documents"))
			startActivity(new Intent(this, DocumentOtherActivity.class));
	}
}
