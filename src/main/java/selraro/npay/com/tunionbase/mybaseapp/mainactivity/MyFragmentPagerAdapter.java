/*
 * Supplies a ViewPager with pages taken straight from a caller-supplied fragment list, so page i
 * is element i.
 */
package selraro.npay.com.tunionbase.mybaseapp.mainactivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的适配器, 按顺序显示传进来的fragment
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so the page count and pages follow whatever the list holds
     * when the pager asks.
     */
    private List<Fragment> fragmentList;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
