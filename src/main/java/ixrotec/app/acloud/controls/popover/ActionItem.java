package ixrotec.app.acloud.controls.popover;

/**
 * One entry of a QuickAction popover: its id and title.
 */
public class ActionItem {

	private int actionId;
	private String title;

	/**
	 * The id is handed back to the listener when the item is tapped, and the title is the text
	 * shown.
	 */
	public ActionItem(int actionId, String title) {
		this.actionId = actionId;
		this.title = title;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}
}
