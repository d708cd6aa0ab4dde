/*
 * Subclasses build their view into mView, which onCreateView hands back to the framework.
 * onViewCreated then wires the shared back arrow to the host's back handling. The ButterKnife
 * binding is released together with the view. fragmentTag is only stored and returned for the
 * host.
 */
package com.by.yuquan.app.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;

/**
 * Base of the app's fragments: the shared title bar, the ButterKnife unbinder, and a tag the host
 * sets before adding the fragment.
 */
public class BaseFragment extends Fragment implements Lifeful {

    public View mView;
    public Unbinder unbinder;
    public LinearLayout titleBar_back;
    private String fragmentTag;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A subclass must fill mView before this runs. If mView is left null the fragment has no
        // view, and onViewCreated is not called.
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar_back = view.findViewById(R.id.titleBar_back);
        if (titleBar_back != null) {
            titleBar_back.setOnClickListener(v -> {
                if (getActivity() != null) {
                    // Uses the activity's back handling, so a fragment back stack is popped before
                    // the activity finishes.
                    getActivity().onBackPressed();
                }
            });
        }
    }

    public void setTitleName(String title) {
        // Prefers mView and falls back to getView. Before either exists, the call does nothing.
        View root = mView != null ? mView : getView();
        if (root == null) {
            return;
        }
        TextView titleView = root.findViewById(R.id.title_center);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    @Override
    public boolean isAlive() {
        // False once the fragment is detached or its host is finishing.
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released in onDestroyView because the bound views die with the view. The fragment itself
        // may live on and bind again later.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
