/*
 * Inflates the welfare layout, gives its RecyclerView a two-column vertical staggered grid, and
 * hands pull-to-refresh to a WelfareRefreshListener built with this fragment. autoRefresh starts a
 * refresh as soon as the view is created. The layout manager rebuilds its spans whenever the
 * adapter changes. welfareData and welfareAdapter are public fields that are not assigned here.
 */
package com.lorrinor.ledati.welfare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.welfare.adapter.WelfareAdapter;
import app.welfare.list.WelfareRefreshListener;

import com.lorrinor.ledati.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONArray;

/**
 * 福利页面：商品瀑布流，下拉刷新
 */
public class WelfareFragment extends Fragment {

    public SmartRefreshLayout welfareFragmentRefreshLayout;
    public RecyclerView welfareFragmentRv;
    public JSONArray welfareData;
    public WelfareAdapter welfareAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View convertView = inflater.inflate(R.layout.fragment_welfare, container, false);
        welfareFragmentRefreshLayout = convertView.findViewById(R.id.welfare_fragment_refresh_layout);
        welfareFragmentRv = convertView.findViewById(R.id.welfare_fragment_rv);
        //两列瀑布流
        welfareFragmentRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
                //每次刷新都换新的适配器，旧条目已移除：两列重新开始，不沿用旧列的底边
                setSpanCount(1);
                // setSpanCount does nothing when the count is unchanged, so passing through 1
                // forces the spans to be recreated while the final count stays 2.
                setSpanCount(2);
            }
        });
        // The listener receives the fragment itself, whose public fields it can reach.
        welfareFragmentRefreshLayout.setOnRefreshListener(new WelfareRefreshListener(this));
        //打开页面时加载列表
        welfareFragmentRefreshLayout.autoRefresh();
        return convertView;
    }
}
