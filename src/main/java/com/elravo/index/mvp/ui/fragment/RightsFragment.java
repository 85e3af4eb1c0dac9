/*
 * Shows the user's rights cards in a three-column grid and opens an exchange dialog when a card is
 * tapped. A pull to refresh, the automatic refresh at startup and the "user_rights_success" event
 * all call the same presenter load. The presenter then calls loadSuccess to replace the cards and
 * loadComplete to stop the refresh indicator. The ButterKnife-bound views must be in place before
 * initData runs, because it sets up the list and refresh layout on them.
 */
package com.elravo.index.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.elravo.base.base.AppBaseFragment;
import com.elravo.base.entity.RightsCardBean;
import com.elravo.index.R;
import com.elravo.index.R2;
import com.elravo.index.di.component.DaggerRightsComponent;
import com.elravo.index.mvp.contract.RightsContract;
import com.elravo.index.mvp.presenter.RightsPresenter;
import com.elravo.index.mvp.ui.adapter.RightsAdapter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class RightsFragment extends AppBaseFragment<RightsPresenter> implements RightsContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    private RightsAdapter mRightsAdapter;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerRightsComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.index_activity_rights, container, false);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Set before autoRefresh, so the automatic refresh below triggers the first load through
        // this listener.
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.loadMyRightsCardGroup();
            }
        });

        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setEnableLoadMore(false);

        mRightsAdapter = new RightsAdapter();
        mRightsAdapter.setOnItemClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        // mContext must already be set here, because the grid layout manager is built with it for
        // its three columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(mRightsAdapter);

        // Starts the refresh animation after a 100 ms delay, which fires onRefresh and loads the
        // cards, so the screen does not stay empty at first.
        mSwipeRefreshLayout.autoRefresh(100);
        //改变刷新球颜色
        MaterialHeader header = (MaterialHeader) mSwipeRefreshLayout.getRefreshHeader();
        header.setColorSchemeColors(Color.parseColor("#8654FF"));

    }


    @Subscriber(tag = "user_rights_success")
    public void updata(String text){
        // Reloads the cards after another screen posts this tag; the text payload is not read.
        mPresenter.loadMyRightsCardGroup();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Removes any dialog already tagged "dialog" from the child fragment manager, so a quick
        // second tap does not stack two dialogs.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            transaction.remove(prev);
        }
        // Adding to the back stack makes the back button close the dialog through the fragment
        // manager.
        transaction.addToBackStack(null);
        // The router returns a new fragment for this path with the tapped card as a serializable
        // argument; the cast requires the route to map to ExchangeRightsFragment.
        ExchangeRightsFragment dialogFragment = (ExchangeRightsFragment)
                ARouter.getInstance().build("/index/ExchangeRightsFragment")
                        .withSerializable("rightsCardBean", mRightsAdapter.getItem(position))
                        .navigation();
        // show commits the transaction with the removal above and the new dialog, both under the
        // "dialog" tag.
        dialogFragment.show(transaction, "dialog");
    }

    @Override
    public void loadSuccess(List<RightsCardBean> data) {
        mRightsAdapter.setNewData(data);
    }

    @Override
    public void loadComplete() {
        // Called after each load to stop the refresh indicator.
        mSwipeRefreshLayout.finishRefresh();
    }

}
