/*
 * Shows three star lists in a ViewPager, with pages 0 pop, 1 rising and 2 hot, and keeps a radio
 * group in step with the visible page. Choosing a radio button calls setUpStars, which stores the
 * index in the static type, moves the pager and resets StarsAdapter.clickCount. Pager scroll-state
 * changes call initPageChanged, which calls setUpStars again and checks the matching button. The
 * pager and buttons are static so the static methods, including refresh, can reach them from other
 * classes. Those methods need onCreateView to have run and onDestroyView not to have cleared the
 * fields, or they hit null references.
 */
package com.valtevio.android.presentation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.presentation.adapter.HomeViewPagerAdapter;
import com.valtevio.android.presentation.adapter.StarsAdapter;

public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener {

    public static ViewPager mViewPager;
    private static RadioButton mRdoButtonPop, mRdoButtonRising, mRdoButtonHot;
    public static int type;
    public static int interstitial;

    @BindView(R.id.radioGroupHome)
    RadioGroup mRdoGroupHome;

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {

        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View View = pInflater.inflate(R.layout.fragment_home, pContainer, false);
        // Only mRdoGroupHome is bound by ButterKnife; the pager and radio buttons are static, so
        // they are looked up by hand below.
        ButterKnife.bind(this, View);

        mViewPager = View.findViewById(R.id.viewPager);
        mRdoButtonHot = View.findViewById(R.id.radioButtonHotstars);
        mRdoButtonPop = View.findViewById(R.id.radioButtonPopstars);
        mRdoButtonRising = View.findViewById(R.id.radioButtonRisingstars);

        // Radio ids map to pager indices in the order the pages are added below: pop 0, rising 1,
        // hot 2. An id matching no case does nothing.
        mRdoGroupHome.setOnCheckedChangeListener((radioGroup, i) -> {

            switch (i) {

                case R.id.radioButtonHotstars:
                    setUpStars(2);
                    break;

                case R.id.radioButtonPopstars:
                    setUpStars(0);
                    break;

                case R.id.radioButtonRisingstars:
                    setUpStars(1);
                    break;
            }
        });

        // A child fragment manager is used because the pages are fragments nested inside this one.
        HomeViewPagerAdapter mHomeViewPagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager());
        mHomeViewPagerAdapter.addFrag(new PopStarsFragment(), getString(R.string.text_popstars));
        mHomeViewPagerAdapter.addFrag(new RisingStarsFragment(), getString(R.string.text_risingstars));
        mHomeViewPagerAdapter.addFrag(new HotStarsFragment(), getString(R.string.text_hotstars));
        mViewPager.setAdapter(mHomeViewPagerAdapter);
        // A limit of 3 is more than the two pages that are ever offscreen, so all three page
        // fragments stay alive while switching.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(this);

        return View;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // The statics are cleared only if they still point at this instance's pager, so a newer
        // HomeFragment that already replaced them is not wiped.
        if (view != null && mViewPager == view.findViewById(R.id.viewPager)) {
            mViewPager = null;
            mRdoButtonPop = null;
            mRdoButtonRising = null;
            mRdoButtonHot = null;
        }
        super.onDestroyView();
    }

    public static void setUpStars(int position) {
        type = position;
        mViewPager.setCurrentItem(position);
        StarsAdapter.clickCount = 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // The argument is a scroll state, not a page index, so the current item is read instead;
        // this runs at every state change (drag, settle, idle).
        initPageChanged(mViewPager.getCurrentItem());
    }

    public static void initPageChanged(int position) {

        // For any position other than 0 the pager is read again, and every index but 1 maps to
        // hot. For example, current item 2 gives initStars(2, false, false, true).
        if (position == 0) {
            initStars(0, true, false, false);
        } else {
            if (mViewPager.getCurrentItem() == 1) {
                initStars(1, false, true, false);
            } else {
                initStars(2, false, false, true);
            }
        }
    }

    /**
     * Moves the pager before updating the buttons. Exactly one of pop, rise and hot is expected to
     * be true, so one radio button ends up checked.
     */
    public static void initStars(int currentItem, boolean pop, boolean rise, boolean hot) {

        setUpStars(currentItem);
        mRdoButtonPop.setChecked(pop);
        mRdoButtonRising.setChecked(rise);
        mRdoButtonHot.setChecked(hot);
    }

    /**
     * Reloads only the page that setUpStars last recorded. A type outside 0 to 2 reloads nothing,
     * though clickCount is still reset.
     */
    public static void refresh() {
        StarsAdapter.clickCount = 0;

        if (type == 0) {
            PopStarsFragment.update();
        } else if (type == 1) {
            RisingStarsFragment.update();
        } else if (type == 2) {
            HotStarsFragment.update();
        }
    }
}
