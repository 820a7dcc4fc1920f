/*
 * Bottom bar of the comment detail screen, with a reply button, a like button with its count, a
 * comment count badge and a share button. The child views are inflated and looked up in
 * onFinishInflate, so every other method needs inflation to have finished. bind must also run
 * before any click, because the listeners forward to the stored activity. Like state comes from
 * the comment in bind and from incrementZan, which saves the liked flag in ZanDataStore keyed by
 * url. getZanNum fetches a count into zanNum and redraws the button from that stored flag.
 * setCmtStatus and setCommon together decide whether the red comment count shows.
 */
package com.bravero.module.info.newsdetail.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.module.info.AppResources.DrawableRes;
import com.bravero.module.info.AppResources.IdRes;
import com.bravero.module.info.AppResources.LayoutRes;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.Zan;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.cache.ZanDataStore;
import common.utils.model.Comment;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;

import rx.Subscriber;

import org.json.JSONObject;

public class CommentBottomBarLayout extends FrameLayout {

    private TextView zanCountText;
    private RelativeLayout bottomBar;
    private TextView replyBtn;
    private TextView zanBtn;
    private TextView no_pl_btn;
    private TextView commentNumBtn;
    private TextView redCountText;
    private TextView showCommentListBtn;
    private TextView shareBtn;
    private View commonDivider;
    private String url;
    private String gid;
    NewsCommentActivity activity;
    private int cmtStatus;

    private boolean showCount=true;

    public CommentBottomBarLayout(Context context) {
        this(context, null);
    }

