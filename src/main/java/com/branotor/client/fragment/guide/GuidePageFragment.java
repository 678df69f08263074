/*
 * Shows one page of a three-page guide. getInstance stores the page number in the fragment's
 * arguments, and initWidget reads it back once the views are bound to choose the image. Only the
 * last page shows a text view, and clicking it opens the login path of MainActivity and closes the
 * hosting activity.
 */
package com.branotor.client.fragment.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.branotor.client.R;
import com.branotor.client.activity.MainActivity;
import com.branotor.client.baseImpl.BaseFragment;

public class GuidePageFragment extends BaseFragment {
    @BindView(R.id.image)
    ImageView guideImageView;
    @BindView(R.id.text)
    TextView guideEnterTextView;

    /**
     * Page numbers 1 to 3 each pick an image in initWidget; any other number leaves the image
     * unset and the enter text untouched.
     */
    public static GuidePageFragment getInstance(int page) {
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("guidePage", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The fragment must be created through getInstance so that this arguments bundle exists; a
        // fragment built any other way has no arguments here.
        int page = getArguments().getInt("guidePage");
        switch (page) {
            case 1:
                guideImageView.setImageResource(R.mipmap.guid_page_one);
                break;
            case 2:
                guideImageView.setImageResource(R.mipmap.guid_page_two);
                break;
            case 3:
                guideImageView.setImageResource(R.mipmap.guid_page_three);
                guideEnterTextView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick(R.id.text)
    void enter() {
        skipToActivity();
    }

    /**
     * Finishing the host activity after starting MainActivity removes the guide from the back
     * stack, so Back does not return to it.
     */
    private void skipToActivity() {
        MainActivity.showFormLogin(getContext());
        getActivity().finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_guide_page;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
