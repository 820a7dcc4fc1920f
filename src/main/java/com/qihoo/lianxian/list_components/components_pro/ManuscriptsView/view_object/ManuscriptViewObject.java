/*
 * Renders one manuscript row: cover image, title, a labelled time, and state and reason lines
 * whose colors come from server strings. tabType decides whether the row shows the publish, delete
 * and preview buttons or the description area and state text. Publish and delete first ask for
 * confirmation. They then call the API with the gid from the ManuscriptData held as this object's
 * data, and post ManuscriptChangedEvent on success. Preview, and a row tap for some statuses, open
 * openurl through UrlRouter with the title and picture as parameters.
 */
package com.qihoo.lianxian.list_components.components_pro.ManuscriptsView.view_object;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.DateUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.adapter.ViewObjectAdapter;
import com.qihoo.lianxian.router.UrlRouter;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.EventMessages;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.user.ManuscriptData;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.utils.dialog.DialogUtils;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;

import f.i_2;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ManuscriptViewObject extends ThemedViewObjectBase<ManuscriptViewObject.ManuscriptViewVH> {


    public String id;
    public String image;
    public String title;
    public String time;
    /**
     * Label text shown before the formatted time.
     */
    public String tiem_preText;
    public String status_id;
    public String reasonText;
    public String reasonColor;
    public String stateText;
    public String stateColor;
    /**
     * "1" selects the layout with the operation bar; any other value shows the description area
     * and state text instead.
     */
    public String tabType;
    public String openurl;
    /**
     * Formats time as month-day hour:minute in the device locale; one instance is shared by all
     * rows.
     */
    public static final SimpleDateFormat DateFormat_yMdHm = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    public ManuscriptViewObject(Context context, Object data, ViewObjectAdapter viewObjectAdapter) {
        super(context, data, viewObjectAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ev;
    }

    @Override
    public void onBindViewHolder(ManuscriptViewVH viewHolder) {
        super.onBindViewHolder(viewHolder);
        // Captured here so the publish and delete callbacks below use this item's gid even though
        // they run later.
        ManuscriptData data = (ManuscriptData) getData();

        viewHolder.title.setText(title);
        viewHolder.imageView.loadImageWithCallback(image, ignored -> { });
        viewHolder.time_text.setText(tiem_preText);
        // time holds the raw string; DateUtils.formatTime converts it with the shared pattern.
        viewHolder.time.setText(DateUtils.formatTime(time, DateFormat_yMdHm));
        // Both branches set all three visibilities because a recycled holder keeps whatever the
        // previous item left.
        if(tabType.equals("1"))
        {
            viewHolder.descriptionView.setVisibility(View.GONE);
            viewHolder.operation_bar.setVisibility(View.VISIBLE);
            viewHolder.stateText.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.operation_bar.setVisibility(View.GONE);
            viewHolder.stateText.setVisibility(View.VISIBLE);
        }
        viewHolder.stateText.setText(stateText!=null?stateText:"");
        // parseColor throws on a null or malformed color. Each view is first reset to its layout
        // color, so a bad color leaves that view in its layout color.
        viewHolder.stateText.setTextColor(viewHolder.defaultStateColor);
        viewHolder.reasonText.setTextColor(viewHolder.defaultReasonColor);
        // stateColor is expected in a form Color.parseColor accepts, such as #RRGGBB or #AARRGGBB.
        try {
            viewHolder.stateText.setTextColor(Color.parseColor(stateColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            viewHolder.reasonText.setTextColor(Color.parseColor(reasonColor));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty or null reason clears the text, so a recycled row shows no reason from its
        // previous item.
        viewHolder.reasonText.setText(!TextUtils.isEmpty(reasonText) ? reasonText : "" );

        // The request runs only after the user picks the publish button in the dialog; the cancel
        // button just dismisses it. The prompt quotes the title.
        viewHolder.publish.setOnClickListener((v) -> {
            DialogUtils.showConfirmDialog(viewHolder.publish.getContext(), "确定发布稿件\n《" + title + "》", "发布", (dialog) ->
                    {
                        dialog.dismiss();
                        publish(data);
                    }, "取消",
                    DialogInterface::dismiss);
        });
        viewHolder.delete.setOnClickListener((v) -> DialogUtils.showConfirmDialog(viewHolder.delete.getContext(), "确定删除稿件\n《" + title + "》", "删除",
                (dialog) -> {
                    dialog.dismiss();
                    delManuscript(data);
                }, "取消",
                DialogInterface::dismiss));
        // title and pic are passed as route parameters. The router result is discarded and any
        // error is printed.
        viewHolder.preview.setOnClickListener((v) -> {
            Map<String, String> xmzx = new HashMap<String, String>();
            xmzx.put("title", title);
            xmzx.put("pic", image);
            UrlRouter.getInstance().open(viewHolder.itemView.getContext(),
                    openurl,xmzx)
                    .a(ManuscriptViewObject::ignorePairFirst, Throwable::printStackTrace);
        });
        // A row tap builds the same route parameters as the preview button.
        viewHolder.itemView.setOnClickListener((v)->{
            if(status_id.equals("11")||status_id.equals("0")) {// only these statuses open the preview
                Map<String, String> xmzx = new HashMap<String, String>();
                xmzx.put("title", title);
                xmzx.put("pic", image);
                UrlRouter.getInstance().open(viewHolder.itemView.getContext(),
                        openurl, xmzx)
                        .a(ManuscriptViewObject::ignorePairSecond, Throwable::printStackTrace);
            }
        });
    }

    /**
     * No-op result handlers for the router calls; both ignore the pair they receive.
     */
    private static void ignorePairFirst(Pair pair) {
        //ignore
    }
    private static void ignorePairSecond(Pair pair) {
        //ignore
    }

    /**
     * Sends the publish request for data's gid. A failed request shows a failure toast. A reply
     * with errno 0 shows the review notice and posts ManuscriptChangedEvent with the gid so
     * subscribers can refresh. Any other errno shows the server's errmsg, where "" + turns a null
     * errmsg into the text null.
     */
    private void publish(ManuscriptData data) {
        ApiClient.getService(8).publishManuscript(data.getGid()).b(f.h.a_2.d()).b((modelbase)
        -> (modelbase != null)).a(f.a.b.a_2.a()).b(new i_2<ModelBase>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("发布失败");
            }

            @Override
            public void onNext(ModelBase base) {
                handleResult(base);
            }

            public void handleResult(ModelBase base) {
                if (base.getErrno() == 0) {
                    ToastUtils.show("已提交审核，审核成功自动发布");
                    QEventBus.getEventBus().post(new EventMessages.ManuscriptChangedEvent(data.getGid()));
                } else {
                    ToastUtils.show("" + base.getErrmsg());
                }
            }
        });
    }

    /**
     * Same flow as publish, but for deletion: only the endpoint and the toasts differ, and success
     * posts the same ManuscriptChangedEvent.
     */
    private void delManuscript(ManuscriptData data) {
        ApiClient.getService(8).deleteManuscript(data.getGid()).b(f.h.a_2.d()).b((modelbase)
                -> (modelbase != null)).a(f.a.b.a_2.a()).b(new i_2<ModelBase>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("删除失败");
            }

            @Override
            public void onNext(ModelBase base) {
                handleResult(base);
            }

            public void handleResult(ModelBase base) {
                if (base.getErrno() == 0) {
                    ToastUtils.show("删除成功");
                    QEventBus.getEventBus().post(new EventMessages.ManuscriptChangedEvent(data.getGid()));
                } else {
                    ToastUtils.show("" + base.getErrmsg());
                }
            }
        });
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public static class ManuscriptViewVH extends RecyclerView.ViewHolder {
        private TextView title;
        private GlideImageView imageView;
        private TextView time;
        private TextView time_text;
        private TextView stateText;
        private TextView reasonText;
        private ColorStateList defaultStateColor;
        private ColorStateList defaultReasonColor;

        private View descriptionView;
        private View operation_bar;
        private TextView preview;
        private TextView publish;
        private TextView delete;

        public ManuscriptViewVH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.nk);
            imageView = (GlideImageView) itemView.findViewById(R.id.qz);
            time = (TextView) itemView.findViewById(R.id.r_);
            time_text = (TextView) itemView.findViewById(R.id.r9);
            stateText = (TextView) itemView.findViewById(R.id.ra);
            reasonText = (TextView) itemView.findViewById(R.id.tv);
            // The layout's text colors are saved before any bind changes them, so onBindViewHolder
            // can restore them on a recycled holder before it tries the server colors.
            defaultStateColor = stateText.getTextColors();
            defaultReasonColor = reasonText.getTextColors();
            descriptionView = (View) itemView.findViewById(R.id.tu);
            operation_bar = (View) itemView.findViewById(R.id.tw);
            preview = (TextView) itemView.findViewById(R.id.tx);
            publish = (TextView) itemView.findViewById(R.id.ty);
            delete = (TextView) itemView.findViewById(R.id.tz);
        }
    }
}
