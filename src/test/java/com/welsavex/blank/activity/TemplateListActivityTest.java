/*
 * Robolectric tests for the launcher activity: its template list, the photo pick that opens the
 * editor, a cancelled pick, and restoring its state from a real parcel. launch() and the state
 * test both finish setup by draining the main looper, and only then do the tests read views. The
 * pick tests click a photo target, take the for-result intent from the activity's shadow, answer
 * it through receiveResult, and then check what the activity started next.
 */
package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pridevel.speedremoveads.RMApplication;
import com.welsavex.base.BorderTemplates;
import com.welsavex.base.Template;
import com.welsavex.base.TemplateData;
import com.welsavex.base.TemplateItemView;
import com.welsavex.whiteborder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The start: the application and the launcher with its templates, and a template opening the editor. */
@RunWith(RobolectricTestRunner.class)
public class TemplateListActivityTest {

    private TemplateListActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry points at another activity.
        assertEquals(TemplateListActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<TemplateListActivity> controller = Robolectric.buildActivity(TemplateListActivity.class, intent).setup();
        // Runs work queued on the main looper during setup, so the list's children exist when the
        // tests inspect them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void startShowsTheTemplateList() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof RMApplication);
        TemplateListActivity activity = launch();
        RecyclerView list = activity.templateView.getTemplateRv();
        // The square-photo card first, then every built-in template.
        assertEquals(BorderTemplates.templates.size(), list.getAdapter().getItemCount());
        // More than one attached child means the RecyclerView was laid out with real cells, not
        // just given a count.
        assertTrue(list.getChildCount() > 1);
        assertNotNull(list.findViewById(R.id.single_edit_iv));
        assertNotNull(activity.templateView.toolbar.getMenu().findItem(R.id.action_settings));
    }

    /** The first template cell the list shows. */
    private static TemplateItemView firstTemplate(TemplateListActivity activity) {
        RecyclerView list = activity.templateView.getTemplateRv();
        // Scans only attached children, so a template cell must be laid out on screen to be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TemplateItemView) {
                return (TemplateItemView) child;
            }
        }
        // Thrown as an AssertionError so a missing cell fails the test rather than erroring it.
        throw new AssertionError("no template shown");
    }

    @Test
    public void templatePickedWithPhotoOpensTheEditor() {
        TemplateListActivity activity = launch();
        TemplateItemView item = firstTemplate(activity);
        // The tag holds the Template bound to this cell; its id is compared with what reaches the
        // editor.
        Template template = (Template) item.getTag();
        item.photoView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        // receiveResult matches this intent to its request code, so the same intent object must be
        // passed back below.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://test/photo.png");
        // The chosen photo travels as the result intent's data URI, as a content picker returns
        // it.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        Intent editor = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), editor.getComponent().getClassName());
        // One parcelable TemplateData carries both the picked photo and the template's info.
        TemplateData data = editor.getParcelableExtra("template_data");
        assertEquals(photo, data.imageUri);
        assertEquals(template.id, data.info.id);
    }

    @Test
    public void cancelledPickOpensNothing() {
        TemplateListActivity activity = launch();
        activity.findViewById(R.id.single_edit_iv).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // A cancelled picker returns no data intent.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        // Drains every started intent; any left must have no component, so no explicit activity
        // such as the editor was opened.
        for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }

    /** The launcher's state (TemplateListData through ParcelCreator) survives the process being ended while the picker is open. */
    @Test
    public void pickedTemplateSurvivesAMarshalledState() {
        ActivityController<TemplateListActivity> controller = Robolectric.buildActivity(TemplateListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TemplateItemView item = firstTemplate(controller.get());
        Template template = (Template) item.getTag();
        // The pick is now pending, so the state saved next is the state while the picker is open.
        item.photoView.performClick();

        // The saved state is written to a real parcel and read back, as after the process was ended.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        // Writing to a parcel and reading back forces every Parcelable through its creator; a
        // plain Bundle copy could keep the same objects.
        parcel.writeBundle(saved);
        // Rewinds before reading, otherwise readBundle starts past the written data.
        parcel.setDataPosition(0);
        // The app's class loader is needed to find the Parcelable classes inside the bundle.
        Bundle restored = parcel.readBundle(TemplateListActivity.class.getClassLoader());
        parcel.recycle();

        TemplateListActivity again = Robolectric.buildActivity(TemplateListActivity.class).setup(restored).get();
        assertEquals(template.id, again.templateData.template.id);
        assertEquals(template.coverAspectRatio, again.templateData.template.coverAspectRatio);
        // Only checks that imageParams is present or absent on both sides, not its contents.
        assertEquals(template.imageParams == null, again.templateData.template.imageParams == null);
        // No pick result was delivered before saving, so the restored state has no load in
        // progress and no photo.
        assertFalse(again.templateData.isLoading);
        assertNull(again.templateData.uri);
    }
}
