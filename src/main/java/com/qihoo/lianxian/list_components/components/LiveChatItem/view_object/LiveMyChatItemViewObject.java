/*
 * A chat message row that shares every bind step with ViewObjectBase and LiveChatItemViewObject
 * and differs only in the layout id it returns.
 */
package com.qihoo.lianxian.list_components.components.LiveChatItem.view_object;

import android.content.Context;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.listener.OnActionListener;

public class LiveMyChatItemViewObject extends ViewObjectBase {

	public LiveMyChatItemViewObject(Context activity, Object dataObject, OnActionListener onActionListener) {
		super(activity, dataObject, onActionListener);
	}

	@Override
	public int getLayoutId() {
		return R.layout.bp;
	}
}
