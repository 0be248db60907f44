/*
 * Checks that the theme's colours keep the editor's labels, the main tabs and a dialog button
 * readable. Each check compares a text colour with its background through
 * ColorUtils.calculateContrast against a floor of 3. The screen is fixed at 360 × 640 dp xhdpi
 * with native graphics, so tab text wraps and renders the same way on every run. The editor is
 * opened through HomeActivityTest's helpers with a generated 400 × 300 photo.
 */
package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.tabs.TabLayout;
import com.welsavex.TestImages;
import com.welsavex.base.RateUsDialog;
import com.welsavex.whiteborder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The theme's colours keep the editor's and the dialogs' texts readable on what is behind them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadableColoursTest {

    /**
     * The ratio runs from 1 for two identical colours to 21 for black on white; 3 is the lowest
     * value accepted.
     */
    private static void assertReadable(int text, int background) {
        double contrast = ColorUtils.calculateContrast(text, background);
        assertTrue("contrast " + contrast, contrast >= 3);
    }

    /**
     * Returns the first visible TextView inside the tab's view, skipping icons and hidden
     * children, and fails with an AssertionError when there is none.
     */
    private static TextView label(TabLayout tabs, int index) {
        ViewGroup tabView = tabs.getTabAt(index).view;
        for (int i = 0; i < tabView.getChildCount(); i++) {
            View child = tabView.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                return (TextView) child;
            }
        }
        throw new AssertionError("no label");
    }

    @Test
    public void editorTabsButtonsAndDialogButtonsAreReadable() throws Exception {
        HomeActivity activity = HomeActivityTest.open(HomeActivityTest.editorFromTemplate(TestImages.png("colours", 400, 300, Color.BLUE))).get();
        int bar = activity.getColor(R.color.mainNavBarColor);
        // The export and cancel labels are measured against the navigation bar colour they sit on.
        assertReadable(activity.canvasView.exportButton.getCurrentTextColor(), bar);
        assertReadable(activity.canvasView.cancelButton.getCurrentTextColor(), bar);

        // Each main tab's label stands on one line, the selected one in a colour that shows on white.
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The line count comes from the layout setup() already did; the fixed screen width
            // makes it repeatable.
            assertEquals(1, label(tabs, i).getLineCount());
        }
        TextView selected = label(tabs, tabs.getSelectedTabPosition());
        assertReadable(selected.getCurrentTextColor(), Color.WHITE);

        // A Material dialog's text buttons show on its white surface.
        new RateUsDialog().show(activity.getSupportFragmentManager(), "rate");
        shadowOf(Looper.getMainLooper()).idle();
        // Fails with a ClassCastException if the dialog shown is not an AppCompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertReadable(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor(), Color.WHITE);
    }
}
