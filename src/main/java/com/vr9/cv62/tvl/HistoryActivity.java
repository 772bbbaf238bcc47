/*
 * Lists saved HistoryInfo records from LitePal, in reverse of the order findAll returns, in a
 * swipe-enabled list. Each row can be opened in NetworkDetailActivity, deleted with a right-side
 * swipe button, or picked for batch deletion in a manage mode. initView builds the adapter, swipe
 * menu and menu listener only when at least one record exists; otherwise adapter stays null. The
 * manage label switches between manage and cancel text, showing the bottom bar and disabling
 * swipes. Its delete button counts checked rows and confirms through showDeleteDialog, which
 * deletes by time, reloads the list and leaves manage mode.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.adapter.HistoryAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.listener.OnHistoryItemListener;
import com.vr9.cv62.tvl.utils.DisplayUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnyLayer;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.rc_history)
    public SwipeRecyclerView rc_history;
    @BindView(R.id.tv_no_history)
    public TextView tv_no_history;
    @BindView(R.id.csl_bottom_manage)
    public ConstraintLayout csl_bottom_manage;
    @BindView(R.id.iv_select_all)
    public ImageView iv_select_all;
    @BindView(R.id.tv_history_manager)
    public TextView tv_history_manager;
    /**
     * Holds the rows in display order. Positions from the adapter and swipe menu index into it, so
     * it is replaced on every reload together with adapter.setData.
     */
    public List<HistoryInfo> historyList;
    public HistoryAdapter adapter;
    /**
     * Time of the last accepted row tap, used to drop taps that come within 3000 ms. Its starting
     * value of 0 lets the first tap through.
     */
    public long lastClickTime = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        historyList = LitePal.findAll(HistoryInfo.class);

        // With no records, the list and the manage label stay hidden and adapter is never created,
        // which is why later handlers check it for null.
        if (historyList.size() == 0) {
            tv_no_history.setVisibility(View.VISIBLE);
            rc_history.setVisibility(View.GONE);
            tv_history_manager.setVisibility(View.GONE);
        } else {
            tv_history_manager.setVisibility(View.VISIBLE);
            Collections.reverse(historyList);
            tv_no_history.setVisibility(View.GONE);
            rc_history.setVisibility(View.VISIBLE);
            adapter = new HistoryAdapter(this, historyList, new OnHistoryItemListener() {
                @Override
                public void onItemClick(int position) {
                    long currenttime = System.currentTimeMillis();
                    // Example: a tap at t=10000 is accepted and stored, a tap at t=12000 is
                    // ignored, and a tap at t=13500 is accepted again.
                    if ((currenttime - lastClickTime) < 3000) {
                        return;
                    }
                    lastClickTime = currenttime;
                    runOnUiThread(() -> {
                        Intent intent = new Intent(HistoryActivity.this, NetworkDetailActivity.class);
                        // The detail screen receives type 1 and the tapped record's time as
                        // extras, and is started for a result with request code 0.
                        intent.putExtra("type", 1);
                        intent.putExtra("time", historyList.get(position).getTime());
                        startActivityForResult(intent, 0);
                    });
                }

                @Override
                public void onSelectAllChanged(boolean isAllSelect) {
                    if (isAllSelect) {
                        iv_select_all.setImageResource(R.mipmap.icon_history_item_s);
                    } else {
                        iv_select_all.setImageResource(R.mipmap.icon_history_item_n);
                    }
                }
            });
            // Every row gets the same single right-side item: a delete image 60 dp wide and 132 dp
            // tall, with the sizes converted to pixels through DisplayUtils.dp2px.
            SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(HistoryActivity.this);
                    deleteItem.setImage(R.mipmap.icon_history_delete);
                    deleteItem.setBackground(R.drawable.bg_history_swipe);
                    deleteItem.setTextColor(getResources().getColor(R.color.white));
                    deleteItem.setTextSize(16);
                    deleteItem.setWidth((int) DisplayUtils.dp2px(60));
                    deleteItem.setHeight((int) DisplayUtils.dp2px(132));
                    rightMenu.addMenuItem(deleteItem);
                }
            };
            OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                    // The menu is closed before the data changes so the row is not left swiped
                    // open.
                    menuBridge.closeMenu();
                    if (historyList != null && historyList.size() > 0) {
                        // Deletion matches on the time column, so every stored record with that
                        // time value is removed, not only the swiped row.
                        LitePal.deleteAll(HistoryInfo.class, "time = ?", historyList.get(position).getTime());
                        if (adapter != null) {
                            // The list is reloaded from the database rather than edited in place,
                            // so it stays in the same reversed order. An empty result shows the
                            // empty view, but setData still receives the empty list.
                            historyList = LitePal.findAll(HistoryInfo.class);
                            if (historyList.size() == 0) {
                                tv_no_history.setVisibility(View.VISIBLE);
                                rc_history.setVisibility(View.GONE);
                                tv_history_manager.setVisibility(View.GONE);
                            } else {
                                tv_history_manager.setVisibility(View.VISIBLE);
                                Collections.reverse(historyList);
                                tv_no_history.setVisibility(View.GONE);
                                rc_history.setVisibility(View.VISIBLE);
                            }
                            adapter.setData(historyList);
                        }
                    }
                }
            };
            // These are set only in the non-empty branch, so a screen opened with no records never
            // gets swipe menus or an adapter.
            rc_history.setSwipeMenuCreator(mSwipeMenuCreator);
            rc_history.setOnItemMenuClickListener(mItemMenuClickListener);
            rc_history.setLayoutManager(new LinearLayoutManager(this));
            rc_history.setAdapter(adapter);
        }

    }

    @OnClick({R.id.iv_back, R.id.ll_manage_all, R.id.tv_history_manager, R.id.tv_manage_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_manage_all:
                if (adapter != null) {
                    // Select-all works as a toggle: when the adapter reports every row selected it
                    // clears the selection, otherwise it selects all rows, and the icon is updated
                    // to match.
                    if (adapter.isAllSelected()) {
                        adapter.clearSelection();
                        iv_select_all.setImageResource(R.mipmap.icon_history_item_n);
                    } else {
                        adapter.selectAll();
                        iv_select_all.setImageResource(R.mipmap.icon_history_item_s);
                    }
                }
                break;
            case R.id.tv_history_manager:
                // The label's current text serves as the mode flag. Entering manage mode clears
                // any earlier selection and disables swipe menus, so a swipe can't delete a row
                // while rows are being picked.
                if (getResources().getString(R.string.manager).equals(tv_history_manager.getText().toString())) {
                    tv_history_manager.setText(getResources().getString(R.string.cancel));
                    if (adapter != null) {
                        adapter.clearSelection();
                    }
                    csl_bottom_manage.setVisibility(View.VISIBLE);
                    rc_history.setSwipeItemMenuEnabled(false);
                } else {
                    rc_history.setSwipeItemMenuEnabled(true);
                    tv_history_manager.setText(getResources().getString(R.string.manager));
                    if (adapter != null) {
                        // Leaving through cancel hides the selection and resets the select-all
                        // icon to unselected.
                        adapter.hideSelection();
                    }
                    csl_bottom_manage.setVisibility(View.GONE);
                    iv_select_all.setImageResource(R.mipmap.icon_history_item_n);
                }
                break;
            case R.id.tv_manage_delete:
                // Counts the adapter's current rows rather than historyList. With no row checked,
                // a toast asks for a selection and nothing is deleted.
                List<HistoryInfo> shownList = adapter.getData();
                int selectCount = 0;
                for (int i = 0; i < shownList.size(); i++) {
                    // a select state of 2 marks a checked item
                    if (2 == shownList.get(i).getSelect()) {
                        selectCount++;
                    }
                }
                if (selectCount == 0) {
                    Toast.makeText(this, getResources().getString(R.string.please_select_one), Toast.LENGTH_SHORT).show();
                    return;
                }
                showDeleteDialog(shownList);
                break;
        }
    }

    /**
     * Shows a confirmation layer over a dimmed background that closes on a tap outside or on the
     * cancel view. Confirming deletes each row of shownList whose select state is 2 from LitePal
     * by its time value, then reloads the list.
     */
    public final void showDeleteDialog(List<HistoryInfo> shownList) {
        AnyLayer dialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_sure)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(true)
                .onClickToDismiss(R.id.tv_cancle)
                .onClick(R.id.tv_sure, (layer, v) -> {
                    layer.dismiss();
                    for (int i = 0; i < shownList.size(); i++) {
                        if (2 == shownList.get(i).getSelect()) {
                            LitePal.deleteAll(HistoryInfo.class, "time=?", shownList.get(i).getTime());
                        }
                    }
                    // When every record is gone, setData is skipped and only the empty view shows;
                    // otherwise the adapter receives the reversed reload.
                    historyList = LitePal.findAll(HistoryInfo.class);
                    if (historyList.size() == 0) {
                        tv_no_history.setVisibility(View.VISIBLE);
                        rc_history.setVisibility(View.GONE);
                        tv_history_manager.setVisibility(View.GONE);
                    } else {
                        tv_history_manager.setVisibility(View.VISIBLE);
                        Collections.reverse(historyList);
                        tv_no_history.setVisibility(View.GONE);
                        rc_history.setVisibility(View.VISIBLE);
                        if (null != adapter) {
                            adapter.setData(historyList);
                        }
                    }
                    // After deleting, the bottom bar hides and the label, swipe menus and select-all
                    // icon return to their out-of-manage-mode state.
                    csl_bottom_manage.setVisibility(View.GONE);
                    rc_history.setSwipeItemMenuEnabled(true);
                    tv_history_manager.setText(getResources().getString(R.string.manager));
                    iv_select_all.setImageResource(R.mipmap.icon_history_item_n);
                }).bindData(layer -> {
                    TextView tv_delete = layer.getView(R.id.tv_delete_all);
                    // When every row is selected, the dialog message switches to the delete-all
                    // text; otherwise the layout's own text stays.
                    if (adapter != null && adapter.isAllSelected()) {
                        tv_delete.setText(getResources().getString(R.string.delete_all));
                    }
                });
        dialog.show();
    }
}
