/*
 * Reply bar inflated from a layout resource, holding a text input, an optional image preview and a
 * location row. Clicks on its buttons are forwarded to a ReplyListener, and every call checks that
 * a listener is set. Whether the city is shown is stored as a flag under key location_state in a
 * b_2 store named pref_location_state. refreshLocation combines that flag with the LocationManager
 * singleton's current location. setLoading hides the input and image, shows a loading view and
 * switches the enabled state of the whole subtree.
 */
package com.qihoo.lianxian.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.manager.LocationManager;

import net.grandcentrix.tray.b_2;

public class ChatReplyLayout extends LinearLayout implements View.OnClickListener {

    RelativeLayout imageContainer;

    LinearLayout replyContainer;

    TextView sendButton;

    ImageView imagePreview;

    RelativeLayout locationRow;

    ImageView imageButton;

    ImageView locationButton;

    TextView locationText;

    ImageView locationIcon;

    ImageView imageDeleteButton;

    EditText inputEditText;

    LinearLayout clearLocationButton;

    View loadingView;
    RelativeLayout locationContainer;
    private Context context;
    private ReplyListener listener;

    public ChatReplyLayout(Context context) {
        super(context);
        initView(context);
    }

    public ChatReplyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatReplyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        this.context = context;

        // Inflating with this as root attaches the layout's views directly, so the findViewById
        // calls below can resolve them.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.e9, this);

        inputEditText = (EditText) findViewById(R.id.rw);
        imagePreview = (ImageView) findViewById(R.id.ry);
        imageDeleteButton = (ImageView) findViewById(R.id.ro);
        imageContainer = (RelativeLayout) findViewById(R.id.rx);
        locationContainer = (RelativeLayout) findViewById(R.id.ru);
        sendButton = (TextView) findViewById(R.id.s0);
        locationRow = (RelativeLayout) findViewById(R.id.rt);
        imageButton = (ImageView) findViewById(R.id.qz);
        locationButton = (ImageView) findViewById(R.id.gk);
        locationText = (TextView) findViewById(R.id.ls);
        locationIcon = (ImageView) findViewById(R.id.gj);
        clearLocationButton = (LinearLayout) findViewById(R.id.s1);
        replyContainer = (LinearLayout) findViewById(R.id.rv);
        loadingView = findViewById(R.id.rz);

        // Runs before any click, so the location row matches the stored flag as soon as the view
        // is built.
        refreshLocation();

        imageButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        imageDeleteButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        clearLocationButton.setOnClickListener(this);
        locationText.setOnClickListener(this);

        // Only writes the container's new top, bottom and height to the verbose log with tag test.
        View.OnLayoutChangeListener changeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Log.v("test", "top:" + top + ",bottom:" + bottom + ",height:" + (bottom - top));
            }
        };
        locationContainer.addOnLayoutChangeListener(changeListener);
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            inputEditText.setVisibility(View.INVISIBLE);
            imageContainer.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            inputEditText.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
        // Applies to this layout as well as every descendant, so the send and image buttons cannot
        // fire while loading.
        setChildrenEnabled(this, !isLoading);
    }

    /**
     * Children are handled before their parent. setEnabled is called only when the state actually
     * differs, so views already in the wanted state are left untouched.
     */
    private void setChildrenEnabled(View root, boolean enabled) {
        if (root instanceof ViewGroup) {
            ViewGroup root_gp = (ViewGroup) root;
            for (int i = 0; i < root_gp.getChildCount(); i++) {
                setChildrenEnabled(root_gp.getChildAt(i), enabled);
            }
        }

        if (enabled && !root.isEnabled()) {
            root.setEnabled(true);
        } else if (!enabled && root.isEnabled()) {
            root.setEnabled(false);
        }
    }


    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each clickable view is matched by id. The image delete button is handled here and
        // reaches the listener through clearImage.
        switch (v.getId()) {
            case R.id.qz:
                if (listener != null) {
                    listener.onImageClick();
                }
                break;
            case R.id.gk:
                if (listener != null) {
                    listener.onLocationClick();
                }
                break;
            case R.id.ro:
                clearImage();
                break;
            case R.id.s0:
                if (listener != null) {
                    // The text is trimmed and may be empty; the listener decides what to do with
                    // that.
                    listener.onSend(inputEditText.getText().toString().trim());
                }
                break;
            case R.id.ls:
                // The flag is written before refreshLocation, which reads it; the other order
                // would still show the old state.
                enableLocationState();
                refreshLocation();
                if (listener != null) {
                    listener.onLocationChanged(true);
                }
                break;
            case R.id.s1:
                // Clears the city text and hides the icon directly, because refreshLocation only
                // hides the icon when the flag is off and would leave the old text visible.
                disableLocationState();
                locationText.setText("");
                locationIcon.setVisibility(GONE);
                if (listener != null)
                    listener.onLocationChanged(false);
                break;
        }
    }

    private void disableLocationState() {
        // Writing goes through b; any exception is printed and ignored, so the stored flag may
        // stay unchanged.
        b_2 tray = new b_2(context, "pref_location_state", 1);
        try {
            tray.b("location_state", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableLocationState() {
        b_2 tray = new b_2(context, "pref_location_state", 1);
        try {
            tray.b("location_state", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the same key through a; the second argument given is true.
     */
    private Boolean getLocationState() {
        b_2 tray = new b_2(context, "pref_location_state", 1);
        return tray.a("location_state", true);
    }

    public void setHint(String text) {
        inputEditText.setHint(text);
    }

    public String getContent() {
        String content = inputEditText.getText().toString().trim();
        return content;
    }

    public void clearInput() {
        inputEditText.setText("");
    }

    public void setImage(Bitmap bitmap) {
        imagePreview.setImageBitmap(bitmap);
        imagePreview.setVisibility(VISIBLE);
        imageDeleteButton.setVisibility(VISIBLE);
        imageContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is told even if no image was shown.
     */
    public void clearImage() {
        imageDeleteButton.setVisibility(GONE);
        imagePreview.setVisibility(GONE);
        imageContainer.setVisibility(View.GONE);
        if (listener != null) {
            listener.onImageRemoved();
        }
    }

    /**
     * Without a location or with the flag off, only the icon is hidden and any earlier text stays.
     * An empty city name after trimming also hides the icon.
     */
    public void refreshLocation() {

        if (LocationManager.getInstance().getLocation() != null && getLocationState()) {
            String cityName = LocationManager.getInstance().getLocation().getCityName().trim();


            locationText.setText(cityName);
            if (TextUtils.isEmpty(cityName)) {
                locationIcon.setVisibility(View.GONE);
            } else {
                locationIcon.setVisibility(View.VISIBLE);
            }
        } else {
            locationIcon.setVisibility(View.GONE);
        }
    }

    public void requestInputFocus() {
        inputEditText.requestFocus();
    }

    public interface ReplyListener {
        void onImageClick();

        void onLocationClick();

        void onSend(String content);

        void onImageRemoved();

        void onLocationChanged(boolean b);
    }
}
