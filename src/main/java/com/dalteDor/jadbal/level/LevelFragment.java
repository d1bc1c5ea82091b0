/*
 * Shows one page of a level picker as a five-by-five grid of 25 level slots. onCreateView reads
 * the page number from the fragment arguments, finds the slot views and numbers the hidden labels.
 * Each onResume then reads the level count from GameDatabase, reveals the labels of reachable
 * levels, sets their icons and attaches the click handler. A click on a reachable slot stores the
 * 1-based level in AppState.currentLevel, starts GameActivity and finishes the host activity.
 */
package com.dalteDor.jadbal.level;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalteDor.jadbal.AppState;
import com.dalteDor.jadbal.GameActivity;
import com.dalteDor.jadbal.R;
import com.dalteDor.jadbal.database.GameDatabase;

public class LevelFragment extends Fragment {
    /**
     * Slot views, 25 per page, in row-major order: row r, column c sits at (r-1)*5 + (c-1).
     */
    TextView[] levelLabels;
    ImageView[] levelIcons;
    /**
     * Zero-based page; page p holds levels p*25+1 to p*25+25. Stays -1 until set by the
     * constructor or onCreateView.
     */
    int pageIndex = -1;
    /**
     * Refreshed by every bindLevels call; slots whose zero-based level index is below it can be
     * clicked.
     */
    int levelCount = 0;

    /**
     * For the fragment manager, which re-creates a saved fragment with its arguments.
     */
    public LevelFragment() {
    }

