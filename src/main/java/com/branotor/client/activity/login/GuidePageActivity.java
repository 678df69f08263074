/*
 * Shows a full-screen introduction of three swipeable pages, with a row of three dot indicators
 * below them. The base activity's hooks supply the layout, the status bar handling and the widget
 * setup. initWidget fills the pager with three GuidePageFragment pages and adds a listener that
 * repaints the dots whenever a page is selected. GuidePageActivity_ViewBinding assigns the view
 * fields.
 */
package com.branotor.client.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.ImageView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.TranslucentUtils;

import com.branotor.client.R;
import com.branotor.client.adapter.FixedPagerAdapter;
import com.branotor.client.baseImpl.BaseActivity;
import com.branotor.client.fragment.guide.GuidePageFragment;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity {

    ViewPager viewPager;
    ImageView iv_guide_one;
    ImageView iv_guide_two;
    ImageView iv_guide_three;


    List<GuidePageFragment> fragments = new ArrayList<>();


    public static void show(Context context) {
        context.startActivity(new Intent(context, GuidePageActivity.class));
    }

    @Override
    protected int getContentLayoutId() {

        // On Android 9 and later, lets the content extend into the display cutout along the short
        // edges, so the full-screen image also covers the notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {  //刘海屏沉浸式
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Hides the status bar. The flags are set inside the layout-id hook, so they are applied
        // when the base class asks for the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_guide_page;
    }

    @Override
    protected int initRansulcent() {
        TranslucentUtils.setTranslucentStatus(this);
        // Applies the translucent status bar here and reports it as handled to the base class.
        return TRANSLUCENT_HANDLED;
    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        initFragments();
    }


    /**
     * 初始化Fragment
     */
    void initFragments() {
        // The adapter pairs titles with fragments by index, so both lists need three entries.
        List<String> titles = new ArrayList<>();
        titles.add("引导页1");
        titles.add("引导页2");
        titles.add("引导页3");

        // Page numbers start at 1 while pager positions start at 0, so page 1 sits at position 0.
        fragments.add(GuidePageFragment.getInstance(1));
        fragments.add(GuidePageFragment.getInstance(2));
        fragments.add(GuidePageFragment.getInstance(3));

        FixedPagerAdapter adapter = new FixedPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit of 2 keeps both neighbours of any page alive. With three pages, all of them are
        // created up front and a swipe never rebuilds one.
        viewPager.setOffscreenPageLimit(2);//预加载
        viewPager.setAdapter(adapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeGuidePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /*
    * 改变引导图
    * */
    void changeGuidePage(int position) {
        // Greys all three dots first, then darkens only the dot for the selected position.
        // Position 1, for example, darkens the second dot. A position outside 0 to 2 leaves all
        // three grey.
        iv_guide_one.setImageResource(R.mipmap.icon_guide_dian_hui);
        iv_guide_two.setImageResource(R.mipmap.icon_guide_dian_hui);
        iv_guide_three.setImageResource(R.mipmap.icon_guide_dian_hui);

        switch (position) {
            case 0:
                iv_guide_one.setImageResource(R.mipmap.icon_guide_dian_black);
                break;
            case 1:
                iv_guide_two.setImageResource(R.mipmap.icon_guide_dian_black);
                break;
            case 2:
                iv_guide_three.setImageResource(R.mipmap.icon_guide_dian_black);
                break;
        }
    }


}