    public CommentBottomBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBottomBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Attaches the bar layout to this frame. Every findViewById below depends on it.
        inflate(getContext(), LayoutRes.layout_news_bottom_bar, this);
        bottomBar = (RelativeLayout) findViewById(IdRes.rl_bottom_bar);
        replyBtn = (TextView) findViewById(IdRes.xpl_btn);
		  zanBtn = (TextView) findViewById(IdRes.zan_btn);
			zanCountText = (TextView) findViewById(IdRes.zan_count);
        commentNumBtn = (TextView) findViewById(IdRes.show_comment_num_btn);
        redCountText = (TextView) findViewById(IdRes.cmt_count_red_tv);
        showCommentListBtn = (TextView) findViewById(IdRes.show_comment_list_btn);
        shareBtn = (TextView) findViewById(IdRes.share_btn);
        shareBtn.setVisibility(GONE);
        commonDivider = findViewById(IdRes.common_divider_line);
        no_pl_btn=(TextView)findViewById(IdRes.no_pl_btn);
		  // activity is only set in bind, so a click before bind has no activity to call.
		  zanBtn.setOnClickListener(v -> activity.onPraise());
        shareBtn.setOnClickListener(v -> {
            QHStatAgent.onEvent(getContext(), "detail_share_toolbar");
            activity.share(1);
        });
    }

    /**
     * Shown when commenting is disallowed. It swaps the reply button for a fixed tip and hides the
     * comment count, the list button and the like controls.
     */
    public void showNoVoiceTip(){
        replyBtn.setVisibility(GONE);
        no_pl_btn.setText("此时无声胜有声，分享时说给人听>_<|||");
        no_pl_btn.setVisibility(VISIBLE);
        showCommentListBtn.setVisibility(GONE);
        commentNumBtn.setVisibility(GONE);
        redCountText.setVisibility(GONE);
        zanBtn.setVisibility(GONE);
        zanCountText.setVisibility(GONE);
    }

    /**
     * The like count is hidden when likes is empty or "0", and shown as the text otherwise, e.g.
     * "12". A diggok of 1 swaps in the clicked icon. Any other value leaves the current icon as it
     * is.
     */
    public void bind(NewsCommentActivity activity, String gid, String url,
                     Comment comment) {
        this.activity = activity;
        this.gid = gid;
        this.url = url;

		  showCommentListBtn.setVisibility(GONE);
		  zanBtn.setVisibility(VISIBLE);
        if(TextUtils.isEmpty(comment.getLikes())||comment.getLikes().equals("0")){
            zanCountText.setVisibility(GONE);
        }else{
            zanCountText.setVisibility(VISIBLE);
            zanCountText.setText(comment.getLikes());
        }
        replyBtn.setOnClickListener(v -> activity.reply(comment));

		  StringBuilder sb = new StringBuilder();
		  try {
			  // getString throws when either key is missing or user_info is not JSON. The catch
			  // then leaves sb empty and the label reads just "回复 ". nick_name wins over user_name
			  // whenever it is non-empty.
			  JSONObject jsonObj = new JSONObject(comment.getUser_info());
			  String string = jsonObj.getString("user_name");
			  String nick_name = jsonObj.getString("nick_name");
			  sb.append(!TextUtils.isEmpty(nick_name) ? nick_name : string) ;
		  } catch (Exception e) {
			  e.printStackTrace();
		  }
		  replyBtn.setText("回复 " + sb);


        if (comment.getDiggok() == 1) {
			  Drawable left_drable = getResources().getDrawable(DrawableRes.bottom_comment_zan_clicked);
			  zanBtn.setCompoundDrawablesWithIntrinsicBounds(left_drable, null, null, null);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

	  private int zanNum;

	  /**
	   * Counts above 999 drop the digits and use the bubble background instead, and visibility is
	   * left unchanged, e.g. 1500 gives empty text. 0 hides the count, and 1 to 999 shows the
	   * number.
	   */
	  private void setTvZanNumRed(int ding) {
		  if (ding > 999) {
			  zanCountText.setText("");
			  zanCountText.setBackgroundResource(DrawableRes.background_qipao_more);
		  } else {
			  zanCountText.setText(String.valueOf(ding));
			  if (ding == 0)
				  zanCountText.setVisibility(GONE);
			  else
				  zanCountText.setVisibility(VISIBLE);
		  }
	  }

	  public void setZannum(int num) {
		  this.zanNum = num;
		  setTvZanNumRed(zanNum);
	  }

    /**
     * Requests the count for url on the io scheduler and delivers results on the main thread. The
     * request is bound to the activity's lifecycle, so bind must have set activity. onNext stores
     * ding only when errno is 0, and zanNum otherwise keeps its previous value.
     */
    private void getZanNum() {
        ApiClientFactory
                .getApi(InfoStreamApi.class)
                .getPunch(url)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io()).compose(activity.<ModelBase<Zan>>bindToLifecycle())
                .subscribe(new Subscriber<ModelBase<Zan>>() {

                    @Override
                    public void onCompleted() {
							  // With no positive count, the stored liked flag for a non-empty url
							  // is reset to false. The check that follows then always draws the
							  // unliked state.
							  if (zanNum <= 0) {
								  if (url != null && !TextUtils.isEmpty(url))
									  ZanDataStore.ensureTrayInitialized().saveZan(url, false);
							  }
							  boolean is_zan = ZanDataStore.ensureTrayInitialized().getZan(url);
							  // A stored like shows the count and the clicked icon. Otherwise the
							  // count shows only when positive, and the plain icon is drawn.
							  if (is_zan) {
								  zanCountText.setVisibility(VISIBLE);
								  setTvZanNumRed(zanNum);
								  Drawable left_drable = getResources().getDrawable(DrawableRes.bottom_comment_zan_clicked);
								  zanBtn.setCompoundDrawablesWithIntrinsicBounds(left_drable, null, null, null);
							  } else {
								  if (zanNum > 0) {
									  zanCountText.setVisibility(VISIBLE);
									  setTvZanNumRed(zanNum);
								  } else
									  zanCountText.setVisibility(GONE);
								  Drawable left_drable = getResources().getDrawable(DrawableRes.bottom_comment_zan);
								  zanBtn.setCompoundDrawablesWithIntrinsicBounds(left_drable, null, null, null);
							  }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
							  // On a failed request, a stored like is dropped and the icon goes
							  // back to plain.
							  boolean is_zan = ZanDataStore.ensureTrayInitialized().getZan(url);
							  if (is_zan) {
								  Drawable left_drable = getResources().getDrawable(DrawableRes.bottom_comment_zan);
								  zanBtn.setCompoundDrawablesWithIntrinsicBounds(left_drable, null, null, null);
								  ZanDataStore.ensureTrayInitialized().removeZan(url);
							  }
                    }

                    @Override
                    public void onNext(ModelBase<Zan> modelBase) {
                        if (modelBase.getErrno() == 0) {
                            zanNum = modelBase.getData().getDing();
                        }
                    }
                });
    }

    /**
     * Status 0 shows the comment number button and shows the badge only if setCommon already gave
     * it text. Any other status hides the badge and shows the list button. It sets the number
     * button INVISIBLE rather than GONE, so the bar keeps its space.
     */
    public void setCmtStatus(int cmtStatus) {
        this.cmtStatus = cmtStatus;
        if (cmtStatus == 0) {
            if(TextUtils.isEmpty(redCountText.getText().toString())){
                redCountText.setVisibility(GONE);
            }else{
                redCountText.setVisibility(VISIBLE);
            }
            commentNumBtn.setVisibility(VISIBLE);
            showCommentListBtn.setVisibility(GONE);
        } else {
            redCountText.setVisibility(GONE);
            commentNumBtn.setVisibility(INVISIBLE);
            showCommentListBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * Counts over 10000 show whole ten-thousands with 万, e.g. 25600 gives 2.56, which the int cast
     * truncates to 2, so "2万". Exactly 10000 shows "10000". Zero or below clears the text. The
     * badge is visible only when status is 0, the text is non-empty and showCount is true.
     */
    public void setCommon(int count) {
        if (count > 0) {
            if(count>10000){
                int num=(int) (count/10000.f);
                redCountText.setText(num+"万");
            }else{
                redCountText.setText(String.valueOf(count));
            }

        } else {
            redCountText.setText(null);
        }
        if (cmtStatus == 0 && !TextUtils.isEmpty(redCountText.getText().toString())&&showCount) {
            redCountText.setVisibility(VISIBLE);
        } else {
            redCountText.setVisibility(GONE);
        }
    }

	  /**
	   * The next count comes from the displayed text. Empty text becomes 1, and otherwise the text
	   * is parsed and incremented, e.g. "7" gives 8. The liked flag is then saved as true under
	   * url, which getZanNum later reads.
	   */
	  public void incrementZan() {
		  if (TextUtils.isEmpty(zanCountText.getText().toString().trim())) {
			  zanNum = 1;
		  } else {
			  zanNum = Integer.parseInt(zanCountText.getText().toString().trim());
			  zanNum++;
		  }

		  setTvZanNumRed(zanNum);
		  zanCountText.setVisibility(VISIBLE);
		  Drawable left_drable = getResources().getDrawable(DrawableRes.bottom_comment_zan_clicked);
		  zanBtn.setCompoundDrawablesWithIntrinsicBounds(left_drable, null, null, null);
		  ZanDataStore.ensureTrayInitialized().saveZan(url, true);
	  }
}
