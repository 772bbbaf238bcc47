// Stands in for the maker's app SDK's BFYMethodListener (not served by any registry): its callbacks.
package com.bafenyi.zh.bafenyilib;

public interface BFYMethodListener {
    interface ITenseCityCallback {
        void onShowResult(boolean isSuccess, boolean isNeedShow, String cityId, String canShow);
    }
}
