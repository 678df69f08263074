/*
 * Shows customer-service question groups in a swipe-to-refresh list, where each group expands to
 * list its questions and tapping a question opens QuestionActivity with its text. initWidget
 * builds the adapter over customerServiceModels, registers the refresh and arrow-click listeners,
 * then shows the spinner and loads once. getData builds six groups locally, appends them to the
 * shared list and stops the spinner. The expanded state lives in each model, and convert reads it
 * to draw the row.
 */
package com.branotor.client.activity.customerService;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.weight.MyListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotor.client.R;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.CustomerServiceModel;
import com.branotor.client.model.Result;
import com.branotor.client.model.Share;
import com.branotor.client.net.Api;
import com.branotor.client.net.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceActivity extends ToolbarActivity {
    /**
     * Assigned by CustomerServiceActivity_ViewBinding, and initWidget dereferences it, so binding
     * must happen first.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    /**
     * Shared by reference with the adapter; each model also carries its group's expanded flag, so
     * clearing the list discards expansion state too.
     */
    private List<CustomerServiceModel> customerServiceModels = new ArrayList<>();
    private Adapter adapter;



    public static void show(Context context) {
        context.startActivity(new Intent(context, CustomerServiceActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_customerservice;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        adapter = new Adapter(customerServiceModels);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing is needed because getData appends; without it each refresh would add
                // another six groups.
                customerServiceModels.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only arrow taps change expansion; notifyItemChanged rebinds just that row so
                // convert redraws it from the updated model.
                if (view.getId() == R.id.iv_arrow) {
                    customerServiceModels.get(position).setOtherExpand();
                    adapter.notifyItemChanged(position);
                }
            }
        });
        // setRefreshing(true) only shows the spinner and does not fire onRefresh, so getData is
        // called directly for the first load.
        mSwipeRefreshLayout.setRefreshing(true);
        getData();
    }

    void getData() {

        // Produces six groups, i = 0 to 5, each labelled with its index and holding the same two
        // question strings.
        for (int i = 0; i < 6; i++) {
            CustomerServiceModel model=new CustomerServiceModel();
            model.setType("问题类型"+i);
            ArrayList<String>questions=new ArrayList<>();
            questions.add("1.测试测试测试");
            questions.add("2.测试测试测试");
            model.setQuestions(questions);
            customerServiceModels.add(model);
        }
        // Stops the spinner started either by initWidget or by the swipe gesture, then redraws the
        // appended rows.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();


    }

    public class Adapter extends BaseQuickAdapter<CustomerServiceModel, BaseViewHolder> {

        public Adapter(List<CustomerServiceModel> list) {
            super(R.layout.item_customerservice, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerServiceModel item) {
            helper.setText(R.id.tv_type, item.getType());

            // Expanded rows show the nested list with an up arrow; collapsed rows hide it and show
            // a down arrow.
            if (item.isExpand()) {
                helper.setGone(R.id.mListView, true);
                MyListView myListView = helper.getView(R.id.mListView);
                //解析数据
                List questions = item.getQuestions();
                // A group with null or empty questions still shows one default entry, so an
                // expanded list is never empty.
                if (questions == null || questions.size() == 0) {
                    questions = new ArrayList();
                    questions.add("1.测试测试测试测试");
                }
                // 创建对象
                ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.item_couponlist, R.id.tv_note, questions);
                // 设置适配器
                myListView.setAdapter(adapter);

                helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_coupon_arror_top);

                // Copied to a final local because the anonymous listener can only capture
                // effectively final variables, and questions may be reassigned above.
                final List finalQuestions = questions;
                myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Passes the tapped question's text, which QuestionActivity shows in
                        // tv_question.
                        QuestionActivity.show(CustomerServiceActivity.this,(String)finalQuestions.get(position));
                    }
                });
            } else {
                helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_coupon_arror_down);
                helper.setGone(R.id.mListView, false);
            }
            // Registering the arrow as a child-click view routes its taps to the listener set in
            // initWidget.
            helper.addOnClickListener(R.id.iv_arrow);
        }
    }


    public void getCustomerData(){
        addDisposable(Api.cus_ser_center().subscribeWith(new CommonSubscriber<Share>() {
            @Override
            public void onSuccess(Result<Share> result) {

            }
        }));
    }
}
