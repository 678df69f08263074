package com.branotor.client.baseImpl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the fragments. onCreateView inflates the content layout, binds it, then calls
 * initWidget and initData. The dialogs are the host BaseActivity's.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private BasePresenter presenter;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getContentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        presenter = initPresenter();
        initWidget(root);
        initData();
        return root;
    }

    protected abstract int getContentLayoutId();

    public abstract BasePresenter initPresenter();

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    protected void showLoadingDialog(String msg) {
        ((BaseActivity) getActivity()).showLoadingDialog(msg);
    }

    protected void dismissLoadingDialog() {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
    }

    protected void showSuccess(String msg) {
        ((BaseActivity) getActivity()).showSuccess(msg);
    }

    /**
     * The view may be created again (clear, not dispose, keeps addDisposable usable).
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
        unbinder.unbind();
    }
}
