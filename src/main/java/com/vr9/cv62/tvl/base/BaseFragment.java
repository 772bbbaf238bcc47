/*
 * Gives each subclass one place to fill in its view: ButterKnife binding happens before
 * finishCreateView, so bound fields are usable there, and the returned Unbinder is kept in bind
 * until the view is destroyed.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for the tab fragments: inflates getLayoutId(), binds it with ButterKnife, then calls
 * finishCreateView. The binding is released in onDestroyView.
 */
public abstract class BaseFragment extends Fragment {
    public Unbinder bind;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bind = ButterKnife.bind(this, view);
        finishCreateView(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a second onDestroyView from calling unbind twice, which
        // would throw.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }
}
