package com.welsavex.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welsavex.blank.activity.HomeActivity;
import com.welsavex.blank.activity.TemplateListActivity;

import java.util.List;

/**
 * The launcher's controller (its TemplateListHost): a tapped template asks for a photo and opens the
 * editor with "template_data"; the default photo and "edit photo" do the same without a template (a
 * plain edit that exports to the gallery); "batch edit" asks for several photos and opens the batch
 * editor, whose pages open the editor with "single_image". The state lives in the activity's
 * TemplateListData, so it survives recreation.
 */
public final class ContextHolder implements TemplateListHost {

    public final TemplateListActivity activity;
    public final TemplateListData data;
    public final TemplateView view;

    /** Photo for a template (or a plain edit). */
    public final ActivityResultLauncher<String> templatePhotoLauncher;
    /** Photos for "batch edit". */
    public final ActivityResultLauncher<String> batchPhotosLauncher;

    /** Must be built in the activity's onCreate: it registers the photo pickers. */
    public ContextHolder(TemplateListActivity activity, TemplateListData data, TemplateView view) {
        this.activity = activity;
        this.data = data;
        this.view = view;
        // registerForActivityResult must run before the activity is started, which is why the
        // constructor has to be built in onCreate.
        templatePhotoLauncher = activity.registerForActivityResult(new ActivityResultContracts.GetContent(), this::onTemplatePhotoPicked);
        batchPhotosLauncher = activity.registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), this::onBatchPhotosPicked);
    }

    /** The application context, for code that has no other Context. */
    public static Context getContext() {
        return AppUtils2.getApplication();
    }

    @Override
    public void onItemClicked(View view) {
        // Clears a template left over from an earlier tap, so the picked photo opens a plain edit.
        data.template = null;
        templatePhotoLauncher.launch("image/*");
    }

    @Override
    public void onItemClicked(View view, long templateId) {
        Template template = findTemplate(templateId);
        // An id that is not in the list is ignored.
        if (template == null) {
            return;
        }
        // Kept in data rather than a local, because the picker answers in a separate callback,
        // possibly after the activity is recreated.
        data.template = template;
        templatePhotoLauncher.launch("image/*");
    }

    @Override
    public void onFastEditClicked(View view) {
        onItemClicked(view);
    }

    @Override
    public void onMakeAsTemplateClicked(View view) {
        // Batch edit picks several photos and takes no template.
        batchPhotosLauncher.launch("image/*");
    }

    /** The built-in template with this id, or null. */
    public static Template findTemplate(long templateId) {
        // A linear scan that skips any entry that is not a Template.
        for (Object item : BorderTemplates.templates) {
            if (item instanceof Template && ((Template) item).id == templateId) {
                return (Template) item;
            }
        }
        return null;
    }

    private void onTemplatePhotoPicked(Uri uri) {
        // Cancelling the picker leaves everything as it was.
        if (uri == null) {
            return;
        }
        // The picked photo is stored even when there is no template.
        data.uri = uri;
        Template template = data.template;
        // With no template, both the image params and the template are null, which gives a plain
        // edit.
        TemplateData templateData = new TemplateData(uri, template != null ? template.imageParams : null, template);
        activity.startActivity(new Intent(activity, HomeActivity.class).putExtra("template_data", templateData));
    }

    private void onBatchPhotosPicked(List<Uri> uris) {
        // Null or empty means nothing was picked, and nothing happens.
        if (uris == null || uris.isEmpty()) {
            return;
        }
        // Any kind outside 0 to 8 is MultiCaseAction's "start the batch editor" case.
        new MultiCaseAction(9, new BatchEditLauncher(activity)).map(uris);
    }
}
