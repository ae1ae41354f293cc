/*
 * Shows the Exam Schedule and Performance tiles the permissions allow and opens the screen of the
 * one tapped.
 */
package com.ixrotec.acloudParent;

import android.content.Intent;

/**
 * The Exams menu: the exam schedule and the performance of the chosen child.
 */
public class ExamsActivity extends AcademicActivity {

	@Override
	protected int layoutId() {
		return R.layout.activity_exams;
	}

	@Override
	protected void addTiles() {
		// Tiles appear in the order added here, so a permitted Performance tile sits at position 0
		// when Exam Schedule is withheld.
		if (MainActivity.GetPermission("Exam Schedule"))
			gridArray.add(new Item(R.drawable.exams_1_exam_schedule, "Exam Schedule"));
		if (MainActivity.GetPermission("Performance"))
			gridArray.add(new Item(R.drawable.exams_2_performance, "Performance"));
	}

	@Override
	protected void openTile(int position) {
		String title = gridArray.get(position).ItemTitle;
		if (title.equalsIgnoreCase("Exam Schedule"))
			startActivity(new Intent(this, ExamScheduleActivity.class));
		else if (title.equalsIgnoreCase("Performance"))
			startActivity(new Intent(this, Performance.class));
	}
}
