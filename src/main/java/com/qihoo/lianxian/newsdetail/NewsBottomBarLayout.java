/*
 * Bottom action bar for news detail: it inflates its own child views, shows reply, like,
 * comment-count and share controls, and forwards clicks to a CommentActionHandler given through
 * setController. bind decides whether replies go to the article or to one Comment. setCmtStatus,
 * setCommon and onPageScrolled share cmtStatus and the comment-count text to decide what is
 * visible. zanNum and LikeCache together drive the like count and the liked icon, and incrementZan
 * updates both after a like. onFinishInflate must run before any other method, since every view
 * field is assigned there.
 */
package com.qihoo.lianxian.newsdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.cache.LikeCache;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.news.Comment;
import com.qihoo.lianxian.model.news.Zan;
import com.qihoo.lianxian.net.ApiClient;

import listener.CommentActionHandler;
import listener.ScrollListener;

import f.i_2;

import org.json.JSONObject;

/**
 * 新闻底部的按钮
 *
 */
public class NewsBottomBarLayout extends FrameLayout implements ScrollListener {
    private RelativeLayout replyBar;
    private TextView replyButton;
    private TextView likeButton;
    private TextView likeCount;
    private TextView commentCount;
    private TextView shareButton;
    private TextView shareEntry;
    private TextView emptyHint;
    private View divider;
    private TextView commentIcon;

    private String url;
    private String commentId;
    private com.i.a.a.a.a_2 callback;
    private CommentActionHandler controller;
    private boolean enabled = true;
    /**
     * Comment state read by the visibility rules: 0 shows the comment icon and count and hides
     * share, and any other value does the reverse.
     */
    private int cmtStatus;
    /**
     * Last known like count, fed by setZannum, incrementZan and the getZan response.
     */
    private int zanNum;

    public NewsBottomBarLayout(Context context) {
        this(context, null);
    }

