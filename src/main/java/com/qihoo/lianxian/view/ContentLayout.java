/*
 * Hosts the main tab area. It inflates its layout, builds a TabFragmentManager on the activity's
 * support FragmentManager, registers four tabs and selects NEWS. The NEWS and VIDEO tabs share
 * ChannelGroupFragment, and a per-tab callback sets its channel type and top-news flag. The public
 * selection methods forward to the tab manager and add event-bus posts or statistics reports.
 */
package com.qihoo.lianxian.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.channel_group.ChannelGroupFragment;
import com.qihoo.lianxian.channel_group.TabFragmentManager;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.message.MessageEvents;
import com.qihoo.lianxian.fragment.live.LiveFragment;
import com.qihoo.lianxian.fragment.user.MyMessageFragment;
import com.qihoo.lianxian.fragment.user.UserFragment;
import com.qihoo.sdk.report.QHStatAgent;

public class ContentLayout extends RelativeLayout {

	TabFragmentManager tabManager;

	public ContentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTabs();
	}

	protected void initTabs() {
		LayoutInflater.from(getContext()).inflate(R.layout.ce, this);
		// Fragment transactions need the support FragmentManager, so construction fails with a
		// RuntimeException in any other context.
		if(!(getContext() instanceof FragmentActivity)){
			throw new RuntimeException("Activity should be FragmentActivity");
		}
		FragmentManager fm = ((FragmentActivity)getContext()).getSupportFragmentManager();
		tabManager = new TabFragmentManager(fm);
		addTabs();
		//select by default
		selectTab("NEWS");
	}

	// falls back to the news tab when no tab is showing yet
	public void resumeCurrentTab() {
		if (tabManager != null) {
			if (tabManager.getCurrentFragment() == null) {
				selectTab("NEWS");
			} else {
				tabManager.getCurrentFragment().setUserVisibleHint(true);
			}
		}
	}

	private void addTabs(){
		if(tabManager != null){
			// Every tab uses the same container id, so selecting a tab swaps the fragment shown
			// there. LIVE and USER pass no setup callback.
			tabManager.addTab("NEWS",
					ChannelGroupFragment.class, R.id.hf,
					ContentLayout::showChannelFragment);
			tabManager.addTab("LIVE",
					LiveFragment.class, R.id.hf, null);
			tabManager.addTab("VIDEO",
					ChannelGroupFragment.class, R.id.hf,
					ContentLayout::hideChannelFragment);
			tabManager.addTab("USER",
					UserFragment.class, R.id.hf, null);
		}
	}

	/**
	 * Configures the NEWS instance with channel type "3" and top news shown.
	 */
	static void showChannelFragment(Fragment channelFragment) {
		((ChannelGroupFragment) channelFragment).setChannelType("3");
		((ChannelGroupFragment) channelFragment).setShowTopNews(true);
	}

	/**
	 * Configures the VIDEO instance with channel type "7" and top news hidden.
	 */
	static void hideChannelFragment(Fragment channelFragment) {
		((ChannelGroupFragment) channelFragment).setChannelType("7");
		((ChannelGroupFragment) channelFragment).setShowTopNews(false);
	}

	public void selectTab(String tab) {
		if (tabManager != null) {
			// A HideViewEvent is posted after every selection made through this method, including
			// the default NEWS selection.
			tabManager.selectTab(tab, false);
			//hide view
			QEventBus.getEventBus().post(new LiveFragment.HideViewEvent());
		}
	}

	/**
	 * Unlike selectTab and onUserTabSelected, this path posts no HideViewEvent.
	 */
	public void onLiveTabSelected() {
		if (tabManager != null) {
			QHStatAgent.onEvent(getContext(), "live_tab_pv");
			tabManager.selectTab("LIVE", false);
		}
	}

	public void onUserTabSelected() {
		if (tabManager != null) {
			tabManager.selectTab("USER", false);
			QHStatAgent.onEvent(getContext(), "user_tab_pv");
			QEventBus.getEventBus().post(new LiveFragment.HideViewEvent());
			// The check result arrives asynchronously through postEventIfTrue.
			MyMessageFragment.checkNewMessage(ContentLayout::postEventIfTrue);
		}
	}

	static void postEventIfTrue(Boolean b) {
		// A NewMessageEvent is posted only when the check reports true.
		if (b) {
			QEventBus.getEventBus().post(new MessageEvents.NewMessageEvent());
		}
	}

	public boolean isLiveTabPlaying() {
		// Returns false when there is no tab manager, no current fragment, or the current fragment
		// is not a LiveFragment.
		return getCurrentFragment() instanceof LiveFragment && ((LiveFragment) getCurrentFragment()).isPlaying();
	}

	public Fragment getCurrentFragment(){
		return tabManager == null ? null : tabManager.getCurrentFragment();
	}
}
