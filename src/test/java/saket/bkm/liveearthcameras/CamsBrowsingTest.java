/*
 * Robolectric tests that open the all-cams grid and the category screens over the bundled cams.db.
 * They check which rows each grid shows and in what order, and that tapping a camera opens the
 * video screen with that camera's id in SAKET_Constants.play_vid_url. The helpers wait for a
 * grid's adapter, lay the grid out so its view holders exist, read an item's area label and tap an
 * item. A last test checks the video screen's WebView on its own.
 */
package saket.bkm.liveearthcameras;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import saket.bkm.liveearthcameras.Utils.SAKET_Constants;

/** J5 to J8: the camera grids, read from the bundled cams.db, and the video they open. */
@RunWith(RobolectricTestRunner.class)
public class CamsBrowsingTest {

    /** Waits for the grid's AsyncTask to hand over its adapter, then lays the grid out. */
    private static RecyclerView loadedGrid(Activity activity, int id) throws InterruptedException {
        RecyclerView grid = activity.findViewById(id);
        // Polls up to 400 times with 10 ms sleeps, about 4 seconds in all, idling the main looper
        // each round so the background task's posted result is delivered; if no adapter arrives,
        // the loop just ends and later calls fail.
        for (int i = 0; i < 400 && grid.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A 1080 by 100000 box lets every item be laid out, so findViewHolderForAdapterPosition
        // finds a holder for each position, not only those on one screen.
        grid.measure(1080, 100000);
        grid.layout(0, 0, 1080, 100000);
        return grid;
    }

    private static String area(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.area)).getText().toString();
    }

    private static Intent tap(Activity activity, RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap's intent
        // is read only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void allCamsGridShowsEveryCameraAndPlaysTheTappedOne() throws Exception {
        Activity all = Robolectric.buildActivity(SAKET_AllCamsActivity.class).setup().get();
        RecyclerView grid = loadedGrid(all, R.id.cams_recy);
        // 14 is the number of rows the bundled cams.db yields, and positions 0 and 1 follow the
        // order in which the database returns them.
        assertEquals(14, grid.getAdapter().getItemCount());
        assertEquals("Waikiki Beach, Honolulu", area(grid, 0));
        assertEquals("Times Square, New York", area(grid, 1));

        assertEquals(SAKET_VideoViewActivity.class.getName(), tap(all, grid, 1).getComponent().getClassName());
        // The tap stores the video id in a static field rather than in the intent, so the check
        // reads SAKET_Constants.
        assertEquals("Ts4Nq8YpXc2", SAKET_Constants.play_vid_url);
    }

    @Test
    public void categoryTileOpensOnlyThatCategorysCameras() throws Exception {
        Activity categories = Robolectric.buildActivity(SAKET_CategoryActivity.class).setup().get();
        RecyclerView tiles = loadedGrid(categories, R.id.cat_recy);
        assertEquals(8, tiles.getAdapter().getItemCount());

        // Position 7 is the last of the 8 tiles; tapping it sets cat_name, the field the category
        // cams screen lists by.
        Intent next = tap(categories, tiles, 7);
        assertEquals("aquarium", SAKET_Constants.cat_name);
        // Built from the tap's intent so the screen starts the way the app would start it.
        Activity aquarium = Robolectric.buildActivity(SAKET_CategoryCamActivity.class, next).setup().get();
        RecyclerView grid = loadedGrid(aquarium, R.id.cams_recy);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Monterey Bay Aquarium", area(grid, 0));
        assertEquals("Georgia Aquarium, Atlanta", area(grid, 1));

        assertEquals(SAKET_VideoViewActivity.class.getName(), tap(aquarium, grid, 1).getComponent().getClassName());
        assertEquals("Ga2Pk9XeZr4", SAKET_Constants.play_vid_url);
    }

    @Test
    public void videoScreenLoadsTheEmbedPageOfItsId() {
        // Set before building, because the activity reads the id in onCreate.
        SAKET_Constants.play_vid_url = "Ts4Nq8YpXc2";
        Activity video = Robolectric.buildActivity(SAKET_VideoViewActivity.class).setup().get();
        // The activity's content view is the WebView itself, so it is the first child of the
        // content frame.
        WebView web = (WebView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/Ts4Nq8YpXc2", shadowOf(web).getLastLoadedUrl());
        assertEquals(true, web.getSettings().getJavaScriptEnabled());
    }
}
