/*
 * Binds the poi_show_view layout, a LinearLayout root containing one ListView. bind looks the
 * ListView up by id before building the holder, and inflate routes through the same bind.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class PoiShowViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child reference. bind fails with listview_poi's resource name when it is absent.
     */
    @NonNull
    public final ListView listviewPoi;

    private PoiShowViewBinding(@NonNull LinearLayout rootView, @NonNull ListView listviewPoi) {
        this.rootView = rootView;
        this.listviewPoi = listviewPoi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoiShowViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoiShowViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.poi_show_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoiShowViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported by name.
        int id;
        missingId: {
            // Single lookup, so a failure always names listview_poi.
            id = R.id.listview_poi;
            ListView listviewPoi = ViewBindings.findChildViewById(rootView, id);
            if (listviewPoi == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout. A ListView found under a root of another type
            // still fails here.
            return new PoiShowViewBinding((LinearLayout) rootView, listviewPoi);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
