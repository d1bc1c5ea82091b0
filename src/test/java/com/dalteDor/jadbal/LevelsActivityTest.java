/*
 * Robolectric tests of the level picker, with level 30 stored before each test. The picker must
 * open on the page that holds level 30, mark the levels before it as solved and level 30 as open,
 * and move its page marker as the pager moves. It must also keep its pages across recreation and
 * start the game only from an open level.
 */
package com.dalteDor.jadbal;

import static com.dalteDor.jadbal.MainMenuTest.imageOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalteDor.jadbal.database.GameDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelsActivityTest {
    private LevelsActivity levels;
    private View page;

    @Before
    public void openAtLevel30() {
        // The level is stored before the activity is built, so the picker finds it during setup.
        GameDatabase data = new GameDatabase(RuntimeEnvironment.getApplication());
        data.getLevel();
        data.setLevel(30);
        data.close();
        levels = Robolectric.buildActivity(LevelsActivity.class).setup().get();
        ViewPager pager = levels.findViewById(R.id.view_pager1);
        // Takes the view of the fragment the adapter gives for the current item; the tests read
        // level cells from it.
        page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    @Test
    public void opensOnTheCurrentLevelsPageWithSolvedAndCurrentLevelsMarked() {
        ViewPager pager = levels.findViewById(R.id.view_pager1);
        // Level 30 sits on page index 1, whose first cell shows 26. Cells 1 to 4 hold the solved
        // levels 26 to 29, and cell 5 holds level 30.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.ic_current_page, imageOf(levels.findViewById(R.id.imageView2)));
        assertEquals(R.drawable.ic_other_page, imageOf(levels.findViewById(R.id.imageView1)));

        int[] solved = {R.id.imgline1_1, R.id.imgline1_2, R.id.imgline1_3, R.id.imgline1_4};
        for (int id : solved) {
            assertEquals(R.drawable.ic_level_accepted, imageOf(page.findViewById(id)));
        }
        TextView first = page.findViewById(R.id.txtline1_1);
        assertTrue(first.isShown() && first.getText().toString().equals("26"));
        assertEquals(R.drawable.ic_level_unlocked, imageOf(page.findViewById(R.id.imgline1_5)));
        assertTrue(page.findViewById(R.id.txtline1_5).isShown());
        // Cells on the next line hold levels after 30 and show no number.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.txtline2_1).getVisibility());

        // paging moves the mark; the pager's pages past the six marks leave it
        pager.setCurrentItem(2);
        // Page index 1 marks imageView2 and index 2 marks imageView3; index 6 leaves the mark on
        // imageView3.
        assertEquals(R.drawable.ic_current_page, imageOf(levels.findViewById(R.id.imageView3)));
        pager.setCurrentItem(6);
        assertEquals(R.drawable.ic_current_page, imageOf(levels.findViewById(R.id.imageView3)));
    }

    @Test
    public void aRecreatedPickerKeepsItsPages() {
        // Rebuilt with the same stored level and then recreated; the restored fragments must still
        // show their levels, 26 among them.
        ActivityController<LevelsActivity> controller = Robolectric.buildActivity(LevelsActivity.class).setup();
        controller.recreate();
        List<String> firstLevels = new ArrayList<>();
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            firstLevels.add(((TextView) page.getView().findViewById(R.id.txtline1_1)).getText().toString());
        }
        assertTrue(firstLevels.contains("26"));
    }

    @Test
    public void tappingAnOpenLevelStartsItAndALockedOneDoesNothing() {
        // A locked cell starts nothing.
        page.findViewById(R.id.imgline2_1).performClick();
        assertNull(shadowOf(levels).getNextStartedActivity());

        // An open cell starts GameActivity, sets AppState.currentLevel to that cell's level and
        // finishes the picker.
        page.findViewById(R.id.imgline1_5).performClick();
        Intent game = shadowOf(levels).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(30, AppState.currentLevel);
        assertTrue(levels.isFinishing());
    }
}
