/*
 * Runs a grid letter puzzle: a level file is read from assets, its bytes shifted back, and split
 * into a cell mask, clue directions, clue texts and answer rows. buildLevel turns that data into
 * letter tiles and clue panels, then applySavedLetters fills the labels from a saved file, from
 * the answers, or from a shuffle. Tapping two tiles swaps their labels and changes the coin
 * balance, while help actions swap correct letters in for a price. After each move, saveProgress
 * writes the board to datalevel.txt and checkLevelSolved may advance and rebuild the level.
 * progressDb, letterTiles and the parsed arrays are shared by all of these steps and are replaced
 * on each buildLevel.
 */
package com.dalteDor.jadbal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.dalteDor.jadbal.util.helper.InternetChecker;
import com.dalteDor.jadbal.reward.RewardAdManager;
import com.dalteDor.jadbal.database.GameDatabase;
import com.dalteDor.jadbal.scenes.ArabicTextHelper;
import com.dalteDor.jadbal.scenes.ConfirmDialog;
import com.dalteDor.jadbal.scenes.GameHud;
import com.dalteDor.jadbal.scenes.InfoPanel;
import com.dalteDor.jadbal.scenes.MainMenuScene;
import com.dalteDor.jadbal.scenes.MenuButton;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameActivity extends l.a.e.b.c implements l.a.c.e.c, l.a.d.b.c.c.a, l.a.d.b.c.b.a, GameCallback, PurchaseCallback, ConfirmDialog.ConfirmListener {

    /**
     * Holds the camera.u() value read when a pinch starts; the two pinch callbacks multiply it by
     * their factor.
     */
    private float cameraScale;
    /**
     * Defaults only; loadLevelFile overwrites rowCount and columnCount from the first two lines of
     * the level file before any tile is built.
     */
    public int rowCount=20;
    public int columnCount=20;
    private l.a.d.b.c.d_2 scrollDetector;
    private l.a.d.b.c.b pinchZoomDetector;
    l.a.c.e.e_2 gameScene;
    /**
     * Index 0 and 1 hold the row and column counts, and index i+2 holds the mask for grid row i.
     */
    String[] levelRows;
    String[] answerRows;
    /**
     * Per-row letter pool built by shuffleLetters, where '1' marks a slot that is still free.
     */
    char[][] shuffledLetters;
    GameHud hud;
    ConfirmDialog coinDialog;
    MainMenuScene helpDialog;
    /**
     * -1 means no tile is selected. Otherwise it is an index into letterTiles awaiting a second
     * tap or a help action.
     */
    int selectedIndex=-1;
    /**
     * Letter tiles in row-major order of the mask's '1' cells. The running counter k in
     * applySavedLetters relies on that order.
     */
    List<MenuButton> letterTiles;
    List<InfoPanel>  clueTiles;
    String[] clueTexts;
    String[] clueDirections;
    GameDatabase progressDb=null;
     SoundPool soundPool;
     int maxStreams=3;
     /**
      * Chooses which sample playSoundEffect plays, so it must be set before each call.
      */
     AppState.ActionKind pendingSound;

    /**
     * A level counts as solved when every tile's label equals the shaped form of its expected
     * letter. One mismatch stops the scan.
     */
    private void checkLevelSolved() {
        boolean solved=true;
        for (int i=0; i < letterTiles.size(); i++) {
            // Both sides go through ArabicTextHelper.shapeArabic because labels are stored shaped,
            // so comparing raw letters would not match.
            if (!letterTiles.get(i).getLabelText().equals(ArabicTextHelper.shapeArabic(letterTiles.get(i).getText())) ){
                solved=false;
                break;
            }
        }

        if (solved){
            pendingSound=AppState.ActionKind.NEXT_LEVEL;
            playSoundEffect();

            // The stored level is raised only when the highest reached level is solved, and
            // AppState.currentLevel moves to the next level before buildLevel. loadLevelFile
            // picks the asset file by that value, so swapping the order reloads the same level.
            GameDatabase db = new GameDatabase(getApplicationContext());
            if (AppState.currentLevel == db.getLevel())
                db.setLevel(db.getLevel() + 1);
            AppState.currentLevel++;
            db.close();
            // The dialogs are hidden and dropped here because buildLevel creates new ones for the
            // next level.
            coinDialog.hide();
            helpDialog.hide();
            coinDialog=null;
            helpDialog=null;

            // The old tiles and HUD are detached before buildLevel adds a fresh set to the same
            // gameScene. Otherwise both levels would be drawn together.
            removeTiles();
            hud.detachFrom(AppState.resources.scene );
            // camera.a gets null here, and buildLevel passes the new HUD scene to it at its end.
            AppState.resources.camera.a( (l.a.b.b.d.a) null);
            buildLevel(gameScene);
        }
    }
    private void initSoundPoolV21()  {
        // Sound Manager for >= 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) try {
            AudioAttributes audioAttr = new AudioAttributes.Builder()
                    // USAGE_ALARM, USAGE_ASSISTANCE_SONIFICATION, USAGE_VOICE_COMMUNICATION, etc.
                    .setUsage(AudioAttributes.USAGE_GAME)
                    // CONTENT_TYPE_MUSIC, CONTENT_TYPE_SPEECH, etc.
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            // maxStreams (3) caps how many samples can play at once.
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttr)
                    .setMaxStreams(maxStreams)
                    .build();
        }
        catch ( Exception e)
        {
            e.printStackTrace();
        }
    }
    private void initSoundPoolLegacy(){
        // Sound Manager for < 21
        try {
            // The pre-Lollipop constructor, with maxStreams and the music stream. The last
            // argument is 0.
            soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        }
        catch ( Exception e)
        {
            e.printStackTrace();
        }
    }

    private void removeTiles() {
        // Each exception is caught, so a failed detach leaves the remaining tiles attached without
        // stopping the caller.
        try {

            for (MenuButton b : letterTiles) b.removeFrom(gameScene);

            for (InfoPanel i : clueTiles) i.detachFrom(gameScene);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills labels by level status. A level below the highest reached gets its correct letters.
     * The highest level gets the saved board if restoreSavedState accepts it, or a fresh shuffle
     * otherwise. Each branch then sets state 3 on tiles already holding their correct letter.
     */
    private void applySavedLetters() {

        // For a level already passed, each tile's expected text becomes its label, so every tile
        // ends in state 3.
        if (AppState.currentLevel < progressDb.getLevel()) {

            // set labels from actual level
            for (MenuButton b : letterTiles) {
                b.setLabel(b.getText(),true);
            }

            // k counts '1' cells across all rows, so k-1 indexes letterTiles. jj restarts each row
            // and indexes answerRows[i], so row i's answer length must equal its count of '1'
            // cells.
            int k=0;
            for (int i = 0; i < rowCount; i++) {
                int jj=0;
                for (int j = 0; j < columnCount; j++) {
                    // levelRows[i+2] skips the two count lines at the start of the level data.
                    if (levelRows[i+2].charAt(j)=='1')
                    {
                        k++;
                        if (letterTiles.get(k-1).getLabelText().equals(ArabicTextHelper.shapeArabic(String.valueOf(answerRows[i].charAt(jj)))))
                        {
                            letterTiles.get(k-1).setState(3);
                        }
                        jj++;
                    }
                }
            }

        } else {
            if (restoreSavedState()) {

                int k=0;
                for (int i = 0; i < rowCount; i++) {
                    int jj=0;
                    for (int j = 0; j < columnCount; j++) {
                        if (levelRows[i+2].charAt(j)=='1')
                        {
                            k++;
                            if (letterTiles.get(k-1).getLabelText().equals(ArabicTextHelper.shapeArabic(String.valueOf(answerRows[i].charAt(jj)))))
                            {
                                letterTiles.get(k-1).setState(3);
                            }
                            jj++;
                        }
                    }
                }

            }
            else {
                // Only this path consumes shuffledLetters. In the other two branches that array
                // stays unfilled.
                shuffleLetters();
                int k=0;
                for (int i = 0; i < rowCount; i++) {
                    int jj=0;
                    for (int j = 0; j < columnCount; j++) {
                        if (levelRows[i+2].charAt(j)=='1')
                        {

                            k++;
                            // Labels come from the shuffled pool, which holds the same letters as
                            // the answers in different rows.
                            letterTiles.get(k-1).setLabel(String.valueOf( shuffledLetters[i][jj]),true);

                            if (letterTiles.get(k-1).getLabelText().equals(ArabicTextHelper.shapeArabic(String.valueOf(answerRows[i].charAt(jj)))))
                            {
                                letterTiles.get(k-1).setState(3);
                            }
                            jj++;
                        }
                    }
                }
            }



        }







    }

    /**
     * Returns true only after it has set every tile's label from the saved file. A stored version
     * mismatch, a missing or unreadable file, a saved level below the database level, a length
     * mismatch, an unknown letter, or any exception gives false.
     */
    private Boolean restoreSavedState( )  {
        //check saved file first
        try {
            int cv = AppState.prefs.getInt("CurrentVersion", 0);
            // The first time the stored value differs from this constant, the constant is written
            // and any saved file is ignored. Later calls read the file.
            if (cv != 10899)// this is updated version ,no save data exist
            {
                SharedPreferences.Editor editor = AppState.prefs.edit();
                editor.putInt("CurrentVersion", 10899);
                editor.apply();
                editor.commit();
                return false;
            }

            InputStream inputStream = openFileInput("datalevel.txt");
            if ( inputStream == null){ return false; }
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            // The file layout is the level number on line one, then all tile letters joined on
            // line two. saveProgress writes it in the same layout.
            int actionlevel=Integer.parseInt(bufferedReader.readLine());
            // Example: a file saved at level 7 while the database now reports 8 is stale, so the
            // caller shuffles instead.
            if (actionlevel< progressDb.getLevel() ) { inputStream.close(); return false; } // user has solved levels after last action
            String answerString = bufferedReader.readLine();
            StringBuilder cc=new StringBuilder();
            // Null entries are skipped, since answerRows has 30 slots and only rows present in the
            // file are filled.
            for (String answerRow : answerRows) {
                if (answerRow != null && answerRow.length() != 0)
                {
                    cc.append(answerRow);
                }
            }

            if (answerString.length() != cc.length()) { inputStream.close(); return false; } // saved data not match with actual level
            // Checks only that each saved letter appears somewhere in the answers, after shaping.
            // Letter counts are not compared, so it passes as long as every letter is known.
            for (int i = 0; i < cc.length(); i++) {
                String test1=ArabicTextHelper.shapeArabic(""+ answerString.charAt(i));
                boolean b1 = true;
                for (int j = 0; j < cc.length(); j++) {
                    String test2=ArabicTextHelper.shapeArabic(""+cc.charAt(j));
                    if (test1.equals(test2)) {//char exist
                        b1 = false;
                        break;
                    }
                }//for j
                if (b1) { inputStream.close(); return false; }
            }//for i
            // data is verified

            for (int i = 0; i < letterTiles.size(); i++)
            {
                // Assumes letterTiles.size() equals answerString.length(). The length check above
                // compares against the answer total, which matches the tile count when the level
                // data agree.
                letterTiles.get(i).setLabel(""+answerString.charAt(i),true);
            }
            inputStream.close();
            return true;

        } catch (Exception ex) {
            return false;
        }


    }

    /**
     * Scatters each answer letter into another row. Every row first gets a slot array of its own
     * answer length, filled with the '1' free marker, and each letter then takes the first free
     * slot of a randomly chosen other row.
     */
    private void shuffleLetters() {
        for (int i=0; i < rowCount; i++) {
            shuffledLetters[i] = new char[answerRows[i].length()];
            for (int j = 0; j < answerRows[i].length(); j++)
                shuffledLetters[i][j]='1';
        }

        for (int i=0; i < rowCount; i++) {
            for (int j = 0; j < answerRows[i].length(); j++) {
                // pick a random row other than the current one
                Random random = new Random();
                int k;
                while (true){
                    // Redraws until k differs from i. Example: rowCount 5 and a draw of 837 give k
                    // = 2.
                    k = random.nextInt(1000) % rowCount;
                    if (k != i) break;
                    random = new Random();
                }


                boolean found=false;
                int attempts=0;

                while (!found)
                {

                    for (int j1 = 0; j1 < answerRows[k].length(); j1++) {
                        if (shuffledLetters[k][j1]=='1') {
                            shuffledLetters[k][j1] = answerRows[i].charAt(j);
                            found=true;
                            attempts=0;
                            break;
                        }
                    }
                    // If row k has no '1' left, k steps to the next row, skipping i and wrapping
                    // to 0. After more than rowCount misses it falls back to row i itself, which
                    // always still has its own free slots then.
                    if (!found){
                        // possible row is full
                        attempts++;
                        k=k+1;
                        if (k==i) k=k+1;
                        if (k>=rowCount) k=0;
                        if (attempts>rowCount) k=i;
                    }

                }


            }//for j
        }//for i


    }

    /**
     * Reads levels/<currentLevel>.txt from assets. It returns false when that file cannot be
     * opened or read, and buildLevel treats false as having no further level.
     */
    private boolean loadLevelFile()  {

            int levelNo = AppState.currentLevel;
            try (InputStream stream = getResources().getAssets().open("levels/"+levelNo+".txt")) {
                // The whole asset is read into memory and passed through adjustBytes before any
                // line is parsed.
                byte[] bytes = adjustBytes(readAllBytes(stream));
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                int ii=0;
                while ((line = r.readLine()) != null) {
                    levelRows[ii] = line;
                    ii++;
                    // Each section ends with a "qqqqqqqqqq" line, and that line is stored in the
                    // array too. The sections are: grid (counts plus rows), clue directions, clue
                    // texts, then answer rows up to end of file.
                    if (line.equals("qqqqqqqqqq")) break;
                    // Drops the first character of the first line before parseInt reads it as the
                    // row count.
                    if (ii==1) levelRows[0]= levelRows[0].substring(1);
                }
                ii=0;
                while ((line = r.readLine()) != null) {
                    clueDirections[ii] = line;
                    ii++;
                    if (line.equals("qqqqqqqqqq")) break;
                }
                // The counts are parsed only after the clue-direction section has been read. The
                // first section ends at the marker, so levelRows[0] and [1] are already set by
                // then.
                rowCount=Integer.parseInt(levelRows[0]);
                columnCount=Integer.parseInt(levelRows[1]);

                ii=0;
                while ((line = r.readLine()) != null) {
                    clueTexts[ii] = line;
                    ii++;
                    if (line.equals("qqqqqqqqqq")) break;
                }
                ii=0;
                // This last section has no marker check and runs to end of file. Each line is one
                // grid row's answer.
                while ((line = r.readLine()) != null) {
                    answerRows[ii]= line;
                    // Each answer line is reversed. jj counts letter cells from the left, so the
                    // line's last character goes into the leftmost cell. For example, "abc" over
                    // three cells puts 'c' first and 'a' in the rightmost cell.
                    char[] char_array = answerRows[ii].toCharArray();

                    //reverse array

                    for (int i = 0; i < char_array.length / 2; i++)
                    {
                        // Storing the i'th character of starting
                        // and j'th character from ending
                        char temp1 = char_array[i];
                        char temp2 = char_array[char_array.length - i - 1];

                        // Swapping the first and last character
                        char_array[i] = temp2;
                        char_array[char_array.length - i - 1] = temp1;
                    }

                    answerRows[ii] = String.valueOf(char_array);
                    ii++;
                }
                r.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
    }






    /**
     * Chooses the SoundPool constructor by API level, then loads the change sound and the
     * next-level sound in that order.
     */
    private void loadSoundEffects()  {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                initSoundPoolV21();
            } else {
                initSoundPoolLegacy();
            }
            soundPool.load(this, R.raw.audio_change, 0);
            soundPool.load(this, R.raw.audio_nextlevel, 0);
        } catch ( Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when the database reports sound off. Sample id 1 is paired with CHANGE and id 2
     * with NEXT_LEVEL, matching the two load calls in loadSoundEffects.
     */
    private void playSoundEffect() {
        try {
            if (progressDb.isSoundOn()==false) return;
            switch (pendingSound) {
                case CHANGE:
                    soundPool.play(1, 1, 1, 1, 0, 1f);
                    break;
                case NEXT_LEVEL:
                    soundPool.play(2, 1, 1, 1, 0, 1f);
                    break;

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves only while the highest reached level is open, since earlier levels are shown solved
     * and need no board.
     */
    private void saveProgress() {
        if (AppState.currentLevel != progressDb.getLevel()) return;
        try {

            // save levels progress
            File f1 = new File("datalevel.txt");
            f1.delete();
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("datalevel.txt", Context.MODE_PRIVATE));
            // The level is written first because restoreSavedState compares it against the
            // database level before reading letters.
            outputStreamWriter.write(progressDb.getLevel()+"\n");
            char[] charArray =  new char[letterTiles.size()];

            for (int i = 0; i < letterTiles.size(); i++) {
                // Only the first character of each label is stored, one per tile in letterTiles
                // order.
                charArray[i]=letterTiles.get(i).getLabelText().charAt(0);
            }
            outputStreamWriter.write(charArray);

            outputStreamWriter.close();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region REWARD
    RewardAdManager rewardAds;
    /**
     * Set to 0 after a completed reward and 1 after a failed ad, and read by showRewardMessage to
     * pick the toast.
     */
    private int rewardType;



    //endregion
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // region reward create


        rewardAds = new RewardAdManager(this,
                getString(R.string.key_admob_rewarded_home),
                getString(R.string.key_tapsell_reward_based_home),
                new RewardAdManager.RewardListener() {

                    @Override
                    public void onAdReady() {
                        // coinButton.b(false) and c(0.4f) are applied in onResult when an ad load
                        // starts. Each listener callback restores b(true) and c(1.0f).
                        hud.coinButton.b(true);
                        hud.coinButton.c(1.0f);
                    }

                    @Override
                    public void onRewarded(Boolean complete) {
                        if (complete) {

                            rewardType = 0;
                            // This local GameDatabase shadows the field. It adds 20 coins and is
                            // closed before the callback reads the balance.
                            GameDatabase progressDb = new GameDatabase(getApplicationContext());

                            int coins = progressDb.getCoins();
                            coins = coins + 20;
                            progressDb.setCoins(coins);
                            progressDb.close();
                            // AppState.purchaseCallback is this activity once E has run. Its
                            // onPurchaseCompleted reloads the HUD score from progressDb.
                            PurchaseCallback cb = AppState.purchaseCallback;
                            if (cb != null) {
                                cb.onPurchaseCompleted();

                            }
                            showRewardMessage();
                        }

                        hud.coinButton.b(true);
                        hud.coinButton.c(1.0f);
                    }

                    @Override
                    public void onAdFailed() {

                        rewardType = 1;

                        showRewardMessage();
                        hud.coinButton.b(true);
                        hud.coinButton.c(1.0f);

                    }

                });

        //endregion




    }

//region ONPUSE
    @Override
    protected void onDestroy() {
        // The board is saved before the cleanup below drops the tiles and arrays it needs.
        saveProgress();
        // All cleanup shares one try, so an exception, for example from a dialog that is still
        // null, skips the later steps. super.onDestroy still runs.
        try {
            coinDialog.hide();
            helpDialog.hide();
            soundPool.release();
            soundPool=null;
            pendingSound=null;
            removeTiles();

            coinDialog.e();
            helpDialog.e();
            hud.reset();
            hud=null;
            coinDialog=null;
            helpDialog=null;
            progressDb.close();

            gameScene.e();


            levelRows=null;
            shuffledLetters=null;
            answerRows=null;
            clueTexts=null;
            clueDirections=null;


        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

        //endregion

//region REWARD MESSAGE
    private void showRewardMessage() {

        // Example: a completed rewarded ad sets rewardType to 0, and this shows the 20-coin
        // message.
        if (rewardType == 0) {//20 coin added
            Toast.makeText(this, getResources().getString(R.string.app_20_coin_added), Toast.LENGTH_SHORT).show();
        } else if (rewardType == 1) {//app not exist video
            Toast.makeText(this, getResources().getString(R.string.app_not_exist_video), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the first unsolved tile (state 0) whose label is the letter b needs and swaps the two.
     * If no tile matches, nothing changes.
     */
    private void swapWithCorrectTile(MenuButton b){
        for (MenuButton lb2 : letterTiles) {
            if (lb2.getState() == 0) {
                String l1=ArabicTextHelper.shapeArabic(b.getText());
                if (lb2.getLabelText().equals(l1))//correct answer
                {
                    swapTiles(b,lb2);
                    break;
                }
            }

        }


    }

    /**
     * Swaps the labels, then sets each tile to state 3 if it now shows its own shaped expected
     * letter and to 0 otherwise, which also clears a selection.
     */
    private void swapTiles( MenuButton b1, MenuButton b2){
        String s1 = b1.getLabelText();
        b1.setLabel(b2.getLabelText(),false);
        b2.setLabel(s1,false);
        if (b1.getLabelText().equals(ArabicTextHelper.shapeArabic(b1.getText()))) {
            b1.setState(3);
        } else b1.setState(0);
        if (b2.getLabelText().equals(ArabicTextHelper.shapeArabic(b2.getText()))) {
            b2.setState(3);
        } else
            b2.setState(0);


    }
//endregion

    private void buildLevel(l.a.c.e.e_2 scene) {

        // The previous database handle is closed before a new one opens, since buildLevel runs
        // again for every level.
        if (progressDb!=null)
            progressDb.close();
        progressDb = new GameDatabase(this);

        letterTiles = new ArrayList<>();
        clueTiles = new ArrayList<>();

        // Fixed capacities: 30 mask lines allow at most 27 grid rows plus two counts and the
        // marker, and 150 clue lines allow 149 clues plus the marker.
        levelRows = new String[30];
        shuffledLetters = new char[30][];
        answerRows = new String[30];
        clueTexts=new String[150];
        clueDirections =new String[150];


        if (!loadLevelFile()) {
            // No file for this level, as after the last one: leave for the level picker.
            startActivity(new Intent(getApplicationContext(), LevelsActivity.class));
            finish();
            return;
        }

        // li numbers letter tiles and ci numbers clue cells, both from 0 in row-major order.
        // Starting both at -1 lets the pre-increment give index 0 first.
        int ci=-1;
        int li=-1;
        // Rows are placed top down. Example: rowCount 5 gives y 540 for row 0, then 420, 300, 180
        // and 60.
        int posY=rowCount*120-60;
        for (int i = 0; i < rowCount; i++) {
            int posX=60;
            int jj=0;
            for (int j = 0; j < columnCount; j++) {

                char charAt = levelRows[i + 2].charAt(j);
                // '0' is an empty cell, '1' a letter tile, '2' a single clue, and any other
                // character a clue whose text holds two parts separated by "-".
                if (charAt=='0'){
                    posX+=120;
                    continue;
                }
                if (charAt=='1') {
                    ++li;

                    MenuButton tile = new MenuButton(li, this, posX, posY, j, i);

                    // jj advances only on '1' cells, so each tile takes the next character of its
                    // row's reversed answer.
                    tile.setText(String.valueOf(answerRows[i].charAt(jj)));
                    jj++;
                    tile.addTo(scene);
                    letterTiles.add(tile);

                } else {
                    // ci counts clue cells in row-major order and indexes clueTexts and
                    // clueDirections, so those sections must list clues in the same order.
                    ci++;
                    // make info tile
                    if ((charAt == '2')  ){
                        InfoPanel tile = new InfoPanel(ci, posX, posY, clueTexts[ci], "", clueDirections[ci]);
                        clueTiles.add(tile);

                    } else {
                        // Only parts[0] and parts[1] are used, so a text with more than one "-"
                        // loses the rest.
                        String[] parts = clueTexts[ci].split("-");
                        InfoPanel tile = new InfoPanel(ci, posX, posY, parts[0], parts[1], clueDirections[ci]);
                        clueTiles.add(tile);
                    }
                }
                posX+=120;
            }//for j
            posY-=120;//beacause coordinate origin of screen and scene are differents
            // The camera bounds are recalculated after every row. The final call below uses the
            // full counts.
            updateCamera();
        }//for i

        // Clue panels are attached only after the whole grid has been built, so they are added
        // after the letter tiles.
        for (InfoPanel i:clueTiles){
            i.attachTo(scene);
        }

        // Labels are filled only after every tile exists, because applySavedLetters indexes
        // letterTiles by k.
        applySavedLetters();


        AppState.resources.camera.d(1.0f);

        // The HUD gets a new scene each level, since checkLevelSolved detaches the old one.
        AppState.resources.scene = new l.a.b.b.d.a();

        hud = new GameHud(this);

        hud.attachTo(AppState.resources.scene);
        hud.setScore(progressDb.getCoins());
        hud.setStage(AppState.currentLevel);
        updateCamera();


        AppState.resources.camera.a(AppState.resources.scene);

        // If buildLevel runs off the UI thread, coinDialog is assigned later and can still be null
        // just after this returns.
        runOnUiThread(()-> {
            coinDialog = new ConfirmDialog(this);

        });


        helpDialog=new MainMenuScene(this);


    }

    // level files are stored with their bytes shifted by 2
    private byte[] adjustBytes(byte[] buffer)
    {
        byte[] buffer2=new byte[buffer.length];
        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i]<252) {
                buffer2[i] = (byte) (buffer[i] - 2);
            }
            else
            {
                buffer2[i]=(byte) (buffer[i]) ;
            }
        }
        return buffer2;
    }



    @Override
    protected void E() {
        // E runs before F. The resources, the purchase callback and the sound pool set here are
        // used by buildLevel and the reward flow.
        AppState.resources.activity =this;
        AppState.resources.loadAssets();
        AppState.purchaseCallback = this;
        loadSoundEffects();

    }
 @Override
 protected l.a.c.e.e_2 F() {


        // The scene, its detectors and its background are prepared before buildLevel adds tiles.
        // The scene is returned even if a step threw.
        getEngine().a(new l.a.c.i.c());
        gameScene = new l.a.c.e.e_2();

        try {
            this.gameScene.F();
            this.scrollDetector = new l.a.d.b.c.d_2(this);
            this.pinchZoomDetector = new l.a.d.b.c.b(this);
            // Registers this activity as the scene's touch listener, which routes events to the
            // touch handler a(scene, event) below.
            gameScene.a(this);

            this.gameScene.b(true);

            this.gameScene.a(new l.a.c.e.f.d_2(new l.a.c.g.b(240f, 400f, AppState.resources.bgMainRegion, AppState.resources.textureManager)));

            buildLevel(gameScene);


        } catch (Exception ex){
            ex.printStackTrace();
        }



        return this.gameScene;
    }

    /**
     * Sets the camera bounds from the grid size and the value of camera.u(). A grid narrower than
     * 480 or shorter than 800 is centred; a larger one gets margins that are divided by that
     * value.
     */
    public void updateCamera(){

        float zoom = AppState.resources.camera.u();
        float right;
        float left ;
        float bottom;
        float top ;
        // Example: 3 columns and a camera.u() value of 1 give 400, which fits 480, so left =
        // -(480-360)/2 = -60 and right = 420.
        right = 40 / zoom + 120 * columnCount;
        if (right> 480) {
            right = columnCount * 120 + 20/zoom;
            left = -20/zoom ;
        } else    {
            left =- (480-columnCount * 120f)/2 ;
            right = (columnCount * 120f + 480) / 2;
        }

        // Example: 5 rows give 110+600 = 710, which fits 800, so bottom = -100 and top = 700.
        top = 110 / zoom + 120 * rowCount ;
        if ( top> 800) {
            top =  rowCount * 120+90/zoom;
            bottom = -20 / zoom ;
        }
        else    {
            bottom =-(800-rowCount * 120f)/2 ;
            top = (rowCount * 120f + 800) / 2;
        }



        AppState.resources.camera.b(left, bottom, right, top);

        AppState.resources.camera.a( true);



    }


    @Override
    public void onHelpChosen(int actionType) {
        try {

            if (selectedIndex<0) {
                showToast(getResources().getString(R.string.app_select_sprite));
                return;
            }
            MenuButton b1 =  letterTiles.get(selectedIndex);




            if ((b1.getState() ==2) || (b1.getState() ==3))
            {
                return;
            }

            int posX,posY;
            int coins;
            boolean found;

            switch (actionType) {
                case 0:
                    swapWithCorrectTile(b1);
                    // The cost is charged without a balance check, so the balance can go negative.
                    // onTileTapped then opens the coin dialog.
                    coins = progressDb.getCoins()-10;
                    progressDb.setCoins(coins);
                    hud.setScore(coins);
                    break;
                case 1:
                    swapWithCorrectTile(b1);
                    //vertical swipe
                    // check bottom
                    posY =b1.posY+1;
                    while (posY<b1.posY+30){
                        found=false;
                        for (MenuButton lb2 : letterTiles) {
                            if ( lb2.posY==posY && lb2.posX==b1.posX ) {
                                found=true;
                                if (lb2.getState() != 3)
                                {

                                    swapWithCorrectTile( lb2);
                                }
                                break;

                            }
                        }
                        if (!found)
                            break;
                        posY++;
                    }//while
                    //check top
                    posY =b1.posY-1;
                    while (posY>=0){
                        found=false;
                        for (MenuButton lb2 : letterTiles) {
                            if ( lb2.posY==posY && lb2.posX==b1.posX ) {
                                found=true;
                                if (lb2.getState() != 3)
                                {

                                    swapWithCorrectTile( lb2);
                                }
                                break;

                            }
                        }
                        if (!found)
                            break;
                        posY--;
                    }//while


                    coins = progressDb.getCoins()-50;
                    progressDb.setCoins(coins);
                    hud.setScore(coins);

                    break;
                case 2:
                    swapWithCorrectTile(b1);
                    //horizontal swipe
                    // check right
                    posX =b1.posX+1;
                    while (posX<b1.posX+30){
                        found=false;
                        for (MenuButton lb2 : letterTiles) {
                            if ( lb2.posX==posX&& lb2.posY==b1.posY  ) {
                                found = true;
                                if (lb2.getState() != 3)
                                {

                                    swapWithCorrectTile( lb2);
                                }
                                break;

                            }
                        }
                        if (!found)
                            break;
                        posX++;
                    }//while

                    //check left
                    posX =b1.posX-1;
                    while (posX>=0){
                        found=false;
                        for (MenuButton lb2 : letterTiles) {
                            if ( lb2.posX==posX&& lb2.posY==b1.posY  ) {
                                found = true;
                                if (lb2.getState() != 3)
                                {

                                    swapWithCorrectTile( lb2);
                                }
                                break;

                            }
                        }
                        if (!found)
                            break;
                        posX--;
                    }//while

                    coins = progressDb.getCoins()-50;
                    progressDb.setCoins(coins);
                    hud.setScore(coins);
                    break;

            }
            // The selection is cleared whatever the action, then the board is saved and checked
            // for a solve.
            selectedIndex= -1;

            saveProgress();
            checkLevelSolved();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onTileTapped(int tileIndex, int state)  {


        try {
            // A negative balance blocks all moves and opens the coin dialog instead.
            if (progressDb.getCoins() < 0) {
                // The dialog is shown only if it is not already active, so repeated taps do not
                // stack it.
                if (!coinDialog.isActive())
                    coinDialog.show();
                return;

            }
            MenuButton b1 =  letterTiles.get(tileIndex);



            if (selectedIndex == -1) {
                selectedIndex = tileIndex;
                b1.setState(1);

            } else {

                if ( tileIndex== selectedIndex){
                    selectedIndex=-1;
                    b1.setState(0);
                    return;
                }




                pendingSound= AppState.ActionKind.CHANGE;
                playSoundEffect();
                String s1 = b1.getLabelText();
                MenuButton b2 =  letterTiles.get(selectedIndex);
                b1.setLabel(b2.getLabelText(),false);
                b2.setLabel(s1,false);
               // Scoring: both correct +3, only the tapped tile +2, only the earlier one +1,
               // neither -5. Example: 12 coins and a swap that fixes neither leaves 7.
               int points=0;
                if (b1.getLabelText().equals(ArabicTextHelper.shapeArabic(b1.getText()) )) {
                    points+=2;
                   b1.setState(3);
                } else b1.setState(0);


                if (b2.getLabelText().equals(ArabicTextHelper.shapeArabic(b2.getText()))) {
                    b2.setState(3);
                    points+=1;
                } else {
                    b2.setState(0);
                    if (points==0)
                        points=-5;
                }



                // The new balance is written to the database first, then shown on the HUD, so the
                // two stay equal.
                int coins = progressDb.getCoins()+points;
                progressDb.setCoins(coins);
                hud.setScore(coins);

                selectedIndex= -1;
                saveProgress();
                checkLevelSolved();


            }


        }
        catch (Exception ex)
                {
                    ex.printStackTrace();
        }


    }

    /**
     * Posts the toast to the UI thread, so it can be called from engine threads.
     */
    public void showToast(String text) {
        runOnUiThread(()-> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void a(l.a.d.b.c.b b, l.a.d.b.a a) {
        // Pinch start: stores camera.u() as the base for later scale factors.
        this.cameraScale = AppState.resources.camera.u();
    }

    @Override
    public void a(l.a.d.b.c.b b, l.a.d.b.a a, float count) {
        // Scales from the base stored at pinch start, not from the current value, so the factor is
        // not compounded.
        AppState.resources.camera.d(this.cameraScale * count);
    }

    @Override
    public void a(l.a.d.b.c.c c, int pointerCount, float focusX, float focusY) {

    }



    @Override
    public void onResult(boolean result) {
        if (result) {
            Runnable runnable;
            boolean connected = InternetChecker.isConnected(this);
            if (!connected) {
                runnable = () -> Toast.makeText(this, getString(R.string.app_internet_not_exist), Toast.LENGTH_LONG).show();
            } else {
                hud.coinButton.b(false);
                hud.coinButton.c(0.4f);
                runnable = () -> rewardAds.load();
            }

            runOnUiThread(runnable);

        } else {
            hud.coinButton.b(true);
            hud.coinButton.c(1.0f);
        }
    }
    @Override
    public boolean a(l.a.c.e.e_2 scene, l.a.d.b.a pointerEvent) {
        // Each event goes to the pinch detector first. Scrolling is switched off while
        // pinchZoomDetector.a() is true, so a pinch does not also pan.
        this.pinchZoomDetector.b(pointerEvent);


        if (this.pinchZoomDetector.a())
            this.scrollDetector.a(false);
        else {
            if (pointerEvent.g())
                this.scrollDetector.a(true);
            this.scrollDetector.b(pointerEvent);
        }
        return true;
    }


    /**
     * Copies the stream in 1024-byte chunks until read returns -1 and returns all bytes read. The
     * caller closes the stream.
     */
    public  byte[] readAllBytes(InputStream inp) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inp.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        return baos.toByteArray();
    }

    @Override
    public void b(l.a.d.b.c.b b, l.a.d.b.a a, float factor) {
        AppState.resources.camera.d(this.cameraScale * factor);
    }



    @Override
    public void b(l.a.d.b.c.c c, int pointerCount, float distanceX, float distanceY) {
        // Scale distance to Z zoom level
        float s = AppState.resources.camera.u();
        // Distances are divided by camera.u() and X is negated before calling camera.a. The next
        // handler does the same.
        AppState.resources.camera.a(-distanceX / s, distanceY / s);
    }

    @Override
    public void c(l.a.d.b.c.c c, int pointerCount, float distanceX, float distanceY) {
        // Scale distance to Z zoom level
        float s = AppState.resources.camera.u();
        AppState.resources.camera.a(-distanceX / s, distanceY / s);
    }

//region DIALOGS

    @Override
    public void onCoinTapped()    {


        // The dialog is opened only if not already active.
        try{
            if (!coinDialog.isActive())
                coinDialog.show();

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    @Override
    public void onPurchaseCompleted() {
        try{
            // Reads the balance from the database rather than a cached value, so coins added
            // through another GameDatabase instance are shown.
            int k=  progressDb.getCoins();
            hud.setScore(k);

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    @Override
    public void onGuideTapped() {
        try{
            // The guide dialog needs a selected tile, because onHelpChosen acts on selectedIndex.
            if (selectedIndex < 0) {
                showToast(getResources().getString(R.string.app_select_sprite));
                return;
            }
            if (!helpDialog.isShowing())
                helpDialog.show();

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }






    @Override
    public l.a.b.d.c h() {
        // The camera is created here and stored in AppState.resources, where buildLevel and
        // updateCamera read it.
        AppState.resources.camera = new l.a.b.b.c(0.0F, 0.0F, 480.0F, 800.0F);
        AppState.resources.camera.b(240f, 400f);

        AppState.resources.camera.b(0.0f, 0.0f, 400f, 800f);
        AppState.resources.camera.a(true);
        
        l.a.b.d.c engineOptions = new l.a.b.d.c(true, l.a.b.d.f_2.PORTRAIT_FIXED, new l.a.b.d.j.b(), AppState.resources.camera);

        engineOptions.g().a(true);

        l.a.b.d.a renderOptions = engineOptions.a();
        renderOptions.a(true);
        renderOptions.b(true);

        engineOptions.d().a(true);

        engineOptions.a(l.a.b.d.i_2.SCREEN_DIM);

        return engineOptions;
    }

//endregion
    @Override
    public void onBackPressed() {
        // Back first closes whichever dialog is open, coins before help, and stops there.
        try {
            if (coinDialog.isActive()) {
                coinDialog.hide();
                return;
            }
            if (helpDialog.isShowing())
            {
                helpDialog.hide();
                return;
            }
        }
        catch (Exception ex){ex.printStackTrace();}

        try {
            // With no dialog open, back returns to LevelsActivity and finishes this activity.
            // onDestroy then saves the board.
            Intent intent = new Intent(getApplicationContext(), LevelsActivity.class);
            startActivity(intent);
            finish();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        super.onBackPressed();
    }



}
