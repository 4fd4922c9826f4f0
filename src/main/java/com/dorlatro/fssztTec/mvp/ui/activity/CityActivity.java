/*
 * Lets the user pick a city from a sidebar-indexed list, a free-text search or a row of recently
 * picked cities, then reports the choice and closes. onInitData builds two separate SortModel
 * lists from the city_names array: allCities stays whole as the search source, and displayList is
 * sorted and handed to CityAdapter. filterCities rebuilds displayList from allCities and pushes it
 * to the adapter. Both pick paths post a CitySelectedEvent and call finish(), and a list pick also
 * rewrites the cached history of up to three cities. The history tags are read from the cache
 * once, in initHistoryTags.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.view.flowlayout.FlowLayout;
import com.dorlatro.fssztTec.view.flowlayout.TagAdapter;
import com.dorlatro.fssztTec.view.flowlayout.TagFlowLayout;
import com.dorlatro.fssztTec.view.sortlistview.CharacterParser;
import com.dorlatro.fssztTec.view.sortlistview.PinyinComparator;
import com.dorlatro.fssztTec.view.sortlistview.SideBar;
import com.dorlatro.fssztTec.view.sortlistview.SortModel;

import adapter.CityAdapter;

import bus.EventBusHolder;

import app.component.AppComponent;

import event.CitySelectedEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.ui.util.DividerItemDecoration;
import app.ui.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CityActivity extends BaseSupportActivity {

    @BindView(R.id.rv_city)
    RecyclerView mRecyclerView;
    @BindView(R.id.sidebar)
    SideBar mSideBar;

    @BindView(R.id.fl_history_city)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.tv_current_city)
    TextView mTextCity;
    @BindView(R.id.et_content)
    EditText mEditContent;

    private CityAdapter cityAdapter;
    /**
     * Unsorted master list of every city; filterCities reads it but never clears or sorts it, so
     * each new search starts from the full set.
     */
    private List<SortModel> allCities;
    /**
     * Filled once from the cached JSON in initHistoryTags; a tag's click position indexes straight
     * into this list.
     */
    private List<String> historyCities = new ArrayList<>();
    /**
     * List the adapter is showing; click positions index into it, so it must always match what
     * updateList last received.
     */
    private List<SortModel> displayList = new ArrayList<>();
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列列表里面的数据类
     */
    private PinyinComparator pinyinComparator;

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // A missing "city" extra arrives as null and leaves the current-city label blank.
        String city = getIntent().getStringExtra("city");
        mTextCity.setText(city);
        StatusBarUtils.setStatusBarColor(this, true, true, Color.WHITE);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // buildSortModels is called twice so that sorting, clearing or refilling displayList can
        // never reorder or empty allCities.
        allCities = buildSortModels(getResources().getStringArray(R.array.city_names));
        displayList = buildSortModels(getResources().getStringArray(R.array.city_names));

        // 根据a-z进行排序源数据
        Collections.sort(displayList, pinyinComparator);
        cityAdapter = new CityAdapter(displayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL, 0);
        dividerItemDecoration.setDividerStyle(R.color.gray_e7, 1, 28f, 12f);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(cityAdapter);
        // Pushes the sorted list so the adapter's section lookup used by the sidebar works on
        // alphabetical order.
        cityAdapter.updateList(displayList);
        //设置右侧触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no visible city has that first letter, so
                // a letter with no match leaves the list where it is.
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                }
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Picking a history tag reports that city and closes, without changing the cached
                // history order.
                EventBusHolder.getDefault().post(new CitySelectedEvent(historyCities.get(position)));
                finish();
                return false;
            }
        });
        cityAdapter.setItemClickListener(new CityAdapter.ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cache holds the history newest first as a JSON array. It is reversed to
                // oldest first, the picked name is appended if absent, and it is reversed back.
                // For example, with cache [A, B, C] and pick D: [C, B, A] becomes [C, B, A, D],
                // then [D, A, B, C], and it is trimmed to [D, A, B]. If the city is already
                // present, its position stays the same.
                String historyCity = AppCacheHelper.getHistoryCity();
                List<String> cityList = new ArrayList<>();
                if (!TextUtils.isEmpty(historyCity)) {
                    try {
                        JSONArray cachedCities = new JSONArray(historyCity);
                        for (int i = 0; i < cachedCities.length(); i++) {
                            cityList.add(cachedCities.getString(i));
                        }
                        Collections.reverse(cityList);
                        if (!cityList.contains(displayList.get(position).getName())) {
                            cityList.add(displayList.get(position).getName());
                        }

                    } catch (JSONException e) {
                        // Unparseable cached history is rethrown unchecked, which ends the click
                        // handling before anything is saved or posted.
                        throw new RuntimeException(e);
                    }
                } else {
                    // With no cached history, the list is just the picked city, and the reverse
                    // below leaves it unchanged.
                    cityList.add(displayList.get(position).getName());
                }
                Collections.reverse(cityList);
                LogUtils.e(cityList.toString() + "==========");
                // Only the three newest entries are kept; subList is a view of cityList and is
                // serialized at once.
                if (cityList.size() > 3) {
                    List<String> stringList = cityList.subList(0, 3);
                    LogUtils.e(stringList.toString() + "==========");
                    LogUtils.e(stringList.size() + "===size=======");
                    AppCacheHelper.putCacheEntry("history_city", GsonUtils.toJson(stringList));
                } else {
                    LogUtils.e(cityList.toString() + "==========");
                    LogUtils.e(cityList.size() + "===size=======");
                    AppCacheHelper.putCacheEntry("history_city", GsonUtils.toJson(cityList));
                }
                // The name is read from displayList at click time, so after a search the position
                // maps into the filtered list.
                EventBusHolder.getDefault().post(new CitySelectedEvent(displayList.get(position).getName()));
                finish();
            }

        });
        // Runs after the listeners are set; the tag adapter is installed with whatever history the
        // cache held on entry.
        initHistoryTags();
    }

    /**
     * 根据城市列表生成SortModel列表
     */
    private List<SortModel> buildSortModels(String[] cities) {
        // Pairs each name with its sort letter: the first character of its pinyin, upper-cased.
        // Anything other than A to Z is grouped under "#".
        List<SortModel> models = new ArrayList<>();
        for (int i = 0; i < cities.length; i++) {
            SortModel model = new SortModel();
            model.setName(cities[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.getPinyin(cities[i]);
            // getPinyin must return a non-empty string, since substring(0, 1) throws on an empty
            // one; a pinyin starting "s" yields "S".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 设置拼音首字母
            if (sortString.matches("[A-Z]")) {
                model.setSortLetters(sortString);
            } else {
                model.setSortLetters("#");
            }
            models.add(model);
        }
        return models;
    }

    /**
     * 根据输入的内容为条件来过滤显示城市列表
     */
    private void filterCities(String filterStr) {
        // Clears the list the adapter currently holds before it is refilled or replaced.
        displayList.clear();
        if (TextUtils.isEmpty(filterStr)) {
            // 使用副本，避免后续过滤时清空完整的城市列表
            displayList = new ArrayList<>(allCities);
        } else {
            displayList.clear();
            for (SortModel c : allCities) {
                String cityName = c.getName();
                // A city matches if the typed text occurs anywhere in its name or is a prefix of
                // its pinyin string; the match is case-sensitive.
                if (cityName.indexOf(filterStr) != -1 || characterParser.getPinyin(cityName).startsWith(filterStr)) {
                    displayList.add(c);
                }
            }
        }
        LogUtils.e(displayList.size() + "================");
        // Filtered results are re-sorted because allCities itself is unsorted.
        Collections.sort(displayList, pinyinComparator);
        cityAdapter.updateList(displayList);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_city;
    }

    private void initHistoryTags() {
        // A blank or missing cache leaves historyCities empty, so no tags are shown.
        String historyCity = AppCacheHelper.getHistoryCity();
        if (!TextUtils.isEmpty(historyCity)) {
            try {
                JSONArray cachedCities = new JSONArray(historyCity);
                for (int i = 0; i < cachedCities.length(); i++) {
                    historyCities.add(cachedCities.getString(i));
                }
            } catch (JSONException e) {
                // Malformed cached history is rethrown unchecked and aborts onInitData.
                throw new RuntimeException(e);
            }
        }
        // Each tag inflates recycler_item_history_city without attaching it, so the flow layout
        // adds it itself.
        mFlowLayout.setAdapter(new TagAdapter<String>(historyCities) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tvTag = (TextView) LayoutInflater.from(CityActivity.this).
                        inflate(R.layout.recycler_item_history_city, mFlowLayout, false);
                tvTag.setText(s);
                return tvTag;
            }
        });
    }

    /**
     * This screen takes nothing from the dependency graph.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Search filters with the current text in the edit box; an empty box restores the full list.
     */
    @OnClick({R.id.tv_search, R.id.iv_city_back})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search: {
                filterCities(mEditContent.getText().toString());
                break;
            }
            case R.id.iv_city_back: {
                finish();
            }
        }
    }
}
