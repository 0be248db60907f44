package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.base.Template;
import com.welsavex.base.TemplateItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher's state (TemplateListData through ParcelCreator) survives the process being ended while the picker is open. */
@RunWith(RobolectricTestRunner.class)
public class TemplateListStateTest {

    @Test
    public void pickedTemplateSurvivesAMarshalledState() {
        ActivityController<TemplateListActivity> controller = Robolectric.buildActivity(TemplateListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TemplateListActivity activity = controller.get();
        RecyclerView list = activity.templateView.getTemplateRv();
        TemplateItemView item = null;
        for (int i = 0; i < list.getChildCount() && item == null; i++) {
            View child = list.getChildAt(i);
            if (child instanceof TemplateItemView) {
                item = (TemplateItemView) child;
            }
        }
        assertNotNull(item);
        Template template = (Template) item.getTag();
        item.photoView.performClick();

        // The saved state is written to a real parcel and read back, as after the process was ended.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(TemplateListActivity.class.getClassLoader());
        parcel.recycle();

        TemplateListActivity again = Robolectric.buildActivity(TemplateListActivity.class).setup(restored).get();
        assertEquals(template.id, again.templateData.template.id);
        assertEquals(template.coverAspectRatio, again.templateData.template.coverAspectRatio);
        assertEquals(template.imageParams == null, again.templateData.template.imageParams == null);
        assertFalse(again.templateData.isLoading);
        assertNull(again.templateData.uri);
    }
}
