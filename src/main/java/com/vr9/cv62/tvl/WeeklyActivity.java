/*
 * Shows one of three fixed articles, picked by the int extra type: 0 and 1 each select their own
 * title, date and detail block, and any other value selects the third. Exactly one detail block is
 * visible afterwards, and a missing extra counts as 0.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

public class WeeklyActivity extends BaseActivity {

    @BindView(R.id.tv_weekly_title)
    public TextView tv_weekly_title;
    @BindView(R.id.tv_weekly_time)
    public TextView tv_weekly_time;
    @BindView(R.id.csl_detail_one)
    public ConstraintLayout csl_detail_one;
    @BindView(R.id.csl_detail_two)
    public ConstraintLayout csl_detail_two;
    @BindView(R.id.csl_detail_three)
    public ConstraintLayout csl_detail_three;

    @Override
    public int getLayout() {
        return R.layout.activity_weekly;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        int type =getIntent().getIntExtra("type",0);
        switch (type) {
            case 0:
                tv_weekly_title.setText("2020年无线路由器选购指南");
                tv_weekly_time.setText("2020年8月8日");
                csl_detail_one.setVisibility(View.VISIBLE);
                csl_detail_two.setVisibility(View.GONE);
                break;
            case 1:
                tv_weekly_title.setText("冷知识 | 关于无线路由器你不知道的事儿");
                tv_weekly_time.setText("2020年8月1日");
                csl_detail_one.setVisibility(View.GONE);
                csl_detail_two.setVisibility(View.VISIBLE);
                break;
            // Any value other than 0 or 1, such as 2 or -1, lands here; it returns early because
            // the line after the switch would hide the block just shown.
            default:
                tv_weekly_title.setText("你WiFi密码多少，借我连一下呗");
                tv_weekly_time.setText("2020年7月25日");
                csl_detail_one.setVisibility(View.GONE);
                csl_detail_two.setVisibility(View.GONE);
                csl_detail_three.setVisibility(View.VISIBLE);
                return;
        }
        // Reached only from cases 0 and 1, where the third block must stay hidden.
        csl_detail_three.setVisibility(View.GONE);
    }

    /**
     * Only the back icon is bound, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view){
        if(view.getId() == R.id.iv_back){
           finish();
        }
    }
}
