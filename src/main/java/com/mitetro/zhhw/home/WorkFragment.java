/*
 * Shows the work plan menu as a grid whose cells all open the same WorkPlanActivity. Each cell
 * passes a different "type" extra. The layout is inflated and bound in onCreateView. After the
 * frame's first layout pass, its measured size is passed to a ServiceGridAdapter and the click
 * listener is attached. onDestroyView unbinds the views, so the fields are usable only between
 * those two calls.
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
import com.mitetro.zhhw.activity.ServiceGridAdapter;
import com.mitetro.zhhw.features.work.WorkPlanActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class WorkFragment extends BaseFragment {
    
    @Bind(R.id.home_gridView)
    GridView homeGridView;
    @Bind(R.id.group)
    FrameLayout group;

    public WorkFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work, container, false);
        // Binding here fills homeGridView and group, which the layout listener below depends on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Waiting for a global layout pass makes the frame's measured width and height available;
        // read any earlier, they could still be zero.
        group.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the adapter and click listener are set up
                // only once per view.
                group.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = group.getMeasuredHeight();
                int width = group.getMeasuredWidth();
                // The adapter is given the frame's pixel size, for example 1080 wide and 1500
                // high.
                ServiceGridAdapter serviceGridAdapter = new ServiceGridAdapter(activity, width, height);
                homeGridView.setAdapter(serviceGridAdapter);
                // The click listener is attached here, not in onCreateView, so taps are handled
                // only once the grid has its adapter.
                homeGridView.setOnItemClickListener(new WorkItemClickListener());
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets homeGridView and group to null; nothing may read them after this.
        ButterKnife.unbind(this);
    }
    
    /**
     * Turns a grid position into a WorkPlanActivity launch, with the position deciding the "type"
     * extra that the activity receives.
     */
    class WorkItemClickListener implements AdapterView.OnItemClickListener {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only positions 0 through 5 are handled; a tap at position 6 or beyond starts
            // nothing.
            switch (position) {
                case 0:
                    Intent road_clean = new Intent(activity, WorkPlanActivity.class);
                    // The "type" string tells the work plan screen which plan category to show;
                    // positions 0 to 5 map to road clean, road wash, walkway clean, snow, dustbin
                    // clean and dustbin wash.
                    road_clean.putExtra("type", "work-road-clean");
                    startActivity(road_clean);
                    break;
                case 1:
                    Intent road_wash = new Intent(activity, WorkPlanActivity.class);
                    // Every case uses the same "type" key and changes only the value. For example,
                    // position 3 starts WorkPlanActivity with type "work-snow".
                    road_wash.putExtra("type", "work-road-wash");
                    startActivity(road_wash);
                    break;
                case 2:
                    Intent walkway_clean = new Intent(activity, WorkPlanActivity.class);
                    walkway_clean.putExtra("type", "work-bu-clean");
                    startActivity(walkway_clean);
                    break;
                case 3:
                    Intent snow = new Intent(activity, WorkPlanActivity.class);
                    snow.putExtra("type", "work-snow");
                    startActivity(snow);
                    break;
                case 4:
                    // Positions 4 and 5 both target dustbins, and only the value suffix tells
                    // clean from wash.
                    Intent dustbin_clean = new Intent(activity, WorkPlanActivity.class);
                    dustbin_clean.putExtra("type", "work-dustbin-clean");
                    startActivity(dustbin_clean);
                    break;
                case 5:
                    Intent dustbin_wash = new Intent(activity, WorkPlanActivity.class);
                    dustbin_wash.putExtra("type", "work-dustbin-wash");
                    startActivity(dustbin_wash);
                    break;
            }
        }
    }
    
}
