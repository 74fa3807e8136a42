/*
 * Lists the about pages from R.array.about_items and opens the tapped one in WebViewActivity. The
 * row's position picks the url from MetaTagManager, MetaTagManager.getLang() is appended to it,
 * and the row's own text becomes the page title. The fragment covers its host's content and goes
 * on the back stack, so the top back button returns to the screen beneath.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.databinding.AboutFragmentBinding;
import com.dorravel.smartcaddie.databinding.AboutListviewRowBinding;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.login.manager.MetaTagManager;
import com.dorravel.smartcaddie.view.setting.WebViewActivity;

/**
 * About: the rows of R.array.about_items (terms of service, privacy policy, location terms), each
 * opening its page in the web viewer in the app's language.
 */
public class AboutFragment extends BaseFragment {
    private static final String TAG = AboutFragment.class.getSimpleName();

    /**
     * Added over the settings list and put on the back stack, so back returns to it.
     */
    public static void invoke(AppCompatActivity activity, int containerId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // add rather than replace, so the screen below keeps its view and state while this one
        // covers it.
        transaction.add(containerId, new AboutFragment(), TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AboutFragmentBinding binding = AboutFragmentBinding.inflate(inflater, container, false);
        binding.btnTopBack.setOnClickListener(v -> requireActivity().onBackPressed());

        final String[] titles = getResources().getStringArray(R.array.about_items);
        // The layout resource 0 is never inflated, because getView is overridden and builds every
        // row from AboutListviewRowBinding.
        binding.listviewSetting.setAdapter(new ArrayAdapter<String>(requireContext(), 0, titles) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // A recycled row is re-bound rather than inflated again, so scrolling reuses row
                // views.
                AboutListviewRowBinding row = convertView == null
                        ? AboutListviewRowBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                        : AboutListviewRowBinding.bind(convertView);
                row.tvSettingRowTitle.setText(titles[position]);
                return row.getRoot();
            }
        });
        // The tapped row's text travels along as the web page's title.
        binding.listviewSetting.setOnItemClickListener((parent, view, position, id) -> openPage(position, titles[position]));
        return binding.getRoot();
    }

    /**
     * The rows follow R.array.about_items: 0 terms of service, 1 privacy policy, 2 location terms.
     */
    private void openPage(int position, String title) {
        String url;
        switch (position) {
            case 0:
                url = MetaTagManager.getTermsOfUseUrl(getContext());
                break;
            case 1:
                url = MetaTagManager.getPrivacyPolicy(getContext());
                break;
            case 2:
                url = MetaTagManager.getTermsOfLocation(getContext());
                break;
            default:
                // A row past the third opens nothing, so every row added to the string array needs
                // its own case here.
                return;
        }
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // The language from getLang() is concatenated as it is, with no separator added here.
        intent.putExtra("url", url + MetaTagManager.getLang());
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
