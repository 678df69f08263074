/*
 * Lets the user pick a city from an A–Z indexed list or by name search, and returns it to the
 * caller as an activity result. A caller starts the screen with showForResult, and initWidget
 * reads the flag and builds two adapters and their listeners. initData then fetches either all
 * cities or only open ones. dealWithCityData turns the reply into letter-tagged entries sorted for
 * the main list, and the search field filters those same entries into a second list. Tapping a
 * city in either list sets RESULT_OK with the CityBean under "city" and finishes with a slide-out
 * animation.
 */
package com.branotor.client.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.InputMethodManagerUtill;

import com.branotor.client.R;
import com.branotor.client.View.azlist.AZItemEntity;
import com.branotor.client.View.azlist.AZSideBarView;
import com.branotor.client.View.azlist.AZTitleDecoration;
import com.branotor.client.View.azlist.LettersComparator;
import com.branotor.client.adapter.CityAdapter;
import com.branotor.client.baseImpl.BaseActivity;
import com.branotor.client.model.CityBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;
import com.branotor.client.util.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCityActivity extends BaseActivity {
    private CityAdapter mAdapter;
    /**
     * The full city list behind mAdapter, sorted by sort letter; the search filter reads from it.
     */
    private List<AZItemEntity<CityBean>> dateList = new ArrayList<>();
    /**
     * Matches for the current search text, behind mSearchAdapter; it holds the same entry objects
     * as dateList, not copies.
     */
    private List<AZItemEntity<CityBean>> dateSearchList = new ArrayList<>();
    /**
     * These views are assigned by SelectCityActivity_ViewBinding, which is why they are
     * package-private rather than private.
     */
    LinearLayout ll_cityname_search;
    EditText et_cityNameSearch;
    RecyclerView mRecyclerView;
    RecyclerView rv_search;
    AZSideBarView mBarList;
    private CityAdapter mSearchAdapter;
    /**
     * When true the full city list is fetched, otherwise only the open cities; the value is read
     * from the launching intent.
     */
    private boolean isShowAllCity;
    private List<CityBean> cityBeanList = new ArrayList<>();

    /**
     * The chosen city comes back in the caller's onActivityResult for requestCode, under the
     * "city" extra.
     */
    public static void showForResult(Activity activity, boolean isShowAllCity, int requestCode) {
        Intent intent = new Intent(activity, SelectCityActivity.class);
        intent.putExtra("isShowAllCity", isShowAllCity);
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    protected int getContentLayoutId() {

        return R.layout.activity_select_city;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Defaults to false, so a launch without the extra loads only open cities.
        isShowAllCity = getIntent().getBooleanExtra("isShowAllCity", false);
        // Both adapters must exist before initEvent runs, because it attaches listeners to them.
        mAdapter = new CityAdapter(dateList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Letter headers are drawn over groups in the main list only; the search list gets none.
        mRecyclerView.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(this)));
        mSearchAdapter = new CityAdapter(dateSearchList);
        rv_search.setAdapter(mSearchAdapter);
        rv_search.setLayoutManager(new LinearLayoutManager(this));
        initEvent();
        et_cityNameSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Rebuilds the matches from scratch on every edit with a case-sensitive substring test
            // on the area name, so "ab" keeps "Cabo" but not "Abc". Empty text leaves no results
            // rather than showing all cities.
            @Override
            public void afterTextChanged(Editable s) {
                dateSearchList.clear();
                if (!TextUtils.isEmpty(s.toString())) {
                    for (AZItemEntity<CityBean> item : dateList) {
                        if (item.getValue().getAreaName().contains(s.toString())) {
                            dateSearchList.add(item);
                        }
                    }

                }
                mSearchAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Picks the endpoint from isShowAllCity; both replies end in dealWithCityData.
        if (isShowAllCity) {
            getAllCityList();
        } else {
            getOpenCityList();
        }

    }

    private void initEvent() {
        mBarList.setOnLetterChangeListener(new AZSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // 该字母首次出现的位置
                int position = mAdapter.getSortLettersFirstPosition(letter);
                // -1 means no city has that letter, and the list stays where it is.
                if (position != -1) {
                    // Offset 0 puts the letter's first city at the top of the list, whereas the
                    // fallback only scrolls it into view.
                    if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                                .scrollToPositionWithOffset(position, 0);
                    } else {
                        mRecyclerView.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });
        mSearchAdapter.setOnCityAdapterClickListener(new CityAdapter.CityAdapterClickListener() {
            @Override
            public void onClick(AZItemEntity<CityBean> cityBean) {
                Intent intent = new Intent();
                // The CityBean travels as an Intent extra, and the caller reads it back under
                // "city".
                intent.putExtra("city", cityBean.getValue());
                setResult(Activity.RESULT_OK, intent);
                InputMethodManagerUtill.HideKeyboard(et_cityNameSearch);
                finish();
            }
        });
        mAdapter.setOnCityAdapterClickListener(new CityAdapter.CityAdapterClickListener() {
            @Override
            public void onClick(AZItemEntity<CityBean> cityBean) {
                Intent intent = new Intent();
                intent.putExtra("city", cityBean.getValue());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    void getAllCityList() {
        // The loading dialog is dismissed on both success and error, so a failed request does not
        // leave it showing.
        showLoadingDialog("");
        addDisposable(TkApi.getAllCityList().subscribeWith(new CommonSubscriber<List<CityBean>>() {
            @Override
            public void onSuccess(Result<List<CityBean>> t) {
                dismissLoadingDialog();
                List<CityBean> data = t.getData();
                dealWithCityData(data);
            }

            @Override
            public void onError(int code, String message) {
                // Keeps the base subscriber's error handling before dismissing the dialog.
                super.onError(code, message);
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Same flow as getAllCityList, but requests the list of open cities.
     */
    void getOpenCityList() {
        showLoadingDialog("");
        addDisposable(TkApi.getCityList().subscribeWith(new CommonSubscriber<List<CityBean>>() {
            @Override
            public void onSuccess(Result<List<CityBean>> t) {
                dismissLoadingDialog();
                List<CityBean> data = t.getData();
                dealWithCityData(data);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                dismissLoadingDialog();
            }
        }));
    }

    void dealWithCityData(List<CityBean> data) {
        // An empty reply leaves the current list untouched rather than clearing it.
        if (data.size() > 0) {
            dateList.clear();
            mAdapter.notifyDataSetChanged();
            for (CityBean item : data) {
                AZItemEntity<CityBean> cityBeanAZItemEntity = new AZItemEntity<>();
                cityBeanAZItemEntity.setValue(item);
                // The sort letter is the first letter of the name's pinyin, uppercased; a name
                // whose pinyin starts with "shanghai" gets "S".
                String firstLetter = PinyinUtils.getPingYin(item.getAreaName()).substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (firstLetter.matches("[A-Z]")) {
                    cityBeanAZItemEntity.setSortLetters(firstLetter.toUpperCase());
                } else {
                    // Anything outside A–Z, such as a digit, is grouped under "#".
                    cityBeanAZItemEntity.setSortLetters("#");
                }
                dateList.add(cityBeanAZItemEntity);
            }
            // Sorts only after every entry is tagged; the side bar's jump looks up a letter's
            // first position in this order.
            Collections.sort(dateList, new LettersComparator());
            // One refresh after the whole rebuild rather than one per entry.
            mAdapter.notifyDataSetChanged();
            dateList.size();
        }
    }

    /**
     * Ends without setResult, so the caller receives RESULT_CANCELED.
     */
    void cancel() {
        finish();
    }

    /**
     * Opens the search panel and keyboard; the visibility check makes repeated taps do nothing.
     */
    void showInput() {
        if (ll_cityname_search.getVisibility() == View.GONE) {
            ll_cityname_search.setVisibility(View.VISIBLE);
            et_cityNameSearch.requestFocus();
            InputMethodManagerUtill.ShowKeyboard(et_cityNameSearch);
        }
    }

    void hideCitySearchLayout() {
        if (ll_cityname_search.getVisibility() == View.VISIBLE) {
            ll_cityname_search.setVisibility(View.GONE);
            et_cityNameSearch.clearFocus();
            // Clearing the text also fires afterTextChanged, which empties the search results.
            et_cityNameSearch.setText("");
            InputMethodManagerUtill.HideKeyboard(et_cityNameSearch);
        }

    }

    @Override
    public void finish() {
        // Every exit, including both list clicks and cancel, passes through here, so each one gets
        // the slide-out animation right after super.finish().
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.slide_bottom_out);
    }

}
