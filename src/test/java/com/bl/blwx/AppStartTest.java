/*
 * Walks a guest from the launcher through the splash and the guide to the entry chooser.
 * afterSplash and throughGuide are static helpers that AppStart reuses as well. They must run in
 * order, because throughGuide expects the guide that afterSplash returns. Both launches sit in one
 * test because the guide's seen-once state has to carry over from the first pass to the second.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.launch;
import static com.bl.blwx.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bl.blwx.activity.BLExcessiveActivity;
import com.bl.blwx.activity.BLGuideActivity;
import com.bl.blwx.activity.BLSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The launcher's splash, after its 2 s delay, and what it started. */
    static Activity afterSplash() {
        Activity splash = launch();
        assertTrue(splash instanceof BLSplashActivity);
        // Advancing the main looper's clock by 2 s runs the splash's delayed step; without this
        // the splash would not yet be finishing and would have started nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("the splash closes", splash.isFinishing());
        return next(splash);
    }

    /** Pages through the guide as a user does and taps its button on the last page. */
    static Activity throughGuide(Activity guide) {
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        View button = guide.findViewById(R.id.guide_btn);
        assertEquals(5, pager.getAdapter().getCount());
        // Four moves, to pages 1 through 4. The button is checked before each move, so it is
        // checked on pages 0 to 3, and it may appear only after the move to page 4.
        for (int page = 1; page < 5; page++) {
            assertEquals("the button shows on the last page only", View.GONE, button.getVisibility());
            pager.setCurrentItem(page);
        }
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        return next(guide);
    }

    @Test
    public void guestLaunchGoesThroughSplashAndGuideToEntryChooser_andTheNextLaunchSkipsTheGuide() {
        Activity guide = afterSplash();
        assertTrue(guide instanceof BLGuideActivity);
        assertTrue(throughGuide(guide) instanceof BLExcessiveActivity);

        Activity again = afterSplash();
        // On the second launch the splash starts the guide again, which finishes at once and hands
        // straight on to the entry chooser.
        assertTrue("the guide seen once opens straight on", again.isFinishing());
        assertTrue(next(again) instanceof BLExcessiveActivity);
    }
}
