/*
 * Builds the home screen in initView: wires four entry buttons to onClick, puts three fragments
 * into a ViewPager and keeps a RadioGroup of tabs in step with the pager both ways, then starts
 * LocationService. The page index and the TABS index are the same number, so page i shows
 * fragments.get(i) and checks TABS[i]. onClick routes by view id: attendance and user open their
 * own screens, and every other registered id opens ChatMainActivity with a "pos" extra.
 */
package com.mitetro.zhhw.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.service.LocationService;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.chat.ui.ChatMainActivity;
import com.mitetro.zhhw.features.attendance.AttendanceActivity;
import com.mitetro.zhhw.features.user.UserActivity;
import com.mitetro.zhhw.home.CheckFragment;
import com.mitetro.zhhw.home.RepairFragment;
import com.mitetro.zhhw.home.WorkFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Home screen: the work, check and repair grids in a pager with tabs, and the entries to
 * check-in, chat and profile. It starts the location service, whose last fix the other screens read.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab of each page, in page order.
     */
    private static final int[] TABS = {R.id.rb_work, R.id.rb_check, R.id.rb_repair};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.title_main);
        // All four ids share this activity as listener; onClick's default branch takes any id that
        // is not attendance or user, so a new id added here without its own case opens the chat
        // screen with pos 1.
        for (int id : new int[]{R.id.main_attendance, R.id.main_message, R.id.main_contact, R.id.main_user}) {
            findViewById(id).setOnClickListener(this);
        }

        // The order must match TABS: work, check, repair.
        final List<Fragment> fragments = Arrays.<Fragment>asList(
                new WorkFragment(), new CheckFragment(), new RepairFragment());
        final ViewPager viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        final RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_main_tab);
        // The adapter hands back the same three instances from the list rather than creating new
        // ones per position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // With three pages, a limit of two on each side keeps every page's fragment alive
        // whichever page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page position indexes TABS directly, so a fourth page without a fourth tab
                // id would throw ArrayIndexOutOfBoundsException here.
                tabs.check(TABS[position]);
            }
        });
        // The first tab is checked before the change listener is attached, so this initial check
        // does not move the pager.
        tabs.check(TABS[0]);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Linear search from checked id to page: rb_check matches at i = 1, so page 1 is
                // shown without scroll animation; an id not in TABS changes nothing. A check made
                // from onPageSelected comes back here and asks for the page already shown.
                for (int i = 0; i < TABS.length; i++) {
                    if (TABS[i] == checkedId) {
                        viewPager.setCurrentItem(i, false);
                    }
                }
            }
        });

        // Runs each time initView does, after the pager is set up.
        startService(new Intent(this, LocationService.class));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_attendance:
                startActivity(new Intent(this, AttendanceActivity.class));
                break;
            case R.id.main_user:
                startActivity(new Intent(this, UserActivity.class));
                break;
            default:
                // ChatMainActivity requires "pos": 0 opens the messages, 1 the contacts.
                Intent intent = new Intent(this, ChatMainActivity.class);
                // main_message gives 0 and main_contact gives 1.
                intent.putExtra("pos", Integer.valueOf(view.getId() == R.id.main_message ? 0 : 1));
                startActivity(intent);
        }
    }
}