    /**
     * The page number also goes into the arguments bundle, because onCreateView reads it from
     * there, so a fragment re-created by the fragment manager keeps its page.
     */
    public LevelFragment(int pageIndex) {
        this.pageIndex = pageIndex;
        Bundle arguments = new Bundle();
        arguments.putInt("pageIndex", pageIndex);
        setArguments(arguments);
    }
    private void bindLevels() {

        // The database is opened only for this one read and closed at once.
        final GameDatabase data = new GameDatabase(getActivity());
        levelCount = data.getLevel();
        data.close();
        int index = 0;

        // Marks earlier levels on this page with the accepted icon; index ends at the slot of the
        // current level. For levelCount 7 on page 0, i runs 0 to 5, so levels 1 to 6 are accepted
        // and index is 6.
        for (int i = pageIndex * 25; i < levelCount - 1 && index < 25; i++, index++) {

            levelLabels[index].setVisibility(View.VISIBLE);
            levelIcons[index].setImageResource(R.drawable.ic_level_accepted);

        }
        // Mark the current level as unlocked only on the page that contains it
        if (((levelCount % 25 == 0) ? levelCount - 1 : levelCount) / 25 == pageIndex) {
            // The modulo case keeps a multiple of 25 on its own page: levelCount 25 gives 24/25 =
            // 0, so slot 24 (level 25) on page 0 is unlocked, and for 26 the loop fills page 0 and
            // 26/25 = 1 picks slot 0 of page 1. With levelCount 0, -1/25 truncates to 0, so level
            // 1 on page 0 is unlocked.
            levelIcons[index].setImageResource(R.drawable.ic_level_unlocked);
            levelLabels[index].setVisibility(View.VISIBLE);

        }
        // All slots get the same listener; it decides whether a slot is reachable.
        for (int i = 0; i < 25; i++) {
            levelIcons[i].setOnClickListener(levelClickListener);
        }
    }
    View.OnClickListener levelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Finds the clicked slot by matching view ids, so the 25 icon ids must be distinct.
            for (int i = 0; i < 25; i++) {
                if (v.getId() == (levelIcons[i].getId())) {
                    int index = pageIndex * 25 + i;
                    if (index < levelCount) {
                        // Level numbers are 1-based
                        index++;
                        // The chosen level reaches GameActivity only through
                        // AppState.currentLevel; the intent carries no extras.
                        AppState.currentLevel = index;
                        Intent intent = new Intent(getContext(), GameActivity.class);
                        startActivity(intent);
                        // Finishing the host activity removes the picker from the back stack.
                        getActivity().finish();
                        break;
                    }
                }
            }
        }
    };
    @Override
    public void onResume() {
        // Runs on every resume, so the grid reflects the level count in the database after a game.
        bindLevels();
        super.onResume();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Read from the arguments rather than the field, which is unset after re-creation.
        pageIndex = getArguments().getInt("pageIndex");
        View view = inflater.inflate(R.layout.fragment_levels_1, container, false);
        levelLabels = new TextView[25];
        levelIcons = new ImageView[25];

        // Filled row by row to match the index order stated on the field.
        levelLabels[0] =  view.findViewById(R.id.txtline1_1);
        levelLabels[1] =  view.findViewById(R.id.txtline1_2);
        levelLabels[2] =  view.findViewById(R.id.txtline1_3);
        levelLabels[3] =  view.findViewById(R.id.txtline1_4);
        levelLabels[4] =  view.findViewById(R.id.txtline1_5);

        levelLabels[5] =  view.findViewById(R.id.txtline2_1);
        levelLabels[6] =  view.findViewById(R.id.txtline2_2);
        levelLabels[7] =  view.findViewById(R.id.txtline2_3);
        levelLabels[8] =  view.findViewById(R.id.txtline2_4);
        levelLabels[9] =  view.findViewById(R.id.txtline2_5);

        levelLabels[10] =  view.findViewById(R.id.txtline3_1);
        levelLabels[11] =  view.findViewById(R.id.txtline3_2);
        levelLabels[12] =  view.findViewById(R.id.txtline3_3);
        levelLabels[13] =  view.findViewById(R.id.txtline3_4);
        levelLabels[14] =  view.findViewById(R.id.txtline3_5);

        levelLabels[15] =  view.findViewById(R.id.txtline4_1);
        levelLabels[16] =  view.findViewById(R.id.txtline4_2);
        levelLabels[17] =  view.findViewById(R.id.txtline4_3);
        levelLabels[18] =  view.findViewById(R.id.txtline4_4);
        levelLabels[19] =  view.findViewById(R.id.txtline4_5);

        levelLabels[20] =  view.findViewById(R.id.txtline5_1);
        levelLabels[21] =  view.findViewById(R.id.txtline5_2);
        levelLabels[22] =  view.findViewById(R.id.txtline5_3);
        levelLabels[23] =  view.findViewById(R.id.txtline5_4);
        levelLabels[24] =  view.findViewById(R.id.txtline5_5);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/ZahraRoosta.ttf");
        // Labels show 1-based level numbers; on page 1, slot 0 reads 26. All start invisible until
        // bindLevels reveals the reachable ones.
        int index = pageIndex * 25;
        for (int i=0; i<25; i++) {
            levelLabels[i].setText(String.valueOf(index+i+1));
            levelLabels[i].setTypeface(typeface);
        levelLabels[i].setVisibility(View.INVISIBLE);

        }
        // Icons follow the same row-major order as the labels, so one slot index addresses both.
        levelIcons[0] = view.findViewById(R.id.imgline1_1);
        levelIcons[1] = view.findViewById(R.id.imgline1_2);
        levelIcons[2] = view.findViewById(R.id.imgline1_3);
        levelIcons[3] = view.findViewById(R.id.imgline1_4);
        levelIcons[4] = view.findViewById(R.id.imgline1_5);

        levelIcons[5] = view.findViewById(R.id.imgline2_1);
        levelIcons[6] = view.findViewById(R.id.imgline2_2);
        levelIcons[7] = view.findViewById(R.id.imgline2_3);
        levelIcons[8] = view.findViewById(R.id.imgline2_4);
        levelIcons[9] = view.findViewById(R.id.imgline2_5);

        levelIcons[10] = view.findViewById(R.id.imgline3_1);
        levelIcons[11] = view.findViewById(R.id.imgline3_2);
        levelIcons[12] = view.findViewById(R.id.imgline3_3);
        levelIcons[13] = view.findViewById(R.id.imgline3_4);
        levelIcons[14] = view.findViewById(R.id.imgline3_5);

        levelIcons[15] = view.findViewById(R.id.imgline4_1);
        levelIcons[16] = view.findViewById(R.id.imgline4_2);
        levelIcons[17] = view.findViewById(R.id.imgline4_3);
        levelIcons[18] = view.findViewById(R.id.imgline4_4);
        levelIcons[19] = view.findViewById(R.id.imgline4_5);

        levelIcons[20] = view.findViewById(R.id.imgline5_1);
        levelIcons[21] = view.findViewById(R.id.imgline5_2);
        levelIcons[22] = view.findViewById(R.id.imgline5_3);
        levelIcons[23] = view.findViewById(R.id.imgline5_4);
        levelIcons[24] = view.findViewById(R.id.imgline5_5);

        return view;
    }
}
