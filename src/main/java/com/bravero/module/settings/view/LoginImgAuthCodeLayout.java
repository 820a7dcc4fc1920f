/*
 * Input row for an image verification code: an EditText, an ImageView holding the code image and a
 * bottom line, inflated in onFinishInflate. loadImgCode fetches an ImgCodeData on the io
 * scheduler, handles it on the main thread, keeps it for getImgCodeData and decodes its Base64
 * result into the image; tapping the image fetches a fresh one. A request still running on detach
 * is unsubscribed and loaded again on the next attach through the imgCodeReloadPending flag.
 */
package com.bravero.module.settings.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.ImgCodeData;
import com.bravero.account.user.Result;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.settings.R;

import rx.Subscriber;
import rx.Subscription;

/**
 * 登录时的输入框
 */

public class LoginImgAuthCodeLayout extends FrameLayout
        implements View.OnFocusChangeListener {

    /**
     * 底部的横线
     */
    private View bottomLine;

    /**
     * 输入框内容输入框
     */
    EditText editText;

    private ImageView imageView;

    /**
     * Data from the latest successful response; null until one arrives, returned by
     * getImgCodeData.
     */
    private ImgCodeData imgCodeData;

    /**
     * Subscription of the current request, unsubscribed before a new one starts.
     */
    private Subscription imgCodeSubscription;

    /**
     * Set when detaching cut off a request, so the next attach loads again.
     */
    private boolean imgCodeReloadPending;

    public LoginImgAuthCodeLayout(Context context) {
        super(context);
    }

    public LoginImgAuthCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginImgAuthCodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View login_input_layout = inflate(getContext(), R.layout.login_img_auth_code_layout, null);
        editText = (EditText) login_input_layout.findViewById(R.id.input_et);
        imageView = (ImageView)login_input_layout.findViewById(R.id.img_auth_code_iv);
        imageView.setOnClickListener(v -> loadImgCode());
        login_input_layout.setOnClickListener(v -> editText.requestFocus());
        editText.setOnFocusChangeListener(this);

        bottomLine = login_input_layout.findViewById(R.id.input_bottom_line);

        addView(login_input_layout, ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.input_height));

        // The first image is requested as soon as the view is inflated.
        loadImgCode();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads only when a request was cut off, not on every attach.
        if (imgCodeReloadPending) {
            imgCodeReloadPending = false;
            loadImgCode();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only an unfinished request sets the flag; a completed one leaves the current image in
        // place.
        if (imgCodeSubscription != null && !imgCodeSubscription.isUnsubscribed()) {
            imgCodeSubscription.unsubscribe();
            imgCodeReloadPending = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int i = v.getId();
        if (i == R.id.input_et) {
            bottomLine.setSelected(hasFocus);

        }
    }


    public Editable getText() {
        return editText.getText();
    }

    public ImgCodeData getImgCodeData(){return imgCodeData;}

    public void loadImgCode(){
        // Seconds since the epoch as text, e.g. 12345 ms gives "12".
        String rand = String.valueOf(System.currentTimeMillis()/1000);
        // Cancelling the older request first keeps a slow earlier response from replacing a newer
        // image.
        if (imgCodeSubscription != null && !imgCodeSubscription.isUnsubscribed()) {
            imgCodeSubscription.unsubscribe();
        }
        // Network work runs on the io scheduler and callbacks on the main thread, where the views
        // may be touched.
        imgCodeSubscription = AccountManager.getImgCode(rand).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new Subscriber<Result<ImgCodeData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Errors only show a toast; the previous image and imgCodeData stay as they were.
                ToastUtil.show(R.string.net_error);
            }

            @Override
            public void onNext(Result<ImgCodeData> result) {
                if(result == null)
                    ToastUtil.show(R.string.net_error);
                else if(result.errno == 0){
                    // Stored even when null, so a success without data clears the previous data.
                    imgCodeData = result.getData();
                    if(imgCodeData != null){
                        String base64Str = imgCodeData.getResult();
                        if (base64Str != null) {
                            byte[] data = Base64.decode(base64Str, Base64.DEFAULT);
                            if(data != null){
                                // decodeByteArray returns null for bytes that are not an image,
                                // which clears the ImageView.
                                Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                                imageView.setImageBitmap(bm);
                            }
                        }
                    }
                }else
                    ToastUtil.show(result.getErrmsg());
            }
        });
    }



    public void addTextWatcher(TextWatcher watcher) {
        if (editText != null)
            editText.addTextChangedListener(watcher);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener){
        // Calls before inflation are dropped, since editText is still null then.
        if (editText != null)
            editText.setOnEditorActionListener(listener);
    }
}
