package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of the Home hero pager. The hero pages carry their own poster, so a page change
 * has nothing else on the screen to update; the kind names the pager it was made for.
 */
public final class PagerCallback implements ViewPager.OnPageChangeListener {
    public final int kind;

    public PagerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
