/*
 * Supplies comment pages to the info stream: the top-level comments of an article, or, when pid is
 * set, the replies under one comment. Each network load calls InfoStreamApi.getCommentPage and
 * appends what arrives to the shared comments list. On the next load-more, the last entry of that
 * list gives the paging cursor: its pdate for top-level pages, its id for replies. In reply mode
 * the head comment sits at index 0 and takes the total count from the first page. A local load
 * re-emits the held list with insertedComment placed after the head.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.group.GroupTransformer;
import com.bravero.module.info.api.InfoStreamApi;

import common.utils.model.Comment;
import common.utils.net.ApiClientFactory;
import common.utils.net.MemoryCookieJar;

import rx.Observable;
import rx.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class CommentDataSource implements InfoStreamDataSource {
    /**
     * Holds every comment fetched so far, appended in doOnNext on the io thread; local loads emit
     * this same list object.
     */
    List<Comment> comments = new ArrayList<>();
    /**
     * The start_date cursor for top-level paging, reset to empty on a fresh load.
     */
    private String pageDate = "";
    /**
     * The start_id cursor for reply paging, reset to empty on a fresh load.
     */
    private String lastId = "";
    private String gid = "";
    private String url = "";
    private String pid = "";
    private Comment insertedComment;
    private Comment firstComment;

    private CommentDataSource(String gid, String url, String pid) {
        this.gid = gid;
        this.url = url;
        this.pid = pid;
    }

    /**
     * Reply-mode constructor: first becomes the head row with style 0, while fetched replies get
     * style 1.
     */
    public CommentDataSource(String gid, String url, String pid,Comment first) {
        this.gid = gid;
        this.url = url;
        this.pid = pid;
        first.setStyle(0);
        firstComment = first;
    }

    /**
     * Uses the three-argument constructor, so firstComment stays null.
     */
    public static CommentDataSource create(String gid, String url, String pid) {
        return new CommentDataSource(gid, url, pid);
    }

    public void setInsertedComment(Comment comment) {
        this.insertedComment = comment;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType type) {
        // Local loads make no request. When the list holds anything, insertedComment gets style 1
        // and goes in at index 1, right after the head, and each such call inserts it again; the
        // list is emitted with 0 as the pair's first value.
        if (type == InfoStreamContract.LoadType.TYPE_LOCAL) {
            if (comments != null && comments.size() > 0) {
                insertedComment.setStyle(1);
                comments.add(1, insertedComment);
            }
            return Observable.just(new Pair<>(0, new InfoStreamDataList<Comment>(comments)));
        }
        // Any other load type passes false, which clears the list and cursors before requesting.
        return fetchComments(false);
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        // Passes true, so the request continues from the last comment already held rather than
        // resetting.
        return fetchComments(true);
    }

    private Observable<Pair<Integer, InfoStreamDataList>> fetchComments(boolean isLoadMore) {
        if (TextUtils.isEmpty(pid)) {
            if (!isLoadMore) {
                comments.clear();
                pageDate = "";
            } else {
                if (comments != null && comments.size() > 0) {
                    int index = comments.size() - 1;
                    if (index >= 0) {
                        Comment curComment = comments.get(index);
                        if (curComment != null) {
                            // pdate becomes text by concatenation with an empty string; a last
                            // comment with pdate 1500 gives start_date=1500 on the next request.
                            pageDate = curComment.getPdate() + "";
                        }
                    }
                }
            }
        } else {
            // With a pid, firstComment stays at index 0 and paging goes by the last comment id
            if (!isLoadMore) {
                lastId = "";
                comments.clear();
                comments.add(0,firstComment);
            } else {
                // size > 1 skips the head at index 0; with only the head present, lastId keeps its
                // previous value.
                if (comments != null && comments.size() > 1) {
                    int index = comments.size() - 1;
                    if (index >= 0) {
                        Comment curComment = comments.get(index);
                        if (curComment != null) {
                            lastId = curComment.getId() + "";
                        }
                    }
                }
            }
        }
        // Stored cookies are joined as "name=value;..." and sent as a form field
        List<Cookie> cookies = MemoryCookieJar.getInstance()
                .loadForRequest(HttpUrl.parse("https://app.api.feed.example/comment/post"));
        String cookieValue = "";
        // No separator follows the last cookie: cookies a=1 and b=2 give "a=1;b=2", and no cookies
        // give an empty string.
        for (int i = 0; i < cookies.size(); i++) {
            if (i < cookies.size() - 1) {
                cookieValue = cookieValue + cookies.get(i).name() + "=" + cookies.get(i).value() + ";";
            } else {
                cookieValue = cookieValue + cookies.get(i).name() + "=" + cookies.get(i).value();
            }
        }
        String realUrl = url;
        // Encoded as UTF-8 form text; if encoding throws, the raw url is sent. Retrofit
        // form-encodes the field value again when posting.
        if (!TextUtils.isEmpty(url)) {
            try {
                realUrl = URLEncoder.encode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(pid)) {
            // subscribeOn moves the whole chain onto the io scheduler, including the list updates.
            // A null comment list ends the stream without emitting. Otherwise each comment gets
            // style 0 and is appended, null entries are dropped, and the rest pass through
            // GroupTransformer before being wrapped with 2 as the pair's first value.
            return ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                    .getCommentPage(gid, realUrl + "", pageDate, 10, cookieValue + "", pid, lastId)
                    .map(modelBase -> modelBase.getData())
                    .map(commentData -> commentData.getComments())
                    .subscribeOn(Schedulers.io())
                    .filter(list -> list != null)
                    .doOnNext(list -> {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setStyle(0);
                            comments.add(list.get(i));
                        }
                    })
                    .flatMap(list -> Observable.from(list))
                    .filter(comment -> comment != null)
                    .compose(GroupTransformer.create())
                    .map(list -> new Pair<Integer, InfoStreamDataList>(2, new InfoStreamDataList((List) list)));
        } else {
            return ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                    .getCommentPage(gid, realUrl + "", pageDate, 10, cookieValue + "", pid, lastId)
                    .map(modelBase -> modelBase.getData())
                    .doOnNext(commentData -> {
                        // Only the first reply page copies the response total onto the head
                        // comment.
                        if (!isLoadMore) {
                            comments.get(0).setTotal(commentData.getTotal());
                        }
                    })
                    .map(commentData -> commentData.getComments())
                    .subscribeOn(Schedulers.io())
                    .filter(list -> list != null)
                    .doOnNext(list -> {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setStyle(1);
                            comments.add(list.get(i));
                        }
                        // The head is put first in the emitted response list only on a fresh load;
                        // later pages emit just their replies, and the shared list already holds
                        // the head at index 0.
                        if (!isLoadMore) {
                            list.add(0, comments.get(0));
                        }
                    })
                    .filter(list -> list != null)
                    .map(list -> new Pair<Integer, InfoStreamDataList>(2, new InfoStreamDataList<Comment>(list)));
        }
    }

    @Override
    public long getLastUpdateTime() {
        // Returns 0 on every call; no update time is kept.
        return 0;
    }

    @Override
    public boolean accepts(Object object) {
        // Returns false for any object.
        return false;
    }
}
