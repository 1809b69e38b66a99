/*
 * Runs a five-question scoring screen. Each question is a segmented radio group with three options
 * worth 2, 1 and 0 points, and one text label shows the running total. onCreate first stores the
 * marker "-1" under one SharedPreferences key per question, then attaches a change listener to
 * each group. Each listener reads its question's stored points, subtracts them from the total in
 * apgarScore, adds the new option's points, writes the new points back and redraws the label, so
 * the total keeps equal to the sum of stored answers with "-1" counting as none. Every option
 * change is also logged to Firebase Analytics, and two click handlers open a store page or a web
 * page through ACTION_VIEW intents.
 */
package com.garvavan.apgar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Keeps the running total in memory and each question's answer in the "MyPreferences" file. The
 * listeners built in onCreate change both in the same call, and they must stay in step: the total
 * has to equal the sum of the stored points, with an unanswered question adding nothing.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Marks a question as unanswered until one of its options is picked. It is compared with
     * String.matches, so it is used as a regular expression; "-1" has no special characters and
     * matches only the exact text "-1". It must never reach the arithmetic, because
     * Integer.valueOf would give -1 and subtracting that would add a point.
     */
    public static final String beginApp = "-1";

    /*
     * Apgar Score
     */
    Integer apgarScore;
    /**
     * Shows the total; every listener writes String.valueOf(apgarScore) here after each change. It
     * is looked up in onCreate before any listener is attached, so it is set by the time a change
     * can fire.
     */
    TextView lblResult1;
    /**
     * Assigned in onCreate before the five listeners are attached, and setAnalyticsEvent
     * dereferences it on every option change, so that order has to hold.
     */
    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * Works in a fixed order: inflate the layout, zero the total and the stored answers, get the
     * analytics instance, attach the click and change listeners, then tint the groups. The reset
     * has to finish before any listener runs, because each listener parses its question's stored
     * value. Each time the activity is created, every earlier answer is cleared.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before every findViewById below; until the layout is set those lookups
        // return null and the listener and tint calls on them would throw.
        setContentView(R.layout.activity_main);

        /*
         * Apgar Score
         */
        lblResult1 = findViewById(R.id.lblResult1);
        // Starts the total at zero. The field is a boxed Integer, so each apgarScore == 0 test
        // below unboxes it. With five questions worth at most 2 points each, the total stays
        // between 0 and 10 while it moves in step with the stored answers.
        apgarScore = 0;

        // Reset the saved answer of every question
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // Uses the same file name and key spellings as the listeners. The listeners look each key
        // up with an empty-string default, and Integer.valueOf("") throws NumberFormatException,
        // so a key spelled differently here would leave a listener reading a value this reset
        // never set.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Marks question 1 as unanswered; the four lines below do the same for questions 2 to 5.
        editor.putString("selectedScore For 1", beginApp);
        editor.putString("selectedScore For 2", beginApp);
        editor.putString("selectedScore For 3", beginApp);
        editor.putString("selectedScore For 4", beginApp);
        editor.putString("selectedScore For 5", beginApp);
        // commit writes synchronously before any listener is attached, so the first change in any
        // group already sees "-1" for its question.
        editor.commit();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //  Buttons
        Button moreAppsButton = findViewById(R.id.moreAppsButton);
        // Opens the developer page in the store app through a market: URI. When startActivity
        // throws, for example ActivityNotFoundException because no app handles that scheme, the
        // catch block opens the https address of the same page instead.
        moreAppsButton.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Only an app that registers the market scheme can take this intent; otherwise
                    // startActivity throws and control moves to the catch block.
                    intent.setData(Uri.parse("market://developer?id=ExampleDeveloper"));
                    startActivity(intent);
                }catch(Exception e){
                    // This fallback runs outside any try block, so if startActivity fails here
                    // too, the exception is not caught.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                    startActivity(intent);
                }


            }
        });

        //**********************  Apgar Score ************************//
        // Question 1
        RadioGroup radioGroup1 = findViewById(R.id.segmented1);
        // Question 1: button1, button2 and button3 are worth 2, 1 and 0 points. A checkedId that
        // matches none of them, such as the -1 a RadioGroup passes when its check is cleared,
        // skips every branch and only redraws the label.
        radioGroup1.setOnCheckedChangeListener
                (new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        // Fetched again on each change instead of being kept from onCreate. It
                        // names the same file, so it sees the values committed there and by
                        // earlier changes.
                        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Debug log of the total before this change is applied.
                        Log.d("TAG", "Appgar Score " + apgarScore);

                        // Worth 2 points. Both inner paths end with the total moved by 2 minus
                        // this question's previous points, and with "2" stored as its answer.
                        if(checkedId == R.id.button1){
                            // Logs this option's label string; the score does not depend on it.
                            setAnalyticsEvent(getResources().getString(R.string.ActivityQueOpt1));
                            // Splits on a zero total. When this question is also unanswered, the
                            // new total is just the option's points, and the direct assignment
                            // below uses that.
                            if (apgarScore == 0){
                                // Zero total and unanswered question: 0 - 0 + 2 is simply 2.
                                // Example: the first tap anywhere on the screen is button1, and
                                // the label shows 2.
                                if (sharedPreferences.getString("selectedScore For 1", "").matches(beginApp)){
                                    apgarScore = 2;
                                } else {

                                    if (sharedPreferences.getString("selectedScore For 1", "").matches(beginApp)){
                                        editor.putString("selectedScore For 1", "0");
                                        editor.commit();
                                    }
                                    // Reached with a zero total and question 1 already answered,
                                    // for example after button3 was picked first and "0" was
                                    // stored. The result is 0 - 0 + 2 = 2.
                                    String savedObject =  (sharedPreferences.getString("selectedScore For 1", ""));
                                    int selectedPoints = Integer.valueOf(savedObject);
                                    int defaultPoints = apgarScore;

                                    defaultPoints = defaultPoints - selectedPoints;

                                    selectedPoints = 2;
                                    defaultPoints = defaultPoints + selectedPoints;

                                    apgarScore=defaultPoints;

                                }
                                // Runs after either inner path, so the next change in this group
                                // subtracts these 2 points.
                                editor.putString("selectedScore For 1", "2");
                                editor.commit();
                            } else {
                                // Replaces the marker with "0" before it is read back. Example:
                                // other questions total 3 and question 1 is unanswered; with "0"
                                // the new total is 3 - 0 + 2 = 5, while parsing "-1" would give 3
                                // + 1 + 2 = 6.
                                if (sharedPreferences.getString("selectedScore For 1", "").matches(beginApp)){
                                    editor.putString("selectedScore For 1", "0");
                                    editor.commit();
                                }
                                // Reads either the "0" just committed or the points stored by the
                                // previous pick in this group. The commit above has already
                                // updated the values that getString returns.
                                String savedObject =  (sharedPreferences.getString("selectedScore For 1", ""));
                                int selectedPoints = Integer.valueOf(savedObject);
                                int defaultPoints = apgarScore;

                                // Removes this question's old points. Example: total 7 with
                                // question 1 stored as "1"; 7 - 1 = 6, then adding 2 gives 8.
                                defaultPoints = defaultPoints - selectedPoints;

                                selectedPoints = 2;
                                defaultPoints = defaultPoints + selectedPoints;

                                apgarScore = defaultPoints;

                                // Has to come after the read and subtraction above. Writing "2"
                                // first would make the code subtract the new points instead of the
                                // old ones, and the total would not change.
                                editor.putString("selectedScore For 1", "2");
                                editor.commit();
                            }
                        }
                        else if(checkedId == R.id.button2){
                            // Worth 1 point, using the same steps as button1. Example: total 4
                            // with "2" stored for question 1; picking button2 gives 4 - 2 + 1 = 3
                            // and stores "1".
                            setAnalyticsEvent(getResources().getString(R.string.ActivityQueOpt2));
                            // Zero-total path: the direct assignment below applies only while
                            // question 1 still holds "-1".
                            if (apgarScore == 0){
                                if (sharedPreferences.getString("selectedScore For 1", "").matches(beginApp)){
                                    // 0 - 0 + 1 with no earlier answer to remove.
                                    apgarScore = 1;
                                } else {

                                    if (sharedPreferences.getString("selectedScore For 1", "").matches(beginApp)){
                                        editor.putString("selectedScore For 1", "0");
                                        editor.commit();
                                    }
                                    // Question 1 holds "0" here, for example from an earlier
                                    // button3 pick, so 0 - 0 + 1 = 1.
                                    String savedObject =  (sharedPreferences.getString("selectedScore For 1", ""));
                                    int selectedPoints = Integer.valueOf(savedObject);
                                    int defaultPoints = apgarScore;

                                    defaultPoints = defaultPoints - selectedPoints;

                                    selectedPoints = 1;
                                    defaultPoints = defaultPoints + selectedPoints;

                                    apgarScore = defaultPoints;

                                }
                                // Saves 1 as question 1's contribution for the next change to
                                // subtract.
                                editor.putString("selectedScore For 1", "1");
                                editor.commit();
                            } else {
                                // The marker has to become "0" before parsing. Example: total 5
                                // from other questions; the result is then 5 - 0 + 1 = 6, not 7.
                                if (sharedPreferences.getString("selectedScore For 1", "").matches(beginApp)){
                                    editor.putString("selectedScore For 1", "0");
                                    editor.commit();
                                }
                                // Reads the value committed just above, or the points from the
                                // earlier pick.
                                String savedObject =  (sharedPreferences.getString("selectedScore For 1", ""));
                                int selectedPoints = Integer.valueOf(savedObject);
                                int defaultPoints = apgarScore;

                                // Takes off the old contribution. Example: total 6 with question 1
                                // stored as "2": 6 - 2 = 4, then 4 + 1 = 5.
                                defaultPoints = defaultPoints - selectedPoints;

                                selectedPoints = 1;
                                defaultPoints = defaultPoints + selectedPoints;

                                apgarScore = defaultPoints;

                                // Stored only after the total has been computed from the old
                                // value.
                                editor.putString("selectedScore For 1", "1");
                                editor.commit();
                            }
                        }
                        else if(checkedId == R.id.button3){
                            // Worth 0 points, so picking it only removes this question's earlier
                            // points. Example: total 5 with "2" stored gives 5 - 2 + 0 = 3.
                            setAnalyticsEvent(getResources().getString(R.string.ActivityQueOpt3));
                            // With a zero total the label keeps showing 0 on both inner paths;
                            // only the stored answer changes.
                            if (apgarScore == 0){
                                if (sharedPreferences.getString("selectedScore For 1", "").matches(beginApp)){
                                    // Leaves the total as it was; "-1" still turns into "0" below,
                                    // which marks the question as answered while adding no points.
                                    apgarScore = 0;
                                } else {

                                    if (sharedPreferences.getString("selectedScore For 1", "").matches(beginApp)){
                                        editor.putString("selectedScore For 1", "0");
                                        editor.commit();
                                    }
                                    // Stored value is "0" on this path, as after an earlier
                                    // button3 pick, so the total stays 0 - 0 + 0 = 0.
                                    String savedObject =  (sharedPreferences.getString("selectedScore For 1", ""));
                                    int selectedPoints = Integer.valueOf(savedObject);
                                    int defaultPoints = apgarScore;

                                    defaultPoints = defaultPoints - selectedPoints;

                                    selectedPoints = 0;
                                    defaultPoints = defaultPoints + selectedPoints;

                                    apgarScore = defaultPoints;

                                }
                                // "0" and "-1" both add nothing to the total, but only "-1" sends
                                // a later change in this group to the zero-total direct
                                // assignment.
                                editor.putString("selectedScore For 1", "0");
                                editor.commit();
                            } else {
                                // Same marker replacement as the other options; without it,
                                // picking a 0-point option would raise the total by 1.
                                if (sharedPreferences.getString("selectedScore For 1", "").matches(beginApp)){
                                    editor.putString("selectedScore For 1", "0");
                                    editor.commit();
                                }
                                String savedObject =  (sharedPreferences.getString("selectedScore For 1", ""));
                                // Old points of question 1, either from an earlier pick or the "0"
                                // just written.
                                int selectedPoints = Integer.valueOf(savedObject);
                                int defaultPoints = apgarScore;

                                // Example: total 9 with "2" stored: 9 - 2 = 7, and adding 0 leaves
                                // 7.
                                defaultPoints = defaultPoints - selectedPoints;

                                selectedPoints = 0;
                                defaultPoints = defaultPoints + selectedPoints;

                                apgarScore = defaultPoints;

                                // Written after the subtraction so that later changes subtract 0
                                // for this question.
                                editor.putString("selectedScore For 1", "0");
                                editor.commit();
                            }
                        }
                        // Redrawn after every change, including an id that matched no option.
                        lblResult1.setText(String.valueOf(apgarScore));
                    }
                });

        // Question 2
        RadioGroup radioGroup2 = findViewById(R.id.segmented2);
        // Question 2 uses the same scheme as question 1, with button4, button5 and button6 worth
        // 2, 1 and 0, and keeps its answer under "selectedScore For 2". A change here reads and
        // writes only that key, yet it moves the shared total.
        radioGroup2.setOnCheckedChangeListener
                (new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Same file as question 1, so both listeners update the same preferences
                        // object through separate editors.
                        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Logs the total before this change.
                        Log.d("TAG", "Appgar Score " + apgarScore);

                        // Worth 2 points for question 2.
                        if(checkedId == R.id.button4){
                            setAnalyticsEvent(getResources().getString(R.string.PulseQueOpt1));
                            // A zero total here means no question has added points yet, or every
                            // earlier pick was worth 0.
                            if(apgarScore == 0){
                                // Question 2 unanswered with a zero total: the result is 2.
                                if (sharedPreferences.getString("selectedScore For 2", "").matches(beginApp)){
                                    apgarScore = 2;
                                } else {

                                    if (sharedPreferences.getString("selectedScore For 2", "").matches(beginApp)){
                                        editor.putString("selectedScore For 2", "0");
                                        editor.commit();
                                    }
                                    // Question 2 already holds "0" on this path. Example: button6
                                    // picked first, then button4 gives 0 - 0 + 2 = 2.
                                    String savedObject =  (sharedPreferences.getString("selectedScore For 2", ""));
                                    int selectedPoints = Integer.valueOf(savedObject);
                                    int defaultPoints = apgarScore;

                                    defaultPoints = defaultPoints - selectedPoints;

                                    selectedPoints = 2;
                                    defaultPoints = defaultPoints + selectedPoints;

                                    apgarScore = defaultPoints;

                                }
                                // Saves 2 for question 2 after either inner path.
                                editor.putString("selectedScore For 2", "2");
                                editor.commit();
                            }
                            else {
                                // Non-zero total, for example 2 from question 1. If question 2 is
                                // still unanswered, its marker becomes "0" here, so the sum below
                                // is 2 - 0 + 2 = 4.
                                if (sharedPreferences.getString("selectedScore For 2", "").matches(beginApp)){
                                    editor.putString("selectedScore For 2", "0");
                                    editor.commit();
                                }
                                String savedObject =  (sharedPreferences.getString("selectedScore For 2", ""));
                                // Debug log of the stored value about to be parsed.
                                Log.d("TAG","Appgar Score userDefaults"+savedObject);
                                // Parses only "0", "1" or "2" at this point, because the marker
                                // was replaced just above.
                                int selectedPoints = Integer.valueOf(savedObject);
                                int defaultPoints = apgarScore;

                                // Example: total 5 with question 2 stored as "1": 5 - 1 = 4, then
                                // 4 + 2 = 6.
                                defaultPoints = defaultPoints - selectedPoints;

                                selectedPoints = 2;
                                defaultPoints = defaultPoints + selectedPoints;

                                apgarScore = defaultPoints;

                                // Written last, after the old value has been used.
                                editor.putString("selectedScore For 2", "2");
                                editor.commit();
                            }
                        }
                        else if(checkedId == R.id.button5){
                            // Worth 1 point for question 2.
                            setAnalyticsEvent(getResources().getString(R.string.PulseQueOpt2));
                            if(apgarScore == 0){
                                if (sharedPreferences.getString("selectedScore For 2", "").matches(beginApp)){
                                    // Zero total and unanswered question 2: the total becomes 1.
                                    apgarScore = 1;
                                } else {

                                    if (sharedPreferences.getString("selectedScore For 2", "").matches(beginApp)){
                                        editor.putString("selectedScore For 2", "0");
                                        editor.commit();
                                    }
                                    // Here question 2 holds "0", so the total becomes 0 - 0 + 1 =
                                    // 1.
                                    String savedObject =  (sharedPreferences.getString("selectedScore For 2", ""));
                                    Log.d("TAG","Appgar Score userDefaults"+savedObject);
                                    int selectedPoints = Integer.valueOf(savedObject);
                                    int defaultPoints = apgarScore;

                                    defaultPoints = defaultPoints - selectedPoints;

                                    selectedPoints = 1;
                                    defaultPoints = defaultPoints + selectedPoints;

                                    apgarScore = defaultPoints;

                                }
                                // Question 2 now contributes 1.
                                editor.putString("selectedScore For 2", "1");
                                editor.commit();
                            }
                            else {
                                // Replaces the marker so the parse below gives 0. Example: total 2
                                // from question 1 and question 2 unanswered: 2 - 0 + 1 = 3.
                                if (sharedPreferences.getString("selectedScore For 2", "").matches(beginApp)){
                                    editor.putString("selectedScore For 2", "0");
                                    editor.commit();
                                }
                                String savedObject =  (sharedPreferences.getString("selectedScore For 2", ""));
                                Log.d("TAG","Appgar Score userDefaults"+savedObject);
                                // Parses the committed value; the log above shows what it was.
                                int selectedPoints = Integer.valueOf(savedObject);
                                int defaultPoints = apgarScore;

                                // Example: total 8 with "2" stored for question 2: 8 - 2 + 1 = 7.
                                defaultPoints = defaultPoints - selectedPoints;

                                selectedPoints = 1;
                                defaultPoints = defaultPoints + selectedPoints;

                                apgarScore = defaultPoints;

                                // Stored after the total is updated, so the next change subtracts
                                // 1.
                                editor.putString("selectedScore For 2", "1");
                                editor.commit();
                            }
                        }
                        else if(checkedId == R.id.button6){
                            // Worth 0 points; it only removes question 2's earlier points.
                            setAnalyticsEvent(getResources().getString(R.string.PulseQueOpt3));
                            if(apgarScore == 0){
                                if (sharedPreferences.getString("selectedScore For 2", "").matches(beginApp)){
                                    // The total stays 0 while "0" replaces "-1" below.
                                    apgarScore = 0;
                                } else {

                                    if (sharedPreferences.getString("selectedScore For 2", "").matches(beginApp)){
                                        editor.putString("selectedScore For 2", "0");
                                        editor.commit();
                                    }
                                    String savedObject =  (sharedPreferences.getString("selectedScore For 2", ""));
                                    Log.d("TAG","Appgar Score -----21------ "+savedObject);
                                    // Parses "0" here, since the total is 0 and question 2 is
                                    // answered.
                                    int selectedPoints = Integer.valueOf(savedObject);
                                    int defaultPoints = apgarScore;

                                    defaultPoints = defaultPoints - selectedPoints;

                                    selectedPoints = 0;
                                    defaultPoints = defaultPoints + selectedPoints;

                                    apgarScore = defaultPoints;

                                }
                                // Records that question 2 now adds nothing.
                                editor.putString("selectedScore For 2", "0");
                                editor.commit();
                            }
                            else {
                                // Marker replacement for the non-zero total path; a raw "-1" would
                                // raise the total by 1.
                                if (sharedPreferences.getString("selectedScore For 2", "").matches(beginApp)){
                                    editor.putString("selectedScore For 2", "0");
                                    editor.commit();
                                }
                                String savedObject =  (sharedPreferences.getString("selectedScore For 2", ""));
                                Log.d("TAG","Appgar Score userDefaults ----2------- "+savedObject);
                                int selectedPoints = Integer.valueOf(savedObject);
                                int defaultPoints = apgarScore;

                                // Example: total 4 with "1" stored for question 2: 4 - 1 + 0 = 3.
                                defaultPoints = defaultPoints - selectedPoints;

                                selectedPoints = 0;
                                defaultPoints = defaultPoints + selectedPoints;

                                apgarScore = defaultPoints;

                                // Written after the old value has been subtracted.
                                editor.putString("selectedScore For 2", "0");
                                editor.commit();
                            }
                        }
                        // Updated after every change in group 2.
                        lblResult1.setText(String.valueOf(apgarScore));
                    }
                });

        // Question 3
        RadioGroup radioGroup3 = findViewById(R.id.segmented3);
        // Question 3: button7, button8 and button9 are worth 2, 1 and 0 and are stored under
        // "selectedScore For 3", using the same subtract-old, add-new steps as the other groups.
        radioGroup3.setOnCheckedChangeListener
                (new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        // Same preferences file as the other listeners.
                        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Logs the total on entry.
                        Log.d("TAG", "Appgar Score " + apgarScore);

                        // Worth 2 points for question 3.
                        if(checkedId == R.id.button7){
                            setAnalyticsEvent(getResources().getString(R.string.GrimaceQueOpt1));
                            // The zero-total test is on the shared total, so what other groups
                            // have added decides which path runs here.
                            if(apgarScore == 0){
                                // Nothing scored anywhere and question 3 unanswered: the total
                                // becomes 2 directly.
                                if (sharedPreferences.getString("selectedScore For 3", "").matches(beginApp)){
                                    apgarScore = 2;
                                } else {

                                    if (sharedPreferences.getString("selectedScore For 3", "").matches(beginApp)){
                                        // Debug log for the marker case; on this path it is the
                                        // same check as the enclosing one.
                                        Log.d("TAG", "Appgar Score 3 userDefaults BEGIN ----------- ");
                                        editor.putString("selectedScore For 3", "0");
                                        editor.commit();
                                    }

                                    // Reads question 3's stored points; with a zero total this is
                                    // "0", for example after button9.
                                    String savedObject =  (sharedPreferences.getString("selectedScore For 3", ""));
                                    Log.d("TAG", "Appgar Score 3 userDefaults ----------- "+savedObject);
                                    int selectedPoints = Integer.valueOf(savedObject);
                                    int defaultPoints = apgarScore;

                                    defaultPoints = defaultPoints - selectedPoints;

                                    selectedPoints = 2;
                                    defaultPoints = defaultPoints + selectedPoints;

                                    apgarScore = defaultPoints;

                                }
                                // Saves 2 for question 3.
                                editor.putString("selectedScore For 3", "2");
                                editor.commit();
                            }
                            else{
                                // Turns "-1" into "0" before parsing. Example: total 3 from other
                                // groups and question 3 unanswered: 3 - 0 + 2 = 5.
                                if (sharedPreferences.getString("selectedScore For 3", "").matches(beginApp)){
                                    editor.putString("selectedScore For 3", "0");
                                    editor.commit();
                                }
                                String savedObject =  (sharedPreferences.getString("selectedScore For 3", ""));
                                // Parses the stored points; the debug line below parses the same
                                // text a second time for logging.
                                int selectedPoints = Integer.valueOf(savedObject);
                                Log.d("TAG", "Appgar Score -------2---- "+Integer.valueOf(savedObject));
                                int defaultPoints = apgarScore;

                                // Example: total 6 with question 3 stored as "1": 6 - 1 = 5, then
                                // 5 + 2 = 7.
                                defaultPoints = defaultPoints - selectedPoints;

                                selectedPoints = 2;
                                defaultPoints = defaultPoints + selectedPoints;

                                apgarScore=defaultPoints;

                                // Written after the total has been updated.
                                editor.putString("selectedScore For 3", "2");
                                editor.commit();
                            }
                        }
                        else if(checkedId == R.id.button8){
                            // Worth 1 point for question 3.
                            setAnalyticsEvent(getResources().getString(R.string.GrimaceQueOpt2));
                            if(apgarScore == 0){
                                if (sharedPreferences.getString("selectedScore For 3", "").matches(beginApp)){
                                    // Zero total and unanswered question 3: 0 - 0 + 1 = 1.
                                    apgarScore = 1;
                                } else {

                                    if (sharedPreferences.getString("selectedScore For 3", "").matches(beginApp)){
                                        editor.putString("selectedScore For 3", "0");
                                        editor.commit();
                                    }
                                    // Question 3 holds "0" on this path, so the total becomes 1.
                                    String savedObject =  (sharedPreferences.getString("selectedScore For 3", ""));

                                    int selectedPoints = Integer.valueOf(savedObject);
                                    int defaultPoints = apgarScore;

                                    defaultPoints = defaultPoints - selectedPoints;

                                    selectedPoints = 1;
                                    defaultPoints = defaultPoints + selectedPoints;

                                    apgarScore=defaultPoints;

                                }
                                // Saves 1 for question 3.
                                editor.putString("selectedScore For 3", "1");
                                editor.commit();
                            }
                            else {
                                // Marker replacement; without it a first pick of button8 with
                                // total 4 would give 6 instead of 5.
                                if (sharedPreferences.getString("selectedScore For 3", "").matches(beginApp)){
                                    editor.putString("selectedScore For 3", "0");
                                    editor.commit();
                                }
                                String savedObject =  (sharedPreferences.getString("selectedScore For 3", ""));

                                // Old points of question 3.
                                int selectedPoints = Integer.valueOf(savedObject);
                                int defaultPoints = apgarScore;

                                // Example: total 9 with "2" stored: 9 - 2 + 1 = 8.
                                defaultPoints = defaultPoints - selectedPoints;

                                selectedPoints = 1;
                                defaultPoints = defaultPoints + selectedPoints;

                                apgarScore = defaultPoints;

                                // Stored last so the next change subtracts 1.
                                editor.putString("selectedScore For 3", "1");
                                editor.commit();
                            }
                        }
                        else if(checkedId == R.id.button9){
                            // Worth 0 points for question 3.
                            setAnalyticsEvent(getResources().getString(R.string.GrimaceQueOpt3));
                            if(apgarScore == 0){
                                if (sharedPreferences.getString("selectedScore For 3", "").matches(beginApp)){
                                    // The total stays 0; only the stored answer changes below.
                                    apgarScore = 0;
                                } else {

                                    if (sharedPreferences.getString("selectedScore For 3", "").matches(beginApp)){
                                        editor.putString("selectedScore For 3", "0");
                                        editor.commit();
                                    }
                                    String savedObject =  (sharedPreferences.getString("selectedScore For 3", ""));

                                    // Parses "0" on this path, so the total stays 0.
                                    int selectedPoints = Integer.valueOf(savedObject);
                                    int defaultPoints = apgarScore;

                                    defaultPoints = defaultPoints - selectedPoints;

                                    selectedPoints = 0;
                                    defaultPoints = defaultPoints + selectedPoints;

                                    apgarScore = defaultPoints;

                                }
                                // Question 3 now contributes nothing but counts as answered.
                                editor.putString("selectedScore For 3", "0");
                                editor.commit();
                            }
                            else {
                                // Marker replacement; a raw "-1" would raise the total by 1 even
                                // though this option is worth 0.
                                if (sharedPreferences.getString("selectedScore For 3", "").matches(beginApp)){
                                    editor.putString("selectedScore For 3", "0");
                                    editor.commit();
                                }
                                String savedObject =  (sharedPreferences.getString("selectedScore For 3", ""));

                                int selectedPoints = Integer.valueOf(savedObject);
                                int defaultPoints = apgarScore;

                                // Example: total 5 with "1" stored: 5 - 1 + 0 = 4.
                                defaultPoints = defaultPoints - selectedPoints;

                                selectedPoints = 0;
                                defaultPoints = defaultPoints + selectedPoints;

                                apgarScore = defaultPoints;

                                // Written after the subtraction.
                                editor.putString("selectedScore For 3", "0");
                                editor.commit();
                            }
                        }
                        // Redrawn after each change in group 3.
                        lblResult1.setText(String.valueOf(apgarScore));
                    }
                });

        //Question 4
        RadioGroup radioGroup4 = findViewById(R.id.segmented4);
        // Question 4: button10, button11 and button12 are worth 2, 1 and 0 under "selectedScore
        // For 4"; the steps match the other groups.
        radioGroup4.setOnCheckedChangeListener
                (new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Same file and editor pattern as the other listeners.
                        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Logs the total on entry.
                        Log.d("TAG", "Appgar Score 4 " + apgarScore);

                        // Worth 2 points for question 4.
                        if(checkedId == R.id.button10){
                            setAnalyticsEvent(getResources().getString(R.string.AppearanceQueOpt1));
                            if(apgarScore == 0){
                                // Nothing scored and question 4 unanswered: the total becomes 2.
                                if (sharedPreferences.getString("selectedScore For 4", "").matches(beginApp)){
                                    apgarScore = 2;
                                } else {

                                    if (sharedPreferences.getString("selectedScore For 4", "").matches(beginApp)){
                                        editor.putString("selectedScore For 4", "0");
                                        editor.commit();
                                    }

                                    // Question 4 holds "0" here, so 0 - 0 + 2 = 2.
                                    String savedObject =  (sharedPreferences.getString("selectedScore For 4", ""));

                                    int selectedPoints = Integer.valueOf(savedObject);
                                    int defaultPoints = apgarScore;

                                    defaultPoints = defaultPoints - selectedPoints;

                                    selectedPoints = 2;
                                    defaultPoints = defaultPoints + selectedPoints;

                                    apgarScore = defaultPoints;

                                }
                                // Saves 2 for question 4.
                                editor.putString("selectedScore For 4", "2");
                                editor.commit();
                            }
                            else{
                                // Marker replacement before parsing. Example: total 4 and question
                                // 4 unanswered gives 4 - 0 + 2 = 6.
                                if (sharedPreferences.getString("selectedScore For 4", "").matches(beginApp)){
                                    editor.putString("selectedScore For 4", "0");
                                    editor.commit();
                                }
                                String savedObject =  (sharedPreferences.getString("selectedScore For 4", ""));

                                // Parses "0", "1" or "2" only, since any marker was replaced
                                // above.
                                int selectedPoints = Integer.valueOf(savedObject);
                                int defaultPoints = apgarScore;

                                // Example: total 10 with "2" stored: 10 - 2 + 2 = 10, so picking
                                // the same value again leaves the total unchanged.
                                defaultPoints = defaultPoints - selectedPoints;

                                selectedPoints = 2;
                                defaultPoints = defaultPoints + selectedPoints;

                                apgarScore = defaultPoints;

                                // Written after the total is computed.
                                editor.putString("selectedScore For 4", "2");
                                editor.commit();
                            }
                        }
                        else if(checkedId == R.id.button11){
                            // Worth 1 point for question 4.
                            setAnalyticsEvent(getResources().getString(R.string.AppearanceQueOpt2));
                            if(apgarScore == 0){
                                if (sharedPreferences.getString("selectedScore For 4", "").matches(beginApp)){
                                    // Zero total and unanswered question 4: the total becomes 1.
                                    apgarScore = 1;
                                } else {

                                    if (sharedPreferences.getString("selectedScore For 4", "").matches(beginApp)){
                                        editor.putString("selectedScore For 4", "0");
                                        editor.commit();
                                    }

                                    // Question 4 holds "0" here, giving 0 - 0 + 1 = 1.
                                    String savedObject =  (sharedPreferences.getString("selectedScore For 4", ""));

                                    int selectedPoints = Integer.valueOf(savedObject);
                                    int defaultPoints = apgarScore;

                                    defaultPoints = defaultPoints - selectedPoints;

                                    selectedPoints = 1;
                                    defaultPoints = defaultPoints + selectedPoints;

                                    apgarScore = defaultPoints;

                                }
                                // Saves 1 for question 4.
                                editor.putString("selectedScore For 4", "1");
                                editor.commit();
                            }
                            else {
                                // Marker replacement; a first pick here with total 2 gives 3.
                                if (sharedPreferences.getString("selectedScore For 4", "").matches(beginApp)){
                                    editor.putString("selectedScore For 4", "0");
                                    editor.commit();
                                }
                                String savedObject =  (sharedPreferences.getString("selectedScore For 4", ""));

                                // Old points of question 4.
                                int selectedPoints = Integer.valueOf(savedObject);
                                int defaultPoints = apgarScore;

                                // Example: total 7 with "2" stored: 7 - 2 + 1 = 6.
                                defaultPoints = defaultPoints - selectedPoints;

                                selectedPoints = 1;
                                defaultPoints = defaultPoints + selectedPoints;

                                apgarScore = defaultPoints;

                                // Stored last so later changes subtract 1.
                                editor.putString("selectedScore For 4", "1");
                                editor.commit();
                            }
                        }
                        else if(checkedId == R.id.button12){
                            // Worth 0 points for question 4.
                            setAnalyticsEvent(getResources().getString(R.string.AppearanceQueOpt3));
                            if(apgarScore == 0){
                                if (sharedPreferences.getString("selectedScore For 4", "").matches(beginApp)){
                                    // Total stays 0; the answer is stored as "0" below.
                                    apgarScore = 0;
                                } else {

                                    if (sharedPreferences.getString("selectedScore For 4", "").matches(beginApp)){
                                        editor.putString("selectedScore For 4", "0");
                                        editor.commit();
                                    }

                                    String savedObject =  (sharedPreferences.getString("selectedScore For 4", ""));

                                    // Parses "0" here, leaving the total at 0.
                                    int selectedPoints = Integer.valueOf(savedObject);
                                    int defaultPoints = apgarScore;

                                    defaultPoints = defaultPoints - selectedPoints;

                                    selectedPoints = 0;
                                    defaultPoints = defaultPoints + selectedPoints;

                                    apgarScore = defaultPoints;

                                }
                                // Question 4 is now answered with no points.
                                editor.putString("selectedScore For 4", "0");
                                editor.commit();
                            }
                            else {
                                // Marker replacement; a raw "-1" would add a point to a 0-point
                                // choice.
                                if (sharedPreferences.getString("selectedScore For 4", "").matches(beginApp)){
                                    editor.putString("selectedScore For 4", "0");
                                    editor.commit();
                                }
                                String savedObject =  (sharedPreferences.getString("selectedScore For 4", ""));

                                int selectedPoints = Integer.valueOf(savedObject);
                                int defaultPoints = apgarScore;

                                // Example: total 6 with "1" stored: 6 - 1 + 0 = 5.
                                defaultPoints = defaultPoints - selectedPoints;

                                selectedPoints = 0;
                                defaultPoints = defaultPoints + selectedPoints;

                                apgarScore = defaultPoints;

                                // Written after the subtraction.
                                editor.putString("selectedScore For 4", "0");
                                editor.commit();
                            }
                        }
                        // Redrawn after each change in group 4.
                        lblResult1.setText(String.valueOf(apgarScore));
                    }
                });

        //Question 5
        RadioGroup radioGroup5 = findViewById(R.id.segmented5);
        // Question 5: button13, button14 and button15 are worth 2, 1 and 0 under "selectedScore
        // For 5". It is the last group that adds to the shared total.
        radioGroup5.setOnCheckedChangeListener
                (new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Same preferences file as the other four listeners.
                        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Logs the total on entry.
                        Log.d("TAG", "Appgar Score 5" + apgarScore);

                        // Worth 2 points for question 5.
                        if(checkedId == R.id.button13){
                            setAnalyticsEvent(getResources().getString(R.string.RespirationsQueOpt1));
                            if(apgarScore == 0){
                                if (sharedPreferences.getString("selectedScore For 5", "").matches(beginApp)){
                                    // Nothing scored and question 5 unanswered: the total becomes
                                    // 2.
                                    apgarScore = 2;
                                } else {
                                    if (sharedPreferences.getString("selectedScore For 5", "").matches(beginApp)){
                                        editor.putString("selectedScore For 5", "0");
                                        editor.commit();
                                    }
                                    // Question 5 holds "0" here, giving 0 - 0 + 2 = 2.
                                    String savedObject =  (sharedPreferences.getString("selectedScore For 5", ""));

                                    int selectedPoints = Integer.valueOf(savedObject);
                                    int defaultPoints = apgarScore;

                                    defaultPoints = defaultPoints - selectedPoints;

                                    selectedPoints = 2;
                                    defaultPoints = defaultPoints + selectedPoints;

                                    apgarScore = defaultPoints;

                                }
                                // Saves 2 for question 5.
                                editor.putString("selectedScore For 5", "2");
                                editor.commit();
                            }
                            else{
                                // Marker replacement. Example: the other four questions total 8
                                // and question 5 is unanswered; the result is 8 - 0 + 2 = 10, the
                                // highest total.
                                if (sharedPreferences.getString("selectedScore For 5", "").matches(beginApp)){
                                    editor.putString("selectedScore For 5", "0");
                                    editor.commit();
                                }
                                String savedObject =  (sharedPreferences.getString("selectedScore For 5", ""));

                                // Old points of question 5.
                                int selectedPoints = Integer.valueOf(savedObject);
                                int defaultPoints = apgarScore;

                                // Example: total 9 with "1" stored: 9 - 1 + 2 = 10.
                                defaultPoints = defaultPoints - selectedPoints;

                                selectedPoints = 2;
                                defaultPoints = defaultPoints + selectedPoints;

                                apgarScore = defaultPoints;

                                // Written after the total is updated.
                                editor.putString("selectedScore For 5", "2");
                                editor.commit();
                            }
                        }
                        else if(checkedId == R.id.button14){
                            // Worth 1 point for question 5.
                            setAnalyticsEvent(getResources().getString(R.string.RespirationsQueOpt2));
                            if(apgarScore == 0){
                                if (sharedPreferences.getString("selectedScore For 5", "").matches(beginApp)){
                                    // Zero total and unanswered question 5: the total becomes 1.
                                    apgarScore = 1;
                                } else {

                                    if (sharedPreferences.getString("selectedScore For 5", "").matches(beginApp)){
                                        editor.putString("selectedScore For 5", "0");
                                        editor.commit();
                                    }

                                    // Question 5 holds "0" here, giving 1.
                                    String savedObject =  (sharedPreferences.getString("selectedScore For 5", ""));

                                    int selectedPoints = Integer.valueOf(savedObject);
                                    int defaultPoints = apgarScore;

                                    defaultPoints = defaultPoints - selectedPoints;

                                    selectedPoints = 1;
                                    defaultPoints = defaultPoints + selectedPoints;

                                    apgarScore = defaultPoints;

                                }
                                // Saves 1 for question 5.
                                editor.putString("selectedScore For 5", "1");
                                editor.commit();
                            }
                            else {
                                // Marker replacement; with total 8 and question 5 unanswered the
                                // result is 9, not 10.
                                if (sharedPreferences.getString("selectedScore For 5", "").matches(beginApp)){
                                    editor.putString("selectedScore For 5", "0");
                                    editor.commit();
                                }
                                String savedObject =  (sharedPreferences.getString("selectedScore For 5", ""));

                                // Old points of question 5.
                                int selectedPoints = Integer.valueOf(savedObject);
                                int defaultPoints = apgarScore;

                                // Example: total 10 with "2" stored: 10 - 2 + 1 = 9.
                                defaultPoints = defaultPoints - selectedPoints;

                                selectedPoints = 1;
                                defaultPoints = defaultPoints + selectedPoints;

                                apgarScore = defaultPoints;

                                // Stored last so the next change subtracts 1.
                                editor.putString("selectedScore For 5", "1");
                                editor.commit();
                            }
                        }
                        else if(checkedId == R.id.button15){
                            // Worth 0 points for question 5.
                            setAnalyticsEvent(getResources().getString(R.string.RespirationsQueOpt3));
                            if(apgarScore == 0){
                                if (sharedPreferences.getString("selectedScore For 5", "").matches(beginApp)){
                                    // Total stays 0; "0" is stored below.
                                    apgarScore = 0;
                                } else {

                                    if (sharedPreferences.getString("selectedScore For 5", "").matches(beginApp)){
                                        editor.putString("selectedScore For 5", "0");
                                        editor.commit();
                                    }

                                    String savedObject =  (sharedPreferences.getString("selectedScore For 5", ""));

                                    // Parses "0" here, so the total stays 0.
                                    int selectedPoints = Integer.valueOf(savedObject);
                                    int defaultPoints = apgarScore;

                                    defaultPoints = defaultPoints - selectedPoints;

                                    selectedPoints = 0;
                                    defaultPoints = defaultPoints + selectedPoints;

                                    apgarScore = defaultPoints;

                                }
                                // Question 5 is now answered with no points.
                                editor.putString("selectedScore For 5", "0");
                                editor.commit();
                            }
                            else {
                                // Marker replacement, as in every other group.
                                if (sharedPreferences.getString("selectedScore For 5", "").matches(beginApp)){
                                    editor.putString("selectedScore For 5", "0");
                                    editor.commit();
                                }
                                String savedObject =  (sharedPreferences.getString("selectedScore For 5", ""));

                                int selectedPoints = Integer.valueOf(savedObject);
                                int defaultPoints = apgarScore;

                                // Example: total 10 with "2" stored: 10 - 2 + 0 = 8.
                                defaultPoints = defaultPoints - selectedPoints;

                                selectedPoints = 0;
                                defaultPoints = defaultPoints + selectedPoints;

                                apgarScore = defaultPoints;

                                // Written after the subtraction.
                                editor.putString("selectedScore For 5", "0");
                                editor.commit();
                            }
                        }
                        // Redrawn after each change in group 5.
                        lblResult1.setText(String.valueOf(apgarScore));
                    }
                });

        // Apgar Score end //

        SegmentedGroup segmented1 = findViewById(R.id.segmented1);
        // Looks up the same view that radioGroup1 already holds, so the layout element must be a
        // SegmentedGroup. Changing the tint leaves the check listener set above in place.
        segmented1.setTintColor(getResources().getColor(R.color.themecolor), getResources().getColor(R.color.white));

        // Each of the five groups gets the theme colour and white from resources; a group left out
        // of these calls would keep the library's default tint.
        SegmentedGroup segmented2 = findViewById(R.id.segmented2);
        segmented2.setTintColor(getResources().getColor(R.color.themecolor), getResources().getColor(R.color.white));

        SegmentedGroup segmented3 = findViewById(R.id.segmented3);
        segmented3.setTintColor(getResources().getColor(R.color.themecolor), getResources().getColor(R.color.white));

        SegmentedGroup segmented4 = findViewById(R.id.segmented4);
        segmented4.setTintColor(getResources().getColor(R.color.themecolor), getResources().getColor(R.color.white));

        SegmentedGroup segmented5 = findViewById(R.id.segmented5);
        segmented5.setTintColor(getResources().getColor(R.color.themecolor), getResources().getColor(R.color.white));
    }

    /**
     * Opens the fixed web address with an ACTION_VIEW intent. Unlike the store handler it has no
     * try/catch, so when no app handles the link, startActivity throws ActivityNotFoundException.
     * Its public void signature with one View parameter is the form that an android:onClick layout
     * attribute needs.
     */
    public void btnLinkTap(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://developer.example"));
        startActivity(browserIntent);
    }

    /**
     * Called on every option change, before the total and the stored answer are updated, with the
     * chosen option's label text, which it reports through mFirebaseAnalytics.
     */
    void setAnalyticsEvent(String Label) {
        // A new Bundle on each call, carrying only the item name.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, Label);
        // Every one of the fifteen options logs under the standard SELECT_CONTENT event, so the
        // events differ only by the ITEM_NAME label.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

}
