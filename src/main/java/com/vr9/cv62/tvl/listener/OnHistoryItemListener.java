package com.vr9.cv62.tvl.listener;

/**
 * Row events of the history list: a tap outside manage mode, and a change of the select-all state
 * after a row was checked or unchecked in manage mode.
 */
public interface OnHistoryItemListener {
    void onItemClick(int position);

    void onSelectAllChanged(boolean isAllSelect);
}
