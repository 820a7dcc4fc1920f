/*
 * Drives a RecyclerView of news comments: an optional hot-comment header at position 0, then one
 * row per comment, then an optional footer that is either plain or a tappable "load more". The
 * header binds a second instance of this adapter over hotComments into an AdatperLinearLayout,
 * with the header off and the footer hidden, so comment rows look the same in both lists. Each
 * comment row shows the author from its JSON user_info, the like state, a reply count from ext and
 * at most three inline replies. Tapping the load-more footer reports the last comment's pdate to
 * CommentPageListener, and lastNotifiedSize suppresses repeat reports for an unchanged list. The
 * list mutators never call a notify method, so the caller refreshes the view after using them.
 */
package com.qihoo.lianxian.newsdetail.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.account.user.ShareInfo;
import com.bravero.base_utilities.NumberUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.qihoo.lianxian.activity.user.WeMediaChannelActivity;
import com.qihoo.lianxian.model.news.Comment;
import com.qihoo.lianxian.newsdetail.widget.AdatperLinearLayout;
import com.qihoo.lianxian.utils.ImageUtils;
import com.qihoo.lianxian.utils.statistics.Analytics;
import com.qihoo.lianxian.widget.CmtItemLayout;
import com.qihoo.lianxian.widget.transform.AvatarTransformation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewsCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * loadMore receives the pdate of the last comment held, or "0" when the list is empty, as
     * reportLastPdate computes it.
     */
    public interface CommentPageListener {
        void loadMore(String pdate);
    }

    /**
     * onLike fires only on a tap while the comment's diggok is not 1. onReply comes from a tap on
     * the content, and onDetail from a tap on the "more" text.
     */
    public interface CommentActionListener {
        void onLike(String cid);

        void onReply(Comment comment);

        void onDetail(Comment comment);
    }

    /**
     * The list passed to the constructor or setComments is kept by reference, and appendComments,
     * addComment and addSubComment change it in place, so the caller's list changes with it.
     */
    private List<Comment> comments;
    List<Comment> hotComments;
    private CommentActionListener actionListener;
    private Context context;
    private Animation likeAnimation;
    private boolean footerHidden;
    private boolean showLoadMore;
    /**
     * This holds the list size at the last loadMore report. setComments and setShowLoadMore reset
     * it to 0 so that the next report goes through.
     */
    private int lastNotifiedSize;
    /**
     * This count is only printed in the header; it is set from outside and never derived from
     * comments.
     */
    private int latestCount;
    /**
     * When true, every data index is the adapter position minus one.
     */
    private boolean withHotHeader;

    public NewsCommentAdapter(Context context,
                              List<Comment> newsComments,
                              CommentActionListener actionListener,
                              boolean withHotHeader) {
        this.context = context;
        this.comments = newsComments;
        this.actionListener = actionListener;
        // The animation is loaded once and shared by every like tap in this adapter.
        this.likeAnimation = AnimationUtils.loadAnimation(context, R.anim.a5);
        this.withHotHeader = withHotHeader;
    }



    public int getCommentCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so neither the header nor the footer appears
        // without comments.
        if (comments == null || comments.size() <= 0) {
            return 0;
        }

        // Example: with 10 comments, the footer shown and the header on, the count is 10 + 1 + 1 =
        // 12.
        int count = getCommentCount();
        if (!isFooterHidden()) {
            count++;
        }
        if(withHotHeader){
            count++;
        }
        return count;
    }

    // 3: hot comments header, 1: plain footer, 2: "load more" footer
    @Override
    public int getItemViewType(int position) {
        // The base adapter returns 0, so ordinary comment rows are type 0 and fall to the default
        // branch of onCreateViewHolder.
        int type = super.getItemViewType(position);
        if (withHotHeader && position == 0) {
            return 3;
        }

        if (isFooterHidden()) {
            return type;
        }

        // Example: with 12 rows, position 11 is the footer, and showLoadMore picks type 2 over
        // type 1.
        if (position == getItemCount() - 1) {
            return showLoadMore ? 2 : 1;
        }
        return type;
    }

    private static class CommentViewHolder extends RecyclerView.ViewHolder {

        ImageView avata;
        TextView account;
        TextView commentNum;
        TextView comment_time;
        TextView commentContent;
        ViewGroup subComment;
        TextView comment_more_tv;
        AdatperLinearLayout linearlayout_recyclerview;
        Comment comment;
        TextView sub_comment_num;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The plain footer and the header get no child views cached, because onBindViewHolder
        // returns before touching holder fields for types 1, 2 and 3.
        switch (viewType) {
            case 1: {
                View itemView = View.inflate(context, R.layout.hs, null);
                RecyclerView.ViewHolder holder = new CommentViewHolder(itemView);
                return holder;
            }
            case 2: {
                // Only the load-more footer is clickable, and its listener is set once at creation
                // since binding skips type 2.
                View itemView = View.inflate(context, R.layout.ht, null);
                itemView.setOnClickListener(view -> onFooterClick(view));
                RecyclerView.ViewHolder holder = new CommentViewHolder(itemView);
                return holder;
            }
            case 3: {
                View itemView = View.inflate(context, R.layout.du, null);
                RecyclerView.ViewHolder holder = new CommentViewHolder(itemView);
                return holder;
            }
            default: {
                // Child views are looked up once here and cached on the holder, and the bind code
                // reads them from there.
                CmtItemLayout v = (CmtItemLayout) View.inflate(context, R.layout.hq, null);
                CommentViewHolder holder = new CommentViewHolder(v);
                holder.avata = (ImageView) v.findViewById(R.id.a0c);
                holder.account = (TextView) v.findViewById(R.id.a0d);
                holder.comment_time = (TextView) v.findViewById(R.id.a0f);
                holder.commentNum = (TextView) v.findViewById(R.id.a0e);
                holder.commentContent = (TextView) v.findViewById(R.id.a0h);
                holder.subComment = (ViewGroup) v.findViewById(R.id.a0i);
                holder.comment_more_tv = (TextView) v.findViewById(R.id.a0j);
                holder.sub_comment_num = (TextView) v.findViewById(R.id.ha);
                // One dimension value pads all four sides of the comment text.
                int padding = context.getResources().getDimensionPixelSize(R.dimen.fj);
                holder.commentContent.setPadding(padding, padding, padding, padding);
                holder.linearlayout_recyclerview = (AdatperLinearLayout) v.findViewById(R.id.qw);
                return holder;
            }
        }
    }






    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= getItemCount() || holder == null) {
            return;
        }
        // Every branch of onCreateViewHolder builds a CommentViewHolder, so this cast holds for
        // header and footer holders as well.
        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        int viewType = getItemViewType(position);
        int dataPosition = position;
        if (viewType == 2) {
            return;
        }
        else if (viewType == 3) {
            // A new nested adapter is built on every header bind. Its withHotHeader is false, so
            // it draws no header of its own, and its footer is hidden, so it shows exactly
            // hotComments.size() rows.
            View v = commentHolder.itemView;
            if(hasHotComments()){
                v.findViewById(R.id.qt).setVisibility(View.VISIBLE);
                AdatperLinearLayout linearLayout = (AdatperLinearLayout) v.findViewById(R.id.qw);
                NewsCommentAdapter adapter = new NewsCommentAdapter(context,hotComments,actionListener,false);
                adapter.setShareInfo(shareInfo);
                adapter.setFooterHidden(true);
                linearLayout.setAdapter(adapter);
                ((TextView) v.findViewById(R.id.qv)).setText("最热评论"+ " " +hotComments.size()+" ");
            }
            else{
                // With no hot comments the hot section is hidden, but the latest-count title below
                // is still set.
                v.findViewById(R.id.qt).setVisibility(View.GONE);
            }
            ((TextView) v.findViewById(R.id.qx)).setText("最新评论" + " " +latestCount+" ");
            return;
        }

        else if (viewType == 1) {
            return;
        }
        // Example: with the header on, adapter position 1 maps to comments index 0.
        if(withHotHeader){
            dataPosition -= 1;
        }
        // This guard covers a position that maps outside the list, such as position 0 with no
        // header reaching here as index -1 after a shift.
        if (dataPosition < 0 || dataPosition >= comments.size()) {
            return;
        }


            final Comment comment = comments.get(dataPosition);
            commentHolder.comment = comment;
            String user_info = comment.getUser_info();
            String img_url = null;
            String userName = null;
            JSONObject jsonObject;
            try {
                // nick_name replaces user_name when it is non-empty. getString throws when a key
                // is missing, so a user_info without nick_name lands in the catch and leaves the
                // name null even though user_name was read.
                jsonObject = new JSONObject(user_info);
                userName = jsonObject.getString("user_name");
                String nick_name = null;
                nick_name = jsonObject.getString("nick_name");
                if (!TextUtils.isEmpty(nick_name)) {
                    userName = nick_name;
                }
            } catch (Exception e) {
                userName = null;
                jsonObject = null;
                e.printStackTrace();
            }
            // img_url is read in its own try, so a missing avatar key does not clear the name
            // already found.
            if (jsonObject != null) {
                try {
                    img_url = jsonObject.getString("img_url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Glide loads the avatar URL into the avatar view with drawable jn and
            // AvatarTransformation. With no user_info JSON, img_url stays null when passed to
            // ImageUtils.getImageUrl.
            Glide.b(context).a(ImageUtils.getImageUrl(img_url, commentHolder.avata)).a()
                            .c().b(R.drawable.jn)
                            .a(new BitmapTransformation[]{new AvatarTransformation(context)})
                            .a(commentHolder.avata);
            commentHolder.account.setText(userName);
            commentHolder.commentNum.setText(comment.getLikes());
            // A diggok of 1 gets the same drawable and colour that onLikeClick applies after a
            // like, so a re-bound row keeps the liked look.
            if (comment.getDiggok() == 1) {
                commentHolder.commentNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jr, 0);
                commentHolder.commentNum.setTextColor(context.getResources().getColor(R.color.ae));
            } else {
                commentHolder.commentNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jq, 0);
                commentHolder.commentNum.setTextColor(context.getResources().getColor(R.color.ag));
            }
            // Listeners are set on every bind because holders are recycled, and each lambda
            // captures this row's comment.
            commentHolder.avata.setOnClickListener(view -> onAvatarClick(comment, view));
            commentHolder.commentNum.setOnClickListener(view -> onLikeClick(comment, view));
            String pdateStr = comment.getPdate();
            commentHolder.comment_time.setText(pdateStr);
            commentHolder.commentContent.setText(comment.getMessage());
            commentHolder.commentContent.setOnClickListener(view -> onReplyClick(comment, view));
            commentHolder.comment_more_tv.setOnClickListener(view -> onDetailClick(comment, view));
            com.e.a.o jsonObject_ext;
            // An empty ext, no sub_num or an empty sub_num shows "0".
            commentHolder.sub_comment_num.setText("0");
            if(!TextUtils.isEmpty(comment.getExt()))
            {
                jsonObject_ext = new com.e.a.q().a(comment.getExt()).l();
                if(null != jsonObject_ext && jsonObject_ext.c("sub_num") != null){
                    String sub_num = jsonObject_ext.c("sub_num").c();
                    if(TextUtils.isEmpty(sub_num)){
                        commentHolder.sub_comment_num.setText("0");
                    }
                    else{
                        commentHolder.sub_comment_num.setText(sub_num);
                    }
                }
            }
            // A recycled holder still has the previous row's reply views, and without clearing
            // them the replies of both comments would stack up.
            commentHolder.subComment.removeAllViews();
            commentHolder.comment_more_tv.setVisibility(View.GONE);
            // A null getSub_comment is treated as no replies.
            for (Comment sub : comment.getSub_comment() != null ? comment.getSub_comment() : new ArrayList<Comment>()) {
                View v = View.inflate(context, R.layout.hr, null);
                TextView tv_name = (TextView) v.findViewById(R.id.a0k);
                TextView tv_message = (TextView) v.findViewById(R.id.a0l);
                View divider = v.findViewById(R.id.a0m);

                // Example with 5 replies: indices 0, 1 and 2 get a visible divider, and index 3
                // breaks out below. With 3 replies, index 2 is the last one and its divider is
                // invisible. indexOf returns the first equal entry, so equal replies share an
                // index.
                if (comment.getSub_comment().indexOf(sub) < 3
                        &&  (comment.getSub_comment().indexOf(sub) != comment.getSub_comment().size() - 1)) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.INVISIBLE);
                }

                // only the first three replies are shown inline
                if(comment.getSub_comment().indexOf(sub) >=3){
                    // Example: with 5 replies, the "more" text carries the total 5 and the loop
                    // stops, so a fourth reply view is never added.
                    commentHolder.comment_more_tv.setVisibility(View.VISIBLE);
                    Log.d("NewsCommentAdapter", "comment_more_tv  true");
                    commentHolder.comment_more_tv.setText("查看全部" + comment.getSub_comment().size() + "条评论");
                    break;
                }
                else{
                    commentHolder.comment_more_tv.setVisibility(View.GONE);
                }
                String userNameSub = null;
                JSONObject jsonObjectSub;
                // The builder stays empty if parsing fails, including when nick_name is missing,
                // so the name view is set to empty text rather than a partial name.
                StringBuilder stringBuilder = new StringBuilder();
                try {

                    jsonObjectSub = new JSONObject(sub.getUser_info());
                    userNameSub = jsonObjectSub.getString("user_name");
                    String nick_name = null;
                    nick_name = jsonObjectSub.getString("nick_name");
                    if (!TextUtils.isEmpty(nick_name)) {
                        userNameSub = nick_name;
                    }
                    stringBuilder.append(userNameSub);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_name.setText(stringBuilder);
                tv_message.setText(sub.getMessage());
                commentHolder.subComment.addView(v);
            }




            List<Comment> sub_comments = comment.getSub_comment();

            // A comment with no replies hides the nested reply layout and makes its content
            // clickable again for the reply listener.
            if (null == sub_comments || sub_comments.size() <= 0) {
                commentHolder.linearlayout_recyclerview.setVisibility(View.GONE);
                commentHolder.commentContent.setClickable(true);

            }






    }

    final void onAvatarClick(Comment comment, View view) {
        WeMediaChannelActivity.start(context, comment.getUid());
    }

    /**
     * The like is applied locally right after the listener call. Example: likes "12" becomes "13"
     * and diggok becomes 1, so a second tap takes the toast branch. The animation plays in both
     * cases.
     */
    final void onLikeClick(Comment comment, View view) {
        TextView number = (TextView) view;
        if (comment.getDiggok() != 1) {
            if (actionListener != null) {
                actionListener.onLike(comment.getId());
            }
            int num = NumberUtils.parseInt(comment.getLikes()) + 1;
            comment.setLikes(String.valueOf(num));
            comment.setDiggok(1);
            number.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jr, 0);
            number.setTextColor(context.getResources().getColor(R.color.ae));
            number.setText(comment.getLikes());
        }
        else{
            showToast(R.string.be);
        }
        number.startAnimation(likeAnimation);
    }

    /**
     * The analytics event is logged before the listener gets the comment.
     */
    final void onReplyClick(Comment comment, View view) {
        Analytics.onEvent(context, "newsdetail_click_reply");
        actionListener.onReply(comment);
    }

    private void onDetailClick(Comment comment, View view){
        Analytics.onEvent(context, "newsdetail_show_cmt_detail");
        actionListener.onDetail(comment);
    }

    /**
     * A report goes out only when the list size has changed since the last one. Example: with 20
     * comments, the first call reports the 20th comment's pdate. Further calls do nothing until
     * appendComments brings the size to 40, and then the 40th comment's pdate is reported.
     */
    public void reportLastPdate() {
        if (pageListener != null && comments != null) {
            int size = comments.size();
            if (lastNotifiedSize != size) {
                lastNotifiedSize = size;
                String pdate;
                if (size > 0) {
                    pdate = comments.get(size - 1).getPdate();
                } else {
                    pdate = "0";
                }
                pageListener.loadMore(pdate);
            }
        }
    }

    private void onFooterClick(View view) {
        // Clearing showLoadMore turns the last row into the plain footer type before the next page
        // is requested.
        showLoadMore = false;
        notifyDataSetChanged();
        reportLastPdate();
    }

    private boolean isFooterHidden() {
        return footerHidden;
    }

    public void setFooterHidden(boolean hidden) {
        footerHidden = hidden;
    }

    public boolean hasHotComments(){
        return hotComments != null && hotComments.size() > 0;
    }

    public void setShowLoadMore(boolean showLoadMore) {
        // Resetting lastNotifiedSize lets reportLastPdate fire again even when the list size is
        // the same as at the last report.
        this.showLoadMore = showLoadMore;
        lastNotifiedSize = 0;
    }

    public void setLatestCount(int count){
        this.latestCount = count;
    }

    public int getLatestCount(){
        return this.latestCount;
    }

    private CommentPageListener pageListener;

    public void setPageListener(CommentPageListener listener) {
        pageListener = listener;
    }


    private ShareInfo shareInfo;

    public void setShareInfo(ShareInfo info) {
        shareInfo = info;
    }




    public void setComments(List<Comment> newsComments) {
        comments = newsComments;
        lastNotifiedSize = 0;
    }

    public void setHotComments(List<Comment> hotComments){
        this.hotComments = hotComments;
    }

    /**
     * When no list is held, the incoming list itself is adopted; otherwise a null argument is
     * ignored.
     */
    public void appendComments(List<Comment> more) {
        if (comments == null) {
            comments = more;
        } else if (more != null) {
            comments.addAll(more);
        }
    }



    /**
     * insertPos is a data index without the header offset, and it must lie between 0 and the list
     * size or List.add throws.
     */
    public void addComment(Comment comment, int insertPos) {
        if (comments == null) {
            comments = new ArrayList<Comment>();
        }
        comments.add(insertPos, comment);
    }

    /**
     * The reply is matched by its pid against comment ids in both lists and prepended to every
     * match. A parent that appears in both comments and hotComments therefore gets the reply in
     * each list.
     */
    public void addSubComment(Comment comment){
        if(comments == null){
            comments = new ArrayList<Comment>();
        }
        String cid = comment.getPid();
        for(int i = 0;i < comments.size(); i++){
            if(comments.get(i).getId().equals(cid)){
                List<Comment> subComments = comments.get(i).getSub_comment();
                if(null == subComments){
                    subComments = new ArrayList<Comment>();
                    comments.get(i).setSub_comment(subComments);
                }
                subComments.add(0,comment);

            }
        }
        if(null != hotComments){
            for(int i = 0; i < hotComments.size(); i++){
                if(hotComments.get(i).getId().equals(cid)){
                    List<Comment> subComments = hotComments.get(i).getSub_comment();
                    if(null == subComments){
                        subComments = new ArrayList<Comment>();
                        hotComments.get(i).setSub_comment(subComments);
                    }
                    subComments.add(0,comment);
                }
            }
        }

    }

    /**
     * Every entry in comments with the same id is replaced by the given object; hotComments is
     * left unchanged.
     */
    public void updateComment(Comment comment){
        if(comments == null){
            comments = new ArrayList<>();
        }
        for(int i =0; i < comments.size();i++){
            Comment _c = comments.get(i);
            if(_c.getId().equals(comment.getId())){
                comments.set(i,comment);
            }
        }
    }

    private void showToast(int res){
        ToastUtils.show(res);
    }
}
