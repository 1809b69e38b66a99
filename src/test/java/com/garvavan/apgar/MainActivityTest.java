/*
 * Robolectric tests that drive MainActivity through its views and check the total text, the stored
 * answers, the intents it starts and the analytics log. The activity comes from a field
 * initializer, and JUnit makes a new test instance for each test, so each test gets a new
 * activity. The helpers read the total from lblResult1 after a click.
 */
package com.garvavan.apgar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views and listeners are
     * ready before any test body runs.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private String total() {
        return ((TextView) activity.findViewById(R.id.lblResult1)).getText().toString();
    }

    /**
     * Returns the total as shown right after the click, so each assertion sees the sum that click
     * produced.
     */
    private String choose(int buttonId) {
        RadioButton button = activity.findViewById(buttonId);
        button.performClick();
        return total();
    }

    @Test
    public void startShowsZeroAndResetsTheFiveStoredAnswers() {
        SharedPreferences preferences = activity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the stored "2" is saved before the second activity
        // starts, and that activity must reset it to "-1".
        preferences.edit().putString("selectedScore For 3", "2").commit();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("0", ((TextView) restarted.findViewById(R.id.lblResult1)).getText().toString());
        for (int question = 1; question <= 5; question++) {
            assertEquals("-1", preferences.getString("selectedScore For " + question, null));
        }
    }

    @Test
    public void eachGroupAddsItsPointsAndAChangeReplacesTheOldOnes() {
        // Each expected total is the previous one less the group's old points plus the new
        // choice's. For example, button2 after button1 turns 7 into 6, and button1 again turns 9
        // into 10.
        assertEquals("2", choose(R.id.button1));
        assertEquals("3", choose(R.id.button5));
        assertEquals("3", choose(R.id.button9));
        assertEquals("5", choose(R.id.button10));
        assertEquals("7", choose(R.id.button13));
        assertEquals("6", choose(R.id.button2));
        assertEquals("8", choose(R.id.button7));
        assertEquals("9", choose(R.id.button4));
        assertEquals("7", choose(R.id.button15));
        assertEquals("9", choose(R.id.button13));
        assertEquals("10", choose(R.id.button1));
        assertEquals("9", choose(R.id.button11));
        assertEquals("7", choose(R.id.button6));
    }

    @Test
    public void choicesFromATotalOfZeroKeepTheSum() {
        assertEquals("0", choose(R.id.button3));
        // The total is 0 but the group was already answered with 0.
        assertEquals("2", choose(R.id.button1));
        // Going back to button3 takes the total from 2 to 0, so the old 2 points are removed
        // rather than left in the sum.
        assertEquals("0", choose(R.id.button3));
        assertEquals("1", choose(R.id.button8));
        assertEquals("2", choose(R.id.button14));
    }

    @Test
    public void moreAppsOpensTheStoreAppOrElseTheStorePageOverHttps() {
        activity.findViewById(R.id.moreAppsButton).performClick();
        assertEquals(Uri.parse("market://developer?id=ExampleDeveloper"),
                shadowOf(activity).getNextStartedActivity().getData());

        // A phone without a store app: nothing handles market:, a browser handles https.
        Intent page = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, browser);
        // With checkActivities on, Robolectric's startActivity throws when no activity resolves
        // the intent, so the market: link fails and only the registered https page can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.moreAppsButton).performClick();
        assertEquals(page.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void developerLinkOpensTheSite() {
        activity.findViewById(R.id.developerLink).performClick();
        assertEquals(Uri.parse("http://developer.example"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void aChoiceIsReportedWithItsLabel() throws InterruptedException {
        String label = activity.getString(R.string.GrimaceQueOpt1);
        choose(R.id.button7);
        // Polls for up to ten seconds, idling the main looper every 20 ms so the SDK's posted work
        // runs and writes its log lines.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
                if (item.msg.startsWith("Logging event") && item.msg.contains(label)) {
                    return;
                }
            }
        }
        // Reached only if, in that time, no FA log line began with "Logging event" and held the
        // label.
        fail("no event logged with " + label);
    }
}
