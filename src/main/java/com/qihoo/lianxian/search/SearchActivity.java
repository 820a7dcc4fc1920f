/*
 * Runs the search screen, where one text field drives three panes switched by showState: a hint
 * pane with hot topics and recent history, a suggestion list, and a results fragment. Keywords
 * typed, picked from suggestions, tapped in history or handed to the hot-topic tag adapter all end
 * in doSearch, which records the keyword, shows results and passes it to SearchResultFragment.
 * History lives in an insertion-ordered map that is loaded from AppInfo while empty, rebuilt into
 * a row list on each change and written back in onPause. Typing starts suggestion requests, and
 * their answers are dropped once a search is submitted or the input has moved on.
 */
package com.qihoo.lianxian.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.config.AppInfo;
import com.qihoo.lianxian.model.WeMediaTopic;
import com.qihoo.lianxian.model.news.Suggest;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.utils.cache.CacheCleaner;
import com.qihoo.lianxian.utils.dialog.DialogUtils;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;
import com.qihoo.sdk.report.QHStatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseSlidingActivity {

    /**
     * Its tag doubles as a one-shot flag, set by fillSearchInput and cleared by SearchTextWatcher.
     */
    EditText searchInput;
    // keeps only the five most recent keywords
    LinkedHashMap<String, String> historyMap = new LinkedHashMap<String, String>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            // Key and value are both the keyword; a keyword is moved to the newest slot by remove
            // then put, and an insert that makes six entries drops the oldest, e.g. with a..e
            // stored, adding f leaves b..f.
            return size() > 5;
        }
    };
    View historyLayout;
    ListView historyList;
    /**
     * Rows built by loadHistory, newest first; the same list object backs HistoryAdapter, so
     * removing from it changes the adapter's data. Stays null until loadHistory finds at least one
     * keyword.
     */
    ArrayList<Map<String, Object>> historyData;
    ListView suggestList;
    private SearchResultFragment resultFragment;
    private String topicName;
    private View fragmentContainer;
    private TagFlowLayout tagLayout;
    private View hintView;
    private String navPos;
    /**
     * Set by doSearch and cleared when the user types non-empty text; while true, arriving
     * suggestion results are discarded so they cannot replace the results pane.
     */
    private boolean searchSubmitted;

    @Override
    protected void initLayout() {
        setContentView(R.layout.ay);
        loadIntentExtras();
    }

    /**
     * Without an intent the topic becomes empty; navPos stays null when the activity was opened
     * through start rather than startWithPosition.
     */
    private void loadIntentExtras() {
        if (getIntent() != null) {
            topicName = getIntent().getStringExtra("TOPIC_NAME");
            navPos = getIntent().getStringExtra("NES_POS");
        } else {
            topicName = "";
        }
    }

    public static void start(Context context, String topicName) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("TOPIC_NAME", topicName);
        context.startActivity(intent);
    }

    public static void startWithPosition(Context context, String pos, String topicName) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("TOPIC_NAME", topicName);
        intent.putExtra("NES_POS", pos);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupViews();
        QHStatAgent.onEvent(this, "search_pv");
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveHistory();
        ActivityUtils.hideSoftInput(this);
    }

    /**
     * 0 shows the hint pane, 1 the suggestion list and 2 the results container; each of these
     * hides the other two, and any other value changes nothing.
     */
    private void showState(int state) {

        switch (state) {
            case 0:
                hintView.setVisibility(View.VISIBLE);
                suggestList.setVisibility(View.GONE);
                fragmentContainer.setVisibility(View.GONE);
                break;
            case 1:
                hintView.setVisibility(View.GONE);
                suggestList.setVisibility(View.VISIBLE);
                fragmentContainer.setVisibility(View.GONE);
                break;
            case 2:
                hintView.setVisibility(View.GONE);
                suggestList.setVisibility(View.GONE);
                fragmentContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupViews() {
        // The fragment is created once and given the launch topic and position as arguments, so it
        // can search the topic itself when its view is created.
        if (resultFragment == null) {
            resultFragment = new SearchResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TOPIC_NAME", topicName);
            bundle.putString("NES_POS", navPos);
            resultFragment.setArguments(bundle);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.jh, resultFragment);
        // commitAllowingStateLoss lets the transaction proceed even after state has been saved, at
        // the cost of it not being kept in that saved state.
        ft.commitAllowingStateLoss();
        historyLayout = findViewById(R.id.jf);
        findViewById(R.id.j8).setOnClickListener(this::onBackClicked);
        fragmentContainer = findViewById(R.id.jh);
        searchInput = (EditText) findViewById(R.id.j9);

        searchInput.clearFocus();
        if (!TextUtils.isEmpty(topicName)) {
            searchInput.setText(topicName);
            searchInput.setSelection(topicName.length());
        }
        ImageView clear = (ImageView) searchInput.findViewById(R.id.db);
        // The watcher skips the clear-button toggle when it gets a null view.
        searchInput.addTextChangedListener(new SearchTextWatcher(this, clear));
        searchInput.setOnEditorActionListener(this::onEditorAction);
        // The search button fires the same editor action as the keyboard, so both paths share the
        // blank-input check in onEditorAction.
        findViewById(R.id.ja).setOnClickListener(this::onSearchClicked);
        findViewById(R.id.j_).setOnClickListener(this::onClearInputClicked);
        tagLayout = (TagFlowLayout) findViewById(R.id.jd);
        hintView = findViewById(R.id.jc);

        suggestList = (ListView) findViewById(R.id.jg);
        suggestList.setOnItemClickListener(suggestClickListener);
        com.qihoo.lianxian.adapter.news.SuggestAdapter adapter = new com.qihoo.lianxian.adapter.news.SuggestAdapter(null);
        adapter.setOnFillListener(this::setInputText);
        suggestList.setAdapter(adapter);
        suggestList.setDivider(new InsetDrawable(new ColorDrawable(Color.parseColor("#d9d9d9")), BTimeUtils.Display.dp2px(20.0F), 0, BTimeUtils.Display.dp2px(20.0F), 0));
        suggestList.setDividerHeight(1);

        loadHotWords();

        // History is loaded before the topic is added because loadHistory reads storage only while
        // the map is empty; adding first would leave the stored keywords unread.
        if (!TextUtils.isEmpty(topicName)) {
            loadHistory();

            historyMap.remove(topicName);
            historyMap.put(topicName, topicName);
            // The fragment searches the topic from its own arguments, so only the pane needs
            // switching here.
            showState(2);
        } else {
            showState(0);
            // Posted 200 ms later, so focus and the keyboard are requested after setup has
            // returned.
            new Handler().postDelayed(this::focusInput, 200);
        }
        historyLayout.setOnClickListener(this::onClearHistoryClicked);


    }

    private AdapterView.OnItemClickListener suggestClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Suggestion adapter items are plain strings; the picked one is searched at once and
            // reported to CacheCleaner.
            String s = (String) suggestList.getAdapter().getItem(position);
            doSearch(s);
            CacheCleaner.onSearch(s);
        }
    };

    private void onBackClicked(View v) {
        ActivityUtils.hideSoftInput(this);
        finish();
    }

    /**
     * Only the search action is handled. Input that is blank after trimming shows a toast and
     * returns false; otherwise the keyboard is hidden and the trimmed keyword is searched.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.show(R.string.ft);
            } else {
                ActivityUtils.hideSoftInput(this);
                doSearch(keyword);
                CacheCleaner.onSearch(keyword);
                handled = true;
            }
        }
        return handled;
    }

    private void onSearchClicked(View v) {
        searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void onClearInputClicked(View v) {
        searchInput.setText("");
    }

    /**
     * Fills the field from a suggestion without searching; because no tag is set, the watcher
     * treats it like typing and fetches suggestions for the new text. Empty strings are ignored.
     */
    private void setInputText(String a) {
        if (!TextUtils.isEmpty(a)) {
            searchInput.setText(a);
        }
    }

    final void focusInput() {
        searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With HIDE_NOT_ALWAYS, toggleSoftInput shows the keyboard when it is hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void onClearHistoryClicked(View v) {
        // The first button clears the history; the second only closes the dialog.
        DialogUtils.showConfirm(this, "确定清除历史记录？",
                getString(R.string.bs), (dialog, which) -> clearHistory(dialog),
                getString(R.string.br), (dialog, which) -> dialog.dismiss());
    }

    /**
     * Empties the map and the shared row list in place and refreshes the existing adapter, so the
     * next onPause saves an empty history.
     */
    private void clearHistory(DialogInterface dialog) {
        historyLayout.setVisibility(View.GONE);
        historyMap.clear();
        historyData.clear();
        ((SimpleAdapter) historyList.getAdapter()).notifyDataSetChanged();
        setListHeightToContent(historyList);
        dialog.dismiss();
    }

    /**
     * Storage is read only while the map is empty, so keywords already added in memory are never
     * replaced by the saved copy. If storage is empty too, the history area is hidden and no list
     * or adapter is built.
     */
    private void loadHistory() {
        if (historyMap == null || historyMap.size() == 0) {
            Type type = new com.e.a.c.a_2<Map<String, String>>() {
            }.b();
            Map<String, String> m = new com.e.a.f_2().a(AppInfo.getSearchHistory(), type);
            if (m == null || m.size() == 0) {
                historyLayout.setVisibility(View.GONE);
                return;
            }
            historyMap.putAll(m);
        }
        historyLayout.setVisibility(View.VISIBLE);
        historyList = (ListView) findViewById(R.id.je);
        // A fresh row list and adapter are made on every call, replacing the list HistoryAdapter
        // was editing.
        historyData = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, String> entry : historyMap.entrySet()) {
            // Keywords that are blank after trimming get no row but stay in the map.
            if (entry.getValue().trim().length() == 0) {
                continue;
            }
            Map<String, Object> line = new HashMap<String, Object>();
            line.put("content", entry.getValue());
            line.put("ic_close", R.drawable.ks);
            historyData.add(line);
        }
        // The map iterates oldest first, so reversing puts the newest on top: stored a,b,c gives
        // rows c,b,a.
        Collections.reverse(historyData);
        // "content" fills R.id.lv and the close drawable fills R.id.rk, which HistoryAdapter also
        // uses as the delete button.
        HistoryAdapter adapter = new HistoryAdapter(this, this, historyData, R.layout.e4,
                new String[]{"content", "ic_close"}, new int[]{R.id.lv, R.id.rk});
        historyList.setAdapter(adapter);
        setListHeightToContent(historyList);
        historyList.setOnItemClickListener(this::onHistoryItemClick);
    }

    /**
     * Position i indexes historyData directly, which matches the reversed order on screen.
     */
    final void onHistoryItemClick(AdapterView adapterView, View view, int i, long l) {
        String item = (String) historyData.get(i).get("content");
        doSearch(item);
        CacheCleaner.onSearch(item);
    }

    private void saveHistory() {
        // The map is passed with Map.class to the same helper class that loadHistory uses to read
        // it back, and the result is stored in AppInfo.
        AppInfo.setSearchHistory(new com.e.a.f_2().a(historyMap, Map.class));
    }

    /**
     * Fixes a list's height to the sum of its rows so every row is laid out at once. Each row is
     * built fresh and measured with an unspecified size, then dividers between rows are added,
     * e.g. three 48-px rows with 1-px dividers give 48*3 + 1*2 = 146. Does nothing when the list
     * has no adapter.
     */
    public static void setListHeightToContent(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {

            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    // at most six topics, shortest titles first
    private void loadHotWords() {
        // The request's result goes through createSuggestAdapter into tagLayout; a failure only
        // prints its stack trace, and tagLayout gets no adapter.
        ApiClient.getInstance().getHotTopics(0, 6).a(lifecycleTransformer())
                .b(f.h.a_2.d()).a(f.a.b.a_2.a())
                .f(result -> result.getData())
                .d(topics -> f.c_2.a(topics))
                .c(6)
                .a((WeMediaTopic topic, WeMediaTopic other) -> topic.getTitle().length() - other.getTitle().length())
                .f(this::createSuggestAdapter)
                .a(tagLayout::setAdapter, Throwable::printStackTrace);
    }

    /**
     * Gives the tag adapter doSearch as its callback, so a tag search follows the same path as a
     * typed one.
     */
    private com.qihoo.lianxian.adapter.news.HotTopicTagAdapter createSuggestAdapter(List list) {
        return new com.qihoo.lianxian.adapter.news.HotTopicTagAdapter(this, list,
                this::doSearch);
    }

    /**
     * Returns null for null or empty text without any request, and also whenever anything below
     * throws, so callers must handle null. The text is URL-encoded as UTF-8 before being appended
     * to the word parameter.
     */
    private Suggest requestSuggest(String text) {
        if (text == null || "".equals(text)) return null;
        Suggest result = null;
        try {
            String url = "http://sug.so.360.cn/suggest/word?encodein=utf-8&encodeout=utf-8&word=";
            url = url + URLEncoder.encode(text, "utf-8");

            b.z request = new b.z.a_2()
                    .a(url)
                    .a();
            b.w client = new b.w();
            b.ab response = client.a(request).a();

            // When this response check fails, an IOException is thrown, which the catch below
            // turns into a null result.
            if (!response.c()) throw new IOException("Unexpected code " + response);
            String json = response.g().g();
            // the response is wrapped in a callback: keep only what is inside the parentheses
            int indexFrom = json.indexOf("(") + 1;
            // e.g. for cb({...}) indexFrom is 3 and indexTo is the last index, leaving only the
            // braces part; with no '(' indexFrom is 0, and with no ')' substring throws and null
            // is returned.
            int indexTo = json.lastIndexOf(")");
            json = json.substring(indexFrom, indexTo);
            result = new com.e.a.f_2().a(json, new com.e.a.c.a_2<Suggest>() {
            }.b());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Order matters. searchSubmitted is set first so any suggestion still in flight is dropped.
     * The keyword is moved to the newest history slot and the list is rebuilt. The input is then
     * filled through fillSearchInput so the watcher does not start another fetch.
     */
    private void doSearch(String s) {
        searchSubmitted = true;
        historyMap.remove(s);
        historyMap.put(s, s);
        loadHistory();
        showState(2);
        fillSearchInput(s);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        // SearchResultFragment ignores this until its view has been bound.
        resultFragment.search(s);
    }

    // the tag tells the text watcher that this text change comes from code, not from typing
    private void fillSearchInput(String s) {
        // Empty s leaves both field and tag untouched, so no flag is left set.
        if (!TextUtils.isEmpty(s)) {
            searchInput.setTag(true);
            searchInput.setText(s);
            searchInput.setSelection(s.length());
        }
    }

    /**
     * Reacts to every edit of searchInput. It keeps the clear button in step, returns to the hint
     * pane on empty text, and otherwise starts a suggestion fetch for the trimmed text.
     */
    private static class SearchTextWatcher implements TextWatcher {
        final SearchActivity activity;
        final ImageView clearButton;

        SearchTextWatcher(SearchActivity searchActivity, ImageView clear) {
            activity = searchActivity;
            clearButton = clear;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String text = charSequence.toString().trim();
            if (clearButton != null) {
                if (TextUtils.isEmpty(text)) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
            // A tag means fillSearchInput made this change. Clearing it skips only this one
            // change, and filled non-empty text gets no suggestion fetch.
            if (activity.searchInput.getTag() != null) {
                activity.searchInput.setTag(null);
                if (!TextUtils.isEmpty(text)) {
                    return;
                }
            }
            if (TextUtils.isEmpty(text)) {
                activity.showState(0);
            } else {
                // New typing re-enables suggestions after a search.
                activity.searchSubmitted = false;
                f.c_2.a(text)
                        .d(query -> fetchSuggest(text, query))
                        .b(f.h.a_2.d())
                        .a(f.a.b.a_2.a())
                        .c(this::onSuggestLoaded);
            }
        }

        /**
         * The query argument is ignored; the text captured when the change happened is what gets
         * requested.
         */
        private f.c_2 fetchSuggest(String text, String query) {
            return f.c_2.a(activity.requestSuggest(text));
        }

        // shows suggestions only if they still match the current input
        private void onSuggestLoaded(Suggest s) {
            String text = activity.searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(text)) return;
            if (activity.searchSubmitted) return;
            if (s == null) return;
            String[] value = s.getS();
            String q = s.getQ();
            if (value == null || value.length <= 0) return;
            // e.g. if the user typed "ab" then "abc", a late answer for "ab" fails this check and
            // is dropped.
            if (q == null || !q.equals(text)) return;
            ((com.qihoo.lianxian.adapter.news.SuggestAdapter) activity.suggestList.getAdapter()).setSuggest(s);
            activity.showState(1);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
