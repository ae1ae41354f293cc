package ixrotec.app.acloud.controls.popover;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrotec.acloudParent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A popover below its anchor that lists action items; a tap on one tells the listener and closes
 * the popover. The items are laid out one under the other.
 */
public class QuickAction {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	/** Told of the item tapped: its position in the popover and its action id. */
	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private final Context context;
	private final PopupWindow window;
	private final View root;
	private final ViewGroup track;
	private final List<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener listener;

	public QuickAction(Context context, int orientation) {
		this.context = context;
		root = LayoutInflater.from(context).inflate(R.layout.popup_vertical, null);
		track = (ViewGroup) root.findViewById(R.id.tracks);
		// The last argument makes the window focusable, so it takes touches and the Back key.
		window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A non-null background lets touches outside dismiss the window. Transparent keeps the
		// layout's own look.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
		window.setAnimationStyle(R.style.Animations_PopDownMenu_Center);
	}

	public void addActionItem(ActionItem action) {
		// The position is the count before adding, so items are numbered 0, 1, 2 in the order
		// added. The handler keeps that number.
		final int pos = actionItems.size();
		final int actionId = action.getActionId();
		actionItems.add(action);
		// The item is inflated against track for its layout params but not attached; addView below
		// attaches it.
		View item = LayoutInflater.from(context).inflate(R.layout.action_item_vertical, track, false);
		((TextView) item.findViewById(R.id.tv_title)).setText(action.getTitle());
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at tap time, so one set after items were added is still
				// told. With none, the tap only dismisses.
				if (listener != null)
					listener.onItemClick(QuickAction.this, pos, actionId);
				window.dismiss();
			}
		});
		track.addView(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	/** Shows the popover under the anchor, its arrow pointing up at it. */
	public void show(View anchor) {
		// The up arrow is made visible on every show, before the window appears.
		root.findViewById(R.id.arrow_up).setVisibility(View.VISIBLE);
		window.showAsDropDown(anchor);
	}
}
