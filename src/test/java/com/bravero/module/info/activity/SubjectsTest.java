package com.bravero.module.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.bravero.module.info.newsdetail.subjectnews.MoreSubjectActivity;
import com.bravero.module.info.newsdetail.subjectnews.SpecialSubjectListActivity;

import common.utils.model.RefactorNewsItemModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Subjects and columns (job info 20): a deep subject's news list, the time columns, a special
 * topic's page and one of its columns' "more" page, each listing what the backend holds for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubjectsTest {
    private final ScreenRunner screens = new ScreenRunner();

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private List<String> gids() {
        List<String> gids = new ArrayList<>();
        for (RefactorNewsItemModel item : screens.shown(RefactorNewsItemModel.class)) {
            gids.add(item.getGid());
        }
        return gids;
    }

    private static Bundle extras(String... pairs) {
        Bundle extras = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            extras.putString(pairs[i], pairs[i + 1]);
        }
        return extras;
    }

    @Test
    public void aSubjectAndTheTimeColumnsListTheirNews() throws Exception {
        screens.start(SubjectNewsListActivity.class, extras("cid", "subject_winter", "cname", "冬奥专题", "is_paging", "1", "channelType", "1"));
        screens.waitUntil(() -> !gids().isEmpty());
        assertTrue(screens.texts().contains("冬奥专题"));
        assertEquals("s001", gids().get(0));
        for (String gid : gids()) {
            assertTrue(gid, gid.startsWith("s0"));
        }

        screens.start(NewsColumnActivity.class, extras("cname", "时间栏目"));
        screens.waitUntil(() -> gids().size() == 3);
        assertTrue(screens.texts().contains("时间栏目"));
        assertEquals("bs001", gids().get(0));
    }

    @Test
    public void aSpecialTopicAndOneOfItsColumnsListTheirNews() throws Exception {
        SpecialSubjectListActivity.startActivity(screens.app, "sp001");
        screens.device.settle(300);
        screens.waitUntil(() -> gids().size() == 5);

        screens.start(MoreSubjectActivity.class, extras("column_id", "col_a", "title", "副中心要闻"));
        screens.waitUntil(() -> gids().size() == 3);
        assertTrue(screens.texts().contains("副中心要闻"));
    }
}
