/*
 * Shows a catalog's description as HTML in an HtmlTextView, with the catalog taken from the
 * "catalog" argument in onCreate. onCreateView keeps one root view across view recreations and
 * calls loadContent each time to bind the description again.
 */
package com.lantafen.ghyb.audiocenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.core.common.widget.html.HtmlImageGetter;

import com.lantafen.ghyb.R;
import com.lantafen.common.widget.htmltextview.HtmlTextView;
import com.lantafen.ghyb.entity.CatalogEntity;

public class IntroduceFragment extends Fragment {
    public View rootView;
    public CatalogEntity catalog;
    public HtmlTextView contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            catalog = bundle.getParcelable("catalog");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so the kept root is detached from its old container
        // before it is returned again.
        if (rootView != null) {
            ViewGroup viewGroup = ((ViewGroup) rootView.getParent());
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
                viewGroup.removeAllViewsInLayout();
            }
        }
        try {
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.audio_introduce, container, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadContent(savedInstanceState);
        return rootView;
    }

    public void loadContent(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = (HtmlTextView) rootView.findViewById(R.id.content);
        String content = catalog.getDescription();
        // The image getter receives the target view so inline images in the HTML can be loaded
        // into it.
        contentView.setHtml(content, new HtmlImageGetter(contentView));
    }
}
