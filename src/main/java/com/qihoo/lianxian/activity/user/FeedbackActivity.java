/*
 * Runs the feedback form, where the user writes content, optionally gives a contact, and attaches
 * up to four gallery images before submitting. The content draft is restored on open and saved on
 * back. Text changes update the clear buttons and the character counter. Picked images go from
 * onActivityResult into the shared bitmaps list, which PictureAdapter renders as grid cells. On
 * submit, the contact is validated and the bitmaps are encoded and posted through ApiClient; the
 * response callbacks dismiss the progress dialog, and on success they clear the draft and close
 * the screen.
 */
package com.qihoo.lianxian.activity.user;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.data.AppInfo;
import com.qihoo.lianxian.model.news.Result;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.utils.JsonUtils;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

import f.i_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseSlidingActivity implements AdapterView.OnItemClickListener {
    /**
     * These fields are filled by FeedbackActivity$$ViewBinder during ButterKnife.bind and set back
     * to null on unbind, so they are only valid between onCreate and onDestroy.
     */
    @Bind(R.id.g5) EditText etContent;
    @Bind(R.id.g6) LinearLayout llContentClear;
    @Bind(R.id.g7) TextView tvContentNum;
    @Bind(R.id.g_) EditText etContact;
    @Bind(R.id.ga) ImageView ivContactClearBtn;
    @Bind(R.id.g9) GridView gvAddPicture;

    private PictureAdapter adapter;
    /**
     * Shared by the activity and PictureAdapter. Index i is grid cell i, and the list order is the
     * order in which images are encoded for submission.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    @Override
    protected void onCreate() {
        setContentView(R.layout.aa);
        // Binding must come before the draft is restored. setText needs etContent and fires
        // onContentTextChanged, which also uses llContentClear and tvContentNum.
        ButterKnife.bind(this);

        String draft = loadDraft();
        if (!TextUtils.isEmpty(draft)) {
            etContent.setText(loadDraft());
            // Puts the cursor after the restored text; for example, a 12-character draft leaves
            // the cursor at 12.
            etContent.setSelection(draft.length());
        }
        setupToolbar(R.string.gd);
        initPictureGrid();
    }

    public Toolbar setupToolbar(int title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.el);
        // A title of 0 keeps the toolbar's existing title.
        if (title != 0) {
            toolbar.setTitle(title);
        }
        // The navigation arrow goes through onBackPressed rather than finish, so the draft is
        // saved.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        return toolbar;
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }


    private void initPictureGrid() {
        adapter = new PictureAdapter();
        gvAddPicture.setAdapter(adapter);
        gvAddPicture.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the trailing add tile, where position equals bitmaps.size(), opens the picker. Taps
        // on image cells do nothing here; they are deleted through their own icon.
        if (position >= bitmaps.size()) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            try {
                // If no app can handle the pick intent, the exception becomes a toast instead of a
                // crash.
                startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
            } catch (ActivityNotFoundException e) {
                ToastUtils.show("没有可以使用的相册");
            }
        }
    }

    @OnClick({R.id.g6, R.id.ga, R.id.gb})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.g6:
                etContent.setText("");
                break;
            case R.id.ga:
                etContact.setText("");
                break;
            case R.id.gb:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        String content = etContent.getText().toString();
        // Empty content stops submission with a toast. The contact is optional, but if given it
        // must pass at least one of the three ActivityUtils format checks.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.cd);
            return;
        } else {
            String contact = etContact.getText().toString();
            if (!TextUtils.isEmpty(contact) && !(ActivityUtils.isMobileNumber(contact) || ActivityUtils.isEmail(contact) || ActivityUtils.isQqNumber(contact))) {
                ToastUtils.show(R.string.ce);
            } else {
                // The dialog is reached only through the WeakReference, so the callbacks check
                // get() for null before dismissing it.
                final WeakReference<ProgressDialog> dialogRef = new WeakReference<>(new ProgressDialog(this));
                dialogRef.get().setIndeterminate(true);
                dialogRef.get().setMessage("正在提交意见反馈...");
                dialogRef.get().setCancelable(false);
                dialogRef.get().show();

                List<String> images = new ArrayList<>();
                // Each bitmap becomes one string through ActivityUtils.encodeBitmap, and the whole
                // list is sent as a single JSON value.
                for (int i = 0; i < bitmaps.size(); i++) {
                    images.add(ActivityUtils.encodeBitmap(bitmaps.get(i)));
                }

                ApiClient.getInstance().postFeedback(content, contact, JsonUtils.toJson(images))
                        .b(f.h.a_2.d())
                        .a(n())
                        .a(f.a.b.a_2.a())
                        .b(new i_2<Result>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any failure of the request dismisses the dialog and shows a
                                // generic failure message; the form and the draft are kept.
                                e.printStackTrace();
                                if (dialogRef.get() != null)
                                    dialogRef.get().dismiss();
                                ToastUtils.show(R.string.cf);
                            }

                            @Override
                            public void onNext(Result result) {
                                if (result != null) {
                                    if (dialogRef.get() != null)
                                        dialogRef.get().dismiss();

                                    // An errno of 0 is success: the stored draft is cleared before
                                    // finish, so reopening starts empty. Any other errno shows the
                                    // server's message and keeps the form open.
                                    if (result.errno == 0) {
                                        ToastUtils.show(R.string.ch);
                                        saveDraft("");
                                        finish();
                                    } else {
                                        ToastUtils.show(result.getErrmsg());
                                    }
                                }
                            }
                        });
            }
        }
    }

    @OnTextChanged(value = R.id.g5, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onContentTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE keeps the clear button's space in the layout. The counter shows the current
        // length out of 200; for example, 35 typed characters show 35/200.
        llContentClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        tvContentNum.setText(s.length() + "/200");
    }

    @OnTextChanged(value = R.id.g_, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onContactTextChanged(CharSequence s, int start, int before, int count) {
        ivContactClearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Whatever is typed is saved before leaving, including an empty string, which replaces any
        // earlier draft.
        saveDraft(etContent.getText().toString());
        super.onBackPressed();
    }

    private void saveDraft(String content) {
        // The draft lives under the single key feedback_content in AppInfo, so one draft is shared
        // by every visit to this screen.
        AppInfo.getInstance().putString("feedback_content", content);
    }

    private String loadDraft() {
        return AppInfo.getInstance().getString("feedback_content", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound view fields.
        ButterKnife.unbind(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned intent with data is handled as an image pick; a null intent adds nothing.
        if (data != null) {
            Uri uri = data.getData();
            InputStream in = null;
            try {
                in = getContentResolver().openInputStream(uri);
                // decodeStream returns null for data it cannot decode, which gets the same toast
                // as a missing file.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    adapter.addBitmap(bitmap);
                } else {
                    ToastUtils.show("无法读取图片");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.show("无法读取图片");
            } finally {
                // The stream is closed in finally whether or not decoding succeeded, and a failure
                // to close is ignored.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shows each bitmap, followed by one add tile while fewer than four images exist. getCount
     * caps at four: with 3 images it returns 4 (three images plus the add tile), and with 4 images
     * it returns 4 with no add tile.
     */
    class PictureAdapter extends BaseAdapter {
        private PictureAdapter() {
        }

        public void addBitmap(Bitmap b) {
            bitmaps.add(b);
            notifyDataSetChanged();
        }

        public void removeBitmap(int position) {
            bitmaps.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return Math.min(4, bitmaps.size() + 1);
        }

        @Override
        public Object getItem(int position) {
            return bitmaps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are reused when convertView is given, so both branches below reset the delete
            // icon's visibility, the image, the scale type and the background.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(FeedbackActivity.this);
                convertView = inflater.inflate(R.layout.em, null);
            }

            ImageView ivPic = (ImageView) convertView.findViewById(R.id.ss);
            ImageView ivDelete = (ImageView) convertView.findViewById(R.id.st);
            if (position >= bitmaps.size()) {
                ivDelete.setVisibility(View.GONE);
                ivPic.setImageResource(R.drawable.m5);
                ivPic.setScaleType(ImageView.ScaleType.CENTER);
                convertView.setBackgroundResource(R.drawable.bs);
            } else {
                ivDelete.setVisibility(View.VISIBLE);
                ivPic.setImageBitmap(bitmaps.get(position));
                ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                convertView.setBackgroundResource(R.drawable.bt);
            }

            // The listener is set on every call because a recycled row may still carry one for
            // another position. The icon is hidden on the add tile, so only image cells can be
            // deleted.
            ivDelete.setOnClickListener(v -> onDeleteClick(position, v));

            return convertView;
        }

        /**
         * 删除图片
         */
        final void onDeleteClick(int position, View v) {
            // Later images shift down one index, and notifyDataSetChanged redraws the grid,
            // rebinding the listeners with the new positions.
            removeBitmap(position);
        }
    }
}