    public NewsBottomBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsBottomBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflates the layout into this FrameLayout itself, so findViewById below finds its new
        // children; every view field stays null until this runs.
        View.inflate(getContext(), R.layout.f1, this);
        replyBar = (RelativeLayout) findViewById(R.id.un);
        replyButton = (TextView) findViewById(R.id.f1);
        likeButton = (TextView) findViewById(R.id.uu);
        likeCount = (TextView) findViewById(R.id.f2);
        commentIcon = (TextView) findViewById(R.id.us);
        commentCount = (TextView) findViewById(R.id.ut);
        shareButton = (TextView) findViewById(R.id.ur);
        shareEntry = (TextView) findViewById(R.id.ez);
        divider = findViewById(R.id.hl);
        emptyHint = (TextView) findViewById(R.id.uq);
        // Only like and share get listeners here; the reply listener depends on the target and is
        // set in bind.
        likeButton.setOnClickListener(v -> onLikeClick(v));
        shareEntry.setOnClickListener(v -> onShareClick(v));
    }

    /**
     * Click handlers call controller without a null check, so setController must run before the
     * first click.
     */
    final void onLikeClick(View v) {

        controller.like();
    }

    private void onShareClick(View v) {
        controller.share(1);
    }
    /**
     * Hides every action control and shows only the fixed hint; later calls to setCmtStatus or
     * onPageScrolled can make comment and share controls visible again.
     */
    public void showEmptyHint() {
        replyButton.setVisibility(View.GONE);
        emptyHint.setText("此时无声胜有声，分享时说给人听>_<|||");
        emptyHint.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.GONE);
        commentIcon.setVisibility(View.GONE);
        commentCount.setVisibility(View.GONE);
        likeButton.setVisibility(View.GONE);
        likeCount.setVisibility(View.GONE);
    }


    public void setNightMode(boolean night) {
        replyBar.setBackgroundColor(getResources().getColor(
                night ? R.color.ap : R.color.ao));
        replyButton.setBackgroundResource(night ? R.drawable.bf : R.drawable.be);
        replyButton.setTextColor(getResources().getColor(
                night ? R.color.ae : R.color.ag));
        commentIcon.setCompoundDrawablesWithIntrinsicBounds(night ? R.drawable.ld
                : R.drawable.lc, 0, 0, 0);
        shareEntry.setCompoundDrawablesWithIntrinsicBounds(night ? R.drawable.mf
                : R.drawable.m7, 0, 0, 0);
        // In night mode the divider is hidden by full transparency rather than by visibility, so
        // the layout spacing stays the same.
        divider.setAlpha(night ? 0 : 1);
    }

  

    public void bind(com.i.a.a.a.a_2 callback, String commentId, String url, Comment target) {
        this.callback = callback;
        this.commentId = commentId;
        this.url = url;


        // With no target the bar acts on the article: share is shown and reply passes a null
        // Comment to the controller.
        if (target == null) {
            likeCount.setVisibility(View.GONE);
            likeCount.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
            replyButton.setOnClickListener(v -> onReplyClick(v));
        } else {
            shareButton.setVisibility(View.GONE);
            likeButton.setVisibility(View.VISIBLE);
            // A likes value that is empty or the string "0" hides the count instead of showing
            // zero.
            if (TextUtils.isEmpty(target.getLikes()) || target.getLikes().equals("0")) {
                likeCount.setVisibility(View.GONE);
            } else {
                likeCount.setVisibility(View.VISIBLE);
                likeCount.setText(target.getLikes());
            }

            replyButton.setOnClickListener(v -> onCommentClick(target, v));
            StringBuilder sbName = new StringBuilder();
            // Prefers nick_name and falls back to user_name; if user_info is not valid JSON or
            // lacks either key, the exception is swallowed and the label becomes the prefix with
            // no name.
            try {
                JSONObject jsonUserInfo = new JSONObject(target.getUser_info());
                String user_name = jsonUserInfo.getString("user_name");
                String nick_name = jsonUserInfo.getString("nick_name");
                if (TextUtils.isEmpty(nick_name)) {
                    sbName.append(user_name);
                } else {
                    sbName.append(nick_name);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            replyButton.setText("回复 " + sbName);
            // diggok 1 switches the like icon to the iz drawable; other values leave the current
            // icon as it is.
            if (target.getDiggok() == 1) {
                Drawable liked = getResources().getDrawable(R.drawable.iz);
                likeButton.setCompoundDrawablesWithIntrinsicBounds(liked, null, null, null);
            }
        }
    }

    private void onReplyClick(View v) {
        controller.reply(null);
    }

    private void onCommentClick(Comment target, View v) {
        controller.reply(target);
    }

    public void setController(CommentActionHandler controller) {
        this.controller = controller;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Counts above 999 clear the text and show the j1 background instead of a number, without
     * touching visibility; e.g. 1500 gives empty text, 42 shows "42", and 0 hides the view.
     */
    private void setTvZanNumRed(int num) {
        if (num > 999) {
            likeCount.setText("");
            likeCount.setBackgroundResource(R.drawable.j1);
        } else {
            likeCount.setText(String.valueOf(num));
            if (num == 0)
                likeCount.setVisibility(View.GONE);
            else
                likeCount.setVisibility(View.VISIBLE);

        }
    }

    public void setZannum(int nums) {
        zanNum = nums;
        setTvZanNumRed(nums);
    }

    /**
     * Fetches the like count for url and uses callback in the chain, so bind must have set both
     * first.
     */
    private void getZanNum() {
        ApiClient.getInstance().getZan(url)
                .a(f.a.b.a_2.a()).b(f.h.a_2.d()).a(callback.n())
                .b(new i_2<ModelBase<Zan>>() {
                    @Override
                    public void onCompleted() {
                        // A zero count means the cached liked flag for this url no longer holds,
                        // so it is cleared before the icon is chosen.
                        if (zanNum <= 0 && !TextUtils.isEmpty(url)) {
                            LikeCache.getInstance().setLiked(url, false);

                        }
                        if (LikeCache.getInstance().isLiked(url)) {
                            likeCount.setVisibility(View.VISIBLE);
                            setTvZanNumRed(zanNum);
                            Drawable liked = getResources().getDrawable(R.drawable.iz);
                            likeButton.setCompoundDrawablesWithIntrinsicBounds(liked, null, null, null);
                        } else {
                            if (zanNum > 0) {
                                likeCount.setVisibility(View.VISIBLE);
                                setTvZanNumRed(zanNum);
                            } else {
                                likeCount.setVisibility(View.GONE);
                            }
                            Drawable likeds = getResources().getDrawable(R.drawable.iy);
                            likeButton.setCompoundDrawablesWithIntrinsicBounds(likeds, null, null, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure a cached liked state is rolled back: the icon reverts to iy
                        // and the url is removed from LikeCache.
                        if (LikeCache.getInstance().isLiked(url)) {
                            Drawable likeds = getResources().getDrawable(R.drawable.iy);
                            likeButton.setCompoundDrawablesWithIntrinsicBounds(likeds, null, null, null);
                            LikeCache.getInstance().remove(url);
                        }
                    }

                    @Override
                    public void onNext(ModelBase<Zan> value) {
                        // Only errno 0 updates zanNum; other responses leave the previous count
                        // for onCompleted.
                        if (value.getErrno().intValue() == 0) {
                            zanNum = value.getData().getDing();
                        }
                    }
                });
    }

    public void setCmtStatus(int cmtStatus) {
        this.cmtStatus = cmtStatus;
        if (cmtStatus == 0) {
            if (TextUtils.isEmpty(commentCount.getText().toString())) {
                commentCount.setVisibility(GONE);
            } else {
                commentCount.setVisibility(VISIBLE);
            }
            commentIcon.setVisibility(VISIBLE);
            shareButton.setVisibility(GONE);
        } else {
            commentCount.setVisibility(GONE);
            // INVISIBLE rather than GONE keeps the icon's space in the layout while share is
            // shown.
            commentIcon.setVisibility(INVISIBLE);
            shareButton.setVisibility(VISIBLE);
        }
    }

    public void setCommon(int count) {
        if (count > 0) {
            // Counts above 10000 are shown in units of 万, truncated: 25000 becomes 2.5, then "2万";
            // exactly 10000 still prints "10000".
            if (count > 10000) {
                commentCount.setText((int) (count / 10000F) + "万");
            } else {
                commentCount.setText(String.valueOf(count));
            }
        } else {
            // Null text marks no comments; setCmtStatus and onPageScrolled test this emptiness to
            // decide whether the count is shown.
            commentCount.setText(null);
        }
        // The count is shown only when comments are open (cmtStatus 0), there is text to show and
        // enabled is set.
        if (cmtStatus == 0 && !TextUtils.isEmpty(commentCount.getText().toString()) && enabled) {
            commentCount.setVisibility(View.VISIBLE);
        } else {
            commentCount.setVisibility(View.GONE);
        }
    }

    public void onPageScrolled(int position, float positionOffset) {
        Log.d("NewsBottomBarLayout", "position:" + position);
        // On the first page the comment controls fade out while share fades in: offset 0.25 gives
        // comment alpha 0.75 and share alpha 0.25.
        if (position == 0) {
            if (!TextUtils.isEmpty(commentCount.getText())) {
                commentCount.setVisibility(VISIBLE);
            }
            shareButton.setVisibility(VISIBLE);
            commentIcon.setVisibility(VISIBLE);
            commentIcon.setAlpha(1 - positionOffset);
            commentCount.setAlpha(1 - positionOffset);
            shareButton.setAlpha(positionOffset);
        } else {
            Log.d("NewsBottomBarLayout", "positionOffset   111:" + positionOffset);
            shareButton.setAlpha(1);
        }
        // Once scrolling settles at offset 0, the crossfade visibility is replaced by the normal
        // cmtStatus rules.
        if (positionOffset == 0) {
            setCmtStatus(cmtStatus);
        }
    }

    @Override
    public void onPageSelected(int pos) {

    }

    @Override
    public void onPageStateChanged(int state) {

    }

    public void incrementZan() {
        //先检查zannum有无
        if (TextUtils.isEmpty(likeCount.getText().toString().trim())) {
            // Blank text means either no count yet or a count above 999 hidden behind the badge;
            // only the latter keeps counting, so 1200 becomes 1201, while anything up to 999
            // restarts at 1.
            zanNum = zanNum > 999 ? zanNum + 1 : 1;
        } else {
            // Otherwise the number on screen is taken as the current count, so it is incremented
            // even when zanNum holds a different value.
            zanNum = Integer.parseInt(likeCount.getText().toString().trim());
            zanNum = zanNum + 1;
        }
        setTvZanNumRed(zanNum);
        likeCount.setVisibility(View.VISIBLE);
        Drawable liked = getResources().getDrawable(R.drawable.iz);
        likeButton.setCompoundDrawablesWithIntrinsicBounds(liked, null, null, null);
        // Records the like in LikeCache so that a later getZan completion keeps the liked icon.
        LikeCache.getInstance().setLiked(url, true);
    }
}
