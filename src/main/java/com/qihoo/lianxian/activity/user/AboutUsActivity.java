/*
 * Shows a fixed introduction text under a titled toolbar and opens TopicActivity when the image is
 * tapped; the layout must be set before the toolbar and views are looked up.
 */
package com.qihoo.lianxian.activity.user;

import android.annotation.SuppressLint;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.activity.news.TopicActivity;
import com.qihoo.lianxian.widget.MaterialCheckBox;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

public class AboutUsActivity extends BaseSlidingActivity {
    private MaterialCheckBox checkBox = null;
    @Override
    protected void initContent() {
        setContentView(R.layout.a1);
        initToolbar();
        bindDescription();

        ImageView topic = (ImageView) findViewById(R.id.dp);
        // The method reference serves as the click listener; openTopic ignores the view it
        // receives.
        topic.setOnClickListener(this::openTopic);
    }
    private void openTopic(View v){
        openActivity(TopicActivity.class);
    }

    @SuppressLint("SetTextI18n")
    private void bindDescription() {
        TextView introductionText = (TextView) findViewById(R.id.dq);
        // The introduction is a literal string rather than a string resource, which is what the
        // suppressed lint warning covers.
        introductionText.setText("示例网络广播电视台-示例时间，隶属示例广播电视台、示例电视台和示例新媒体集团，将集合示例市新闻资源，依托示例电视台的视频内容和新闻采编优势，打造成具有广泛影响力和竞争力的新型主流媒体。"
                + (""));
    }

    private void initToolbar(){
        setupToolbar(0, R.string.hj);
    }
    /**
     * Same toolbar setup as in AboutActivity: zero ids skip the menu or title, and the back button
     * finishes this activity.
     */
    public Toolbar setupToolbar(int menuResId, int titleResId) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.el);
        if (menuResId != 0) {
            toolbar.inflateMenu(menuResId);
        }
        if (titleResId != 0) {
            toolbar.setTitle(titleResId);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsActivity.this.finish();
            }
        });
        return toolbar;
    }

}
