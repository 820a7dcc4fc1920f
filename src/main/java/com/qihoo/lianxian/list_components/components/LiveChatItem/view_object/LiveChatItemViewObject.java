/*
 * A chat message row that takes all of its binding from ViewObjectBase and only picks its layout;
 * LiveMyChatItemViewObject differs from it in layout alone.
 */
package com.qihoo.lianxian.list_components.components.LiveChatItem.view_object;

import android.content.Context;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.listener.OnActionListener;

public class LiveChatItemViewObject extends ViewObjectBase {

	public LiveChatItemViewObject(Context activity, Object dataObject, OnActionListener onActionListener) {
		super(activity, dataObject, onActionListener);
	}

	@Override
	public int getLayoutId() {
		return R.layout.bn;
	}
}
