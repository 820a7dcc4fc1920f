/*
 * Builds a reply bar from layout_common_reply with a text box, an optional picture preview, photo
 * and camera buttons, a location label and a send button. The replyType attribute picks comment
 * mode (value 1: 500-character limit, no delete icon or tool row) or chat mode (100 characters).
 * Taps go through onClick to a ChatListener and/or a CommentListener. The location on/off flag
 * lives in a TrayPreferences store, so it carries across instances. setSending swaps the input for
 * a progress hint and disables the whole view tree until it is called again with false.
 */
package common.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.common.R;

import common.utils.location.LocationManager;

import net.grandcentrix.tray.TrayPreferences;

/**
 * 聊天、评论输入回复框
 */
public class CommonReplyLayout extends LinearLayout implements
		View.OnClickListener {
	private Context context;

	public CommonReplyLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// replyType must be read here, before initView, because initView sizes the length filter
		// and hides the tools from it. The field initializer has already run by this point, so 0
		// is the default when the attribute is absent.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonReply);
		replyType = ta.getInt(R.styleable.CommonReply_replyType, replyType);
		ta.recycle();
		initView(context);
	}

	public CommonReplyLayout(Context context) {
		this(context, null);
	}

	public CommonReplyLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MentionEditText editText;
	ImageView picView, deleteView, photoView, cameraView, closeView;
	RelativeLayout picLayout;
	TextView sendView, locationView;
	LinearLayout closeLayout;

	/**
	 * Saves the context for the later TrayPreferences calls, looks up the child views and then
	 * wires the listeners. The lookups must follow inflate, because findViewById returns null for
	 * views that are not yet in the tree.
	 */
	private void initView(Context context) {
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.layout_common_reply, this);
		editText = (MentionEditText) findViewById(R.id.et_reply);
		picView = (ImageView) findViewById(R.id.iv_pic);
		deleteView = (ImageView) findViewById(R.id.iv_del);
		picLayout = (RelativeLayout) findViewById(R.id.pic_layout);
		sendView = (TextView) findViewById(R.id.tv_send);
		photoView = (ImageView) findViewById(R.id.iv_photo);
		cameraView = (ImageView) findViewById(R.id.iv_camera);
		locationView = (TextView) findViewById(R.id.tv_location);
		closeView = (ImageView) findViewById(R.id.iv_close);
		closeLayout = (LinearLayout) findViewById(R.id.layout_close);

		sendingHint = findViewById(R.id.sending_hint);

		LinearLayout llTools = (LinearLayout) findViewById(R.id.ll_tools);

		// Example: replyType 1 gives a 500-character LengthFilter and hides the delete icon and
		// the tools row. Any other value keeps 100 characters and shows both.
		int maxLength = 100;
		// replyType 1 is the comment mode
		boolean isCommentType = replyType == 1;
		if (isCommentType) {
			maxLength = 500;
		}
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		deleteView.setVisibility(isCommentType ? View.GONE : View.VISIBLE);
		llTools.setVisibility(isCommentType ? View.GONE : View.VISIBLE);

		// Fills the location label from the last known location as soon as the bar is built.
		refreshLocation();
		photoView.setOnClickListener(this);
		cameraView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		sendView.setOnClickListener(this);
		closeLayout.setOnClickListener(this);

		locationView.setOnClickListener(this);

		// The send label uses color c10 while the box holds any character and color5 when it is
		// empty. The colour is only a cue, since onClick still sends empty text.
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					sendView.setTextColor(getResources().getColor(
							R.color.c10));
				} else {
					sendView.setTextColor(getResources().getColor(
							R.color.color5));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Chat mode by default; the three-argument constructor overwrites it from the replyType XML
	 * attribute.
	 */
	private int replyType = 0;

	/**
	 * Progress view shown in place of the input while setSending(true) is in effect.
	 */
	View sendingHint;
	
	/**
	 * Visibility and enabled state change together, so a true call has to be paired with a false
	 * one to give the input back. Passing false shows picLayout whether or not setImage was ever
	 * called.
	 */
	public void setSending(boolean isSending) {
		if (isSending) {
			editText.setVisibility(View.GONE);
			picLayout.setVisibility(View.GONE);
			sendingHint.setVisibility(View.VISIBLE);
		} else {
			editText.setVisibility(View.VISIBLE);
			picLayout.setVisibility(View.VISIBLE);
			sendingHint.setVisibility(View.GONE);
		}
		setEnabledRecursive(this, !isSending);
	}

	/**
	 * Recurses into children before handling the view itself, so the root layout is disabled as
	 * well. setEnabled is only called when the state actually differs.
	 */
	private void setEnabledRecursive(View view, boolean enable) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				setEnabledRecursive(((ViewGroup) view).getChildAt(i), enable);
			}
		}
		if (enable && !view.isEnabled()) {
			view.setEnabled(true);
		} else if (!enable && view.isEnabled()) {
			view.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by id. On send, chatListener and commentListener are both notified, so
		// an object registered through both setters receives onSend twice. The text passed on is
		// trimmed and may be empty.
		int id = v.getId();
		if (id == R.id.iv_del) {
			removePic();
		} else if (id == R.id.tv_send) {
			if (chatListener != null)
				chatListener.onSend(editText.getText().toString().trim());
			if (commentListener != null)
				commentListener.onSend(editText.getText().toString().trim());
		} else if (id == R.id.iv_photo) {
			if (chatListener != null)
				chatListener.onPicture();
		} else if (id == R.id.iv_camera) {
			if (chatListener != null)
				chatListener.onCamera();
		} else if (id == R.id.tv_location) {
			// enableLocation must run first, because refreshLocation reads the flag it writes and
			// shows nothing while that flag is false.
			enableLocation();
			refreshLocation();
			if (chatListener != null)
				chatListener.onShowLoc(true);
		} else if (id == R.id.layout_close) {
			// Clears the label here because refreshLocation only hides the close icon and would
			// leave the old text showing.
			disableLocation();
			locationView.setText("");
			closeView.setVisibility(View.GONE);
			if (chatListener != null)
				chatListener.onShowLoc(false);
		}
	}

	/**
	 * These writers and getLocationState open the same store name, version and key, so all of them
	 * must change together. A failed write is printed and otherwise ignored.
	 */
	private void disableLocation() {
		TrayPreferences pref = new TrayPreferences(context,
				"pref_location_state", 1);
		try {
			pref.put("location_state", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void enableLocation() {
		TrayPreferences pref = new TrayPreferences(context,
				"pref_location_state", 1);
		try {
			pref.put("location_state", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when nothing has been stored yet, so the location shows by default.
	 */
	public boolean getLocationState() {
		TrayPreferences pref = new TrayPreferences(context,
				"pref_location_state", 1);
		return pref.getBoolean("location_state", true);
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}

	public String getContent() {
		return editText.getText().toString().trim();
	}

	public void clearContent() {
		editText.setText("");
	}
	
	/**
	 * Moves the caret to the end of the new text. str must be non-null because its length is read.
	 */
	public void setText(String str){
		editText.setText(str);
		editText.setSelection(str.length());
	}

	/**
	 * Shows the preview, its delete icon and the container. Only removePic hides them again, and
	 * the delete icon triggers it.
	 */
	public void setImage(Bitmap photo) {
		picView.setImageBitmap(photo);
		picView.setVisibility(View.VISIBLE);
		deleteView.setVisibility(View.VISIBLE);
		picLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the preview views and notifies chatListener through onDelPic. The bitmap stays set on
	 * picView.
	 */
	public void removePic() {
		deleteView.setVisibility(View.GONE);
		picView.setVisibility(View.GONE);
		picLayout.setVisibility(View.GONE);
		if (chatListener != null)
			chatListener.onDelPic();
	}

	/**
	 * The label shows the trimmed province of LocationManager's last location, and the close icon
	 * appears only when that text is non-empty. Example: with the flag true and province " Hubei
	 * ", the label reads "Hubei" and the icon is visible. With no location, or with the flag
	 * false, the icon is hidden but the label keeps its previous text.
	 */
	public void refreshLocation() {
		if (LocationManager.getInstance().getLastLocation() != null
				&& getLocationState()) {
			String cityStr = LocationManager.getInstance().getLastLocation()
					.getProvince().trim();
			locationView.setText(cityStr);
			if (TextUtils.isEmpty(cityStr)) {
				closeView.setVisibility(View.GONE);
			} else {
				closeView.setVisibility(View.VISIBLE);
			}

		} else {
			closeView.setVisibility(View.GONE);
		}
	}

	public void focusInput() {
		editText.requestFocus();
	}

	/**
	 * Extends CommentListener, so a chat listener also supplies onSend. It receives picture,
	 * camera, delete and location events only when registered through setOnChatListener.
	 */
	public interface ChatListener extends CommentListener {
		void onPicture();

		void onCamera();

		void onDelPic();

		void onShowLoc(boolean isOn);
	}

	/**
	 * The only callback used by comment mode, where the photo, camera and location tools are
	 * hidden.
	 */
	public interface CommentListener {
		void onSend(String content);
	}

	private ChatListener chatListener;

	public void setOnChatListener(ChatListener chatListener) {
		this.chatListener = chatListener;
	}

	private CommentListener commentListener;

	public void setOnCommentListener(CommentListener commentListener) {
		this.commentListener = commentListener;
	}
}
