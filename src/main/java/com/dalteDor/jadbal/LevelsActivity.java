/*
 * Shows the level-selection pager with a row of six page indicator images. setupPager attaches the
 * fragment adapter, opens the page holding the saved level, and keeps the indicators in step
 * through the page-change listener. showPage is the only place that changes which indicator is
 * highlighted, and currentPage records the highlighted one.
 */
package com.dalteDor.jadbal;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalteDor.jadbal.database.GameDatabase;
import com.dalteDor.jadbal.pager.FragmentsPagerAdapter;

public class LevelsActivity extends FragmentActivity {
    /**
     * −1 means no indicator is highlighted yet.
     */
    int currentPage = -1;
    int pageCount = 6;
    ImageView[] pageIndicators;
    GameDatabase gameData;

    private void setupPager() {
        ViewPager pager = findViewById(R.id.view_pager1);
        FragmentsPagerAdapter pagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        pageIndicators = new ImageView[pageCount];
        pageIndicators[0] = findViewById(R.id.imageView1);
        pageIndicators[1] = findViewById(R.id.imageView2);
        pageIndicators[2] = findViewById(R.id.imageView3);
        pageIndicators[3] = findViewById(R.id.imageView4);
        pageIndicators[4] = findViewById(R.id.imageView5);
        pageIndicators[5] = findViewById(R.id.imageView6);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });

        // 25 levels per page; open the page holding the current level
        int level = gameData.getLevel();
        // Each page holds 25 levels, so multiples of 25 are stepped back to stay on their own
        // page. Level 25 becomes 24 and lands on page 0, 26 lands on page 1, and 150 lands on page
        // 5. Level 0 becomes −1, and −1 / 25 truncates to page 0.
        if (level % 25 == 0)
            level--;
        int p = level / 25;
        // Called directly because setCurrentItem does not report a selection when the pager is
        // already on that page, as with page 0. A level above 150 gives a page of 6 or more, which
        // showPage ignores.
        showPage(p);
        pager.setCurrentItem(p);
    }

    public void showPage(int page) {
        // Repeated or out-of-range pages are ignored, so the highlighted indicator always matches
        // a valid page.
        if (page == currentPage || page >= pageCount || page < 0)
            return;
        // The old indicator is reset only when one was set, which skips the initial −1.
        if (currentPage > -1 && currentPage < pageCount)
            pageIndicators[currentPage].setImageResource(R.drawable.ic_other_page);

        pageIndicators[page].setImageResource(R.drawable.ic_current_page);
        currentPage = page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_levels);
        // Must be created before setupPager, which reads the level from it.
        gameData = new GameDatabase(this);
        setupPager();

    }

    @Override
    protected void onDestroy() {
        gameData.close();
        super.onDestroy();
    }

}
