/*
 * Shows the supervision menu as a grid. The layout is inflated and its views are bound first. Once
 * the frame has been laid out, its measured size is passed to a CheckGridAdapter and a click
 * listener is attached. Position 0 opens RoadActivity and position 1 opens ToiletActivity. The
 * bound fields are valid only from onCreateView until onDestroyView unbinds them.
 */
package com.mitetro.zhhw.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitetro.library.base.BaseFragment;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.activity.CheckGridAdapter;
import com.mitetro.zhhw.features.road.RoadActivity;
import com.mitetro.zhhw.features.toilet.ToiletActivity;

/**
 * 监督
 */
public class CheckFragment extends BaseFragment {
    
    @Bind(R.id.home_gridView)
    GridView homeGridView;
    @Bind(R.id.group)
    FrameLayout group;

    public CheckFragment() {
        // Required empty public constructor
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check, container, false);
        // Binding here fills homeGridView and group, which onActivityCreated reads next.
        ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The frame has no measured size yet at this point, so the adapter is built on a global
        // layout pass instead.
        group.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the setup run once; without it, every later
                // layout pass would build a new adapter and reset the grid.
                group.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = group.getMeasuredHeight();
                int width = group.getMeasuredWidth();
                // The adapter gets the frame's measured size in pixels, for example width 1080 and
                // height 1500.
                CheckGridAdapter checkGridAdapter = new CheckGridAdapter(activity, width, height);
                homeGridView.setAdapter(checkGridAdapter);
                homeGridView.setOnItemClickListener(new CheckItemClickListener());
            }
        });
    }

    @Override
    public void initData() {
        
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets homeGridView and group to null, so nothing may touch them after this
        // call.
        ButterKnife.unbind(this);
    }

    class CheckItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only positions 0 and 1 start a screen; any other position is ignored.
            switch (position) {
                case 0:
                    Intent road = new Intent(activity, RoadActivity.class);
                    startActivity(road);
                    break;
                case 1:
                    Intent toilet = new Intent(activity, ToiletActivity.class);
                    startActivity(toilet);
                    break;
            }
        }
    }
}
