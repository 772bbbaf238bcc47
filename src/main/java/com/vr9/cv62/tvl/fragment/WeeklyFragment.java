/*
 * Shows three weekly article entries; tapping one opens WeeklyActivity with an int extra "type" of
 * 0, 1 or 2 for the first, second or third entry. isClickLocked allows only one tap to start the
 * activity until the fragment resumes again.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.WeeklyActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.rewardads.AdConfigHelper;

public class WeeklyFragment extends BaseFragment {
    public boolean isClickLocked = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weekly;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlocks on every resume, so returning from WeeklyActivity allows another tap.
        isClickLocked = false;
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    @OnClick({R.id.iv_weekly_one, R.id.iv_weekly_two, R.id.iv_weekly_three})
    public void onViewClicked(View view) {
        Intent intent = new Intent(requireActivity(), WeeklyActivity.class);
        switch (view.getId()) {
            case R.id.iv_weekly_one:
                // The first accepted tap locks all three entries. A second tap before the new
                // activity covers this one is ignored rather than launching twice.
                if (isClickLocked) return;
                isClickLocked = true;
                AdConfigHelper.onEvent(requireActivity(), "click_weekly_article");
                intent.putExtra("type", 0);
                break;
            case R.id.iv_weekly_two:
                if (isClickLocked) return;
                isClickLocked = true;
                AdConfigHelper.onEvent(requireActivity(), "click_weekly_article");
                intent.putExtra("type", 1);
                break;
            case R.id.iv_weekly_three:
                if (isClickLocked) return;
                isClickLocked = true;
                AdConfigHelper.onEvent(requireActivity(), "click_weekly_article");
                intent.putExtra("type", 2);
                break;
            // Any other id returns without starting the prepared intent.
            default:
                return;
        }
        startActivity(intent);
    }
}
