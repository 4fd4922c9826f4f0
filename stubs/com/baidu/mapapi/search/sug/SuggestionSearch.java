// Stand-in for the Baidu search SDK's SuggestionSearch: keyword (and city) search over the
// stand-in's place table, answered asynchronously on the main looper.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;

public class SuggestionSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Places whose name or address contains the keyword, in the option's city; none gives RESULT_NOT_FOUND. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null) return false;
        SuggestionResult result = new SuggestionResult();
        for (PlaceTable.Place p : PlaceTable.search(option.keyword, option.city)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = p.name;
            info.city = p.city;
            info.district = p.district;
            info.address = p.address;
            info.pt = p.location;
            result.suggestions.add(info);
        }
        if (result.suggestions.isEmpty()) result.error = SuggestionResult.ERRORNO.RESULT_NOT_FOUND;
        main.post(() -> {
            if (listener != null) listener.onGetSuggestionResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
