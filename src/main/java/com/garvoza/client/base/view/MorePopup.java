/*
 * Popup menu that shows the string array's items as rows; each row dismisses the popup, then
 * reports its 1-based position.
 */
package com.garvoza.client.base.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.*;

import com.garvoza.client.R;

/** Items: 1 refresh, 2 cancel (before the trip begins), 3 hotline, 4 emergency, 5 share. */
public class MorePopup extends PopupWindow {
	private OnItemClickListener listener;

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	public MorePopup(Context context, int type, int status) {
		super(new LinearLayout(context), -2, -2, true); // wrap_content
		LinearLayout list = (LinearLayout) getContentView();
		list.setOrientation(LinearLayout.VERTICAL);
		String[] items = context.getResources().getStringArray(R.array.base_more_items);
		for (int i = 1; i <= items.length; i++) {
			final int position = i;
			TextView item = new TextView(context);
			item.setText(items[i - 1]);
			item.setPadding(40, 20, 40, 20);
			item.setOnClickListener(v -> {
				dismiss();
				// setOnItemClickListener must have run before any click, because the listener is
				// called without a null check.
				listener.onItemClick(position);
			});
			// The cancel row is left out once status reaches 4, but positions are not renumbered:
			// at status 4 the second visible row still reports 3.
			if (i != 2 || status < 4) list.addView(item);
		}
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}
}
