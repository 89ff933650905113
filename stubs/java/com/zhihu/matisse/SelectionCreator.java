// Stand-in for Matisse 0.4.x: the selection's settings; forResult opens the system's content picker
// (ACTION_GET_CONTENT) for the chosen media types, allowing several items when maxSelectable > 1.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.Set;

public final class SelectionCreator {

    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    /** Numbers the picked items in Matisse's own grid; the system picker has no numbering. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** More than one lets the user pick several items (the system picker does not enforce the count). */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** Orientation of Matisse's own screen; the system picker chooses its own. */
    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    /** Thumbnail size in Matisse's own grid; the system picker draws its own. */
    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        String[] types = new String[mimeTypes.size()];
        boolean allImages = true;
        int i = 0;
        for (MimeType mimeType : mimeTypes) {
            types[i++] = mimeType.toString();
            allImages &= types[i - 1].startsWith("image/");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (types.length == 1) {
            intent.setType(types[0]);
        } else {
            intent.setType(allImages ? "image/*" : "*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        if (maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
