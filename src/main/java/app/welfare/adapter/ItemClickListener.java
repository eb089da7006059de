/*
 * Click handler for one list row: it keeps the row position fixed at creation and, on click,
 * passes it to whatever listener the adapter holds at that moment.
 */
package app.welfare.adapter;

import android.view.View;

/**
 * 单个条目点击监听
 */
public class ItemClickListener implements View.OnClickListener {
    public final WelfareAdapter adapter;
    public final int position;

    public ItemClickListener(WelfareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //交给适配器上设置的条目监听处理
        adapter.listener.onItemClick(position);
    }
}
