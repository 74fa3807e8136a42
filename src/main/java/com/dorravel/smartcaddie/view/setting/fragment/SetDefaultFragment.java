/*
 * Lists the round default settings, each row showing a title from a string array and the value
 * saved in SettingDefaultValuesStore, and lets the user change a value through a single-choice
 * dialog. invoke puts the fragment on the back stack, and onViewCreated wires the adapter and the
 * click listener. A click builds the option labels for that row's enum, finds the index of the
 * saved value and opens the dialog. The picked position is written back to the store, and
 * notifyDataSetChanged makes getView read the store again. The click listener and getView use the
 * same row indices, and on a Korean default locale some labels come from string arrays instead of
 * each enum's toListString.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.auth.LogInUserInfo;
import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultScoringMode;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueDistanceToGreen;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueFairwayHit;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValuePutts;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueScore;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.common.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.Locale;

public class SetDefaultFragment extends BaseFragment {

    private final static String TAG = "SetDefaultFragment";
    private SetDefaultAdapter mAdapter;
    private LogInUserInfo mLogInUserInfo;
    private SingleChoiceDialog singleChoiceDialog;
    /**
     * Read once, when the instance is constructed, so a locale change later is only seen by a new
     * instance of the fragment.
     */
    private Locale locale = Locale.getDefault();

    /**
     * Private, so callers create and show the fragment through invoke.
     */
    private static SetDefaultFragment getInstance() {
        return new SetDefaultFragment();
    }

    public static void invoke(@NonNull AppCompatActivity activity, final int containerId) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // add rather than replace, so the view already in the container stays underneath; the
        // fragment is tagged with TAG.
        transaction.add(containerId, SetDefaultFragment.getInstance(), TAG);
        // The back stack entry lets the back key, and the Up handling below, pop this fragment and
        // reveal what was beneath.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogInUserInfo = AuthManager.getLoginUserInfo(getContext());
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items added by the activity or other fragments, leaving only the Up arrow and
        // the title set below.
        menu.clear();
        ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowTitleEnabled(true);
        bar.setTitle(R.string.setting_round_view_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the Up arrow enabled in onCreateOptionsMenu; it is treated like
        // back, which pops the entry added in invoke.
        if (id == android.R.id.home) {
            getActivity().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.set_default_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ListView listView = view.findViewById(R.id.listview_setting);
        // The adapter reads its titles from resources when it is constructed, so it is created
        // here, after the fragment has a view.
        mAdapter = new SetDefaultAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(mOnItemClickListener);
    }

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        String dilaogTitle = null;
        @Override
        public void onItemClick(AdapterView<?> av, View view, int index, long l) {

            ArrayList<String> itemNameList = new ArrayList<>();
            // Stays -1 if no enum name matches the stored value, and for a row index outside the
            // handled cases, where the dialog also gets an empty list and no listener.
            int defaultPosition = -1;
            SingleChoiceDialog.OnSelectedItemListener onSelectedItemListener = null;

            // Row order matches the adapter: distance, score, putts, fairway hit, scoring mode
            switch (index){
                case 1:
                    // Korean labels are taken by enum ordinal, so this array must have at least as
                    // many entries as DefaultValueScore.values(), in the same order.
                    String[] defaultScore = getResources().getStringArray(R.array.defaultScore);
                    for(int s = 0; s<DefaultValueScore.values().length;s++){
                        if(locale.equals(Locale.KOREA)){
                            itemNameList.add(defaultScore[s]);
                        }
                        else{
                            itemNameList.add(DefaultValueScore.values()[s].toListString());
                        }

                        // Matching is by name(). For example, if the stored score is the second
                        // constant, defaultPosition becomes 1 and the dialog opens with row 1
                        // checked.
                        if(SettingDefaultValuesStore.DefaultScore.getValue(
                                getContext(),
                                DefaultValueScore.class)
                                .name().equals(DefaultValueScore.values()[s].name())){
                            defaultPosition = s;
                        }
                    }
                    onSelectedItemListener = new SingleChoiceDialog.OnSelectedItemListener() {
                        @Override
                        public void onSelectedItem(int pos) {
                            // pos indexes values() directly, which works because the loop above
                            // adds one label per constant in values() order.
                            SettingDefaultValuesStore.DefaultScore.setValue(
                                    getContext(),
                                    DefaultValueScore.values()[pos]);
                            // Redraws the list, so getView reads the new value from the store and
                            // shows it in the row.
                            mAdapter.notifyDataSetChanged();
                        }
                    };
                    break;
                case 2:
                    // Putts and fairway hit labels always come from toListString, whatever the
                    // locale.
                    for(int s = 0; s<DefaultValuePutts.values().length;s++){
                        itemNameList.add(DefaultValuePutts.values()[s].toListString());

                        if(SettingDefaultValuesStore.DefaultPutts.getValue(
                                getContext(),
                                DefaultValuePutts.class)
                                .name().equals(DefaultValuePutts.values()[s].name())){
                            defaultPosition = s;
                        }
                        // Stores the picked putts constant and refreshes the rows.
                        onSelectedItemListener = new SingleChoiceDialog.OnSelectedItemListener() {
                            @Override
                            public void onSelectedItem(int pos) {
                                SettingDefaultValuesStore.DefaultPutts.setValue(
                                        getContext(),
                                        DefaultValuePutts.values()[pos]);
                                mAdapter.notifyDataSetChanged();
                            }
                        };
                    }
                    break;
                case 3:
                    for(int s = 0; s<DefaultValueFairwayHit.values().length;s++){
                        itemNameList.add(DefaultValueFairwayHit.values()[s].toListString());

                        if(SettingDefaultValuesStore.FairwayHit.getValue(
                                getContext(),
                                DefaultValueFairwayHit.class)
                                .name().equals(DefaultValueFairwayHit.values()[s].name())){
                            defaultPosition = s;
                        }
                        // Stores the picked fairway hit constant and refreshes the rows.
                        onSelectedItemListener = new SingleChoiceDialog.OnSelectedItemListener() {
                            @Override
                            public void onSelectedItem(int pos) {
                                SettingDefaultValuesStore.FairwayHit.setValue(getContext(), DefaultValueFairwayHit.values()[pos]);
                                mAdapter.notifyDataSetChanged();
                            }
                        };
                    }
                    break;
                case 4:
                    // Indexed by enum ordinal like the score labels, so it needs at least
                    // DefaultScoringMode.values().length entries.
                    String[] scoreMode = getResources().getStringArray(R.array.scoreMode);
                    for(int s = 0; s<DefaultScoringMode.values().length;s++){
                        if(locale.equals(Locale.KOREA)){
                            itemNameList.add(scoreMode[s]);
                        }
                        else{
                            itemNameList.add(DefaultScoringMode.values()[s].toListString());
                        }
                        if(SettingDefaultValuesStore.ScoringMode.getValue(
                                getContext(),
                                DefaultScoringMode.class)
                                .name().equals(DefaultScoringMode.values()[s].name())){
                            defaultPosition = s;
                        }
                        // Stores the picked scoring mode and refreshes the rows.
                        onSelectedItemListener = new SingleChoiceDialog.OnSelectedItemListener() {
                            @Override
                            public void onSelectedItem(int pos) {
                                SettingDefaultValuesStore.ScoringMode.setValue(getContext(), DefaultScoringMode.values()[pos]);
                                mAdapter.notifyDataSetChanged();
                            }
                        };
                    }
                    break;
                case 0:
                    // Same ordinal indexing as the other label arrays, against
                    // DefaultValueDistanceToGreen.values().
                    String[] targetDistance = getResources().getStringArray(R.array.distanceTargets);
                    for(int s = 0; s<DefaultValueDistanceToGreen.values().length;s++){
                        if(locale.equals(Locale.KOREA)){
                            itemNameList.add(targetDistance[s]);
                        }
                        else{
                            itemNameList.add(DefaultValueDistanceToGreen.values()[s].toListString());
                        }

                        if(SettingDefaultValuesStore.DistanceToGreen.getValue(
                                getContext(),
                                DefaultValueDistanceToGreen.class)
                                .name().equals(DefaultValueDistanceToGreen.values()[s].name())){
                            defaultPosition = s;
                        }
                    }
                    onSelectedItemListener = new SingleChoiceDialog.OnSelectedItemListener() {
                        @Override
                        public void onSelectedItem(int pos) {
                            SettingDefaultValuesStore.DistanceToGreen.setValue(
                                    getContext(),
                                    DefaultValueDistanceToGreen.values()[pos]);
                            mAdapter.notifyDataSetChanged();
                        }
                    };
                    break;
                default:
                    break;
            }

            // A new dialog is built on every click with an empty title, the labels, the
            // preselected index and the listener chosen above.
            singleChoiceDialog = new SingleChoiceDialog(
                    getContext(),
                    "",
                    itemNameList,
                    defaultPosition,
                    onSelectedItemListener);

            singleChoiceDialog.show();
        }
    };

    class SetDefaultAdapter extends BaseAdapter{
        /**
         * The length of this array sets the number of rows; getView fills in a value only for rows
         * 0 to 4.
         */
        String[] itemsTitles = getResources().getStringArray(R.array.set_default_items);

        @Override
        public int getCount() {
            return itemsTitles.length;
        }

        @Override
        public Object getItem(int i) {
            // The click listener works from the row position alone, so items and ids are not used.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View convertView = view;

            if (convertView == null) {
                // Inflated with a null parent only when there is no recycled view to reuse.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.set_default_row, null);
            }

            ((TextView)convertView.findViewById(R.id.tv_default_title)).setText(itemsTitles[i]);

            // Both text views are set on every call, so a recycled row never keeps an earlier
            // row's title or value.
            TextView defaultTitle = convertView.findViewById(R.id.tv_default_type);

            if(i == 0){
                // The store entry for this row is attached to the value view as its tag.
                defaultTitle.setTag(SettingDefaultValuesStore.DistanceToGreen);
                String[] targetDistance = getResources().getStringArray(R.array.distanceTargets);
                if(locale.equals(Locale.KOREA)){
                    // Maps the English name to an array index: "Front" to 0, "Middle" to 1, and
                    // any other name to 2.
                    if("Front".equals(
                            SettingDefaultValuesStore.DistanceToGreen.getValue(getContext(),
                                    DefaultValueDistanceToGreen.class).toListString()
                    )){
                        defaultTitle.setText(targetDistance[0]);
                    }
                    else if("Middle".equals(
                            SettingDefaultValuesStore.DistanceToGreen.getValue(getContext(),
                                    DefaultValueDistanceToGreen.class).toListString()
                    )){
                        defaultTitle.setText(targetDistance[1]);
                    }
                    else{
                        defaultTitle.setText(targetDistance[2]);
                    }
                }else{
                    defaultTitle.setText(SettingDefaultValuesStore.DistanceToGreen.
                            getValue(getContext(), DefaultValueDistanceToGreen.class).toListString());
                }
            }
            else if(i==1){
                defaultTitle.setTag(SettingDefaultValuesStore.DefaultScore);
                // The English name, replaced below on a Korean locale for three known names; any
                // other name is shown as it is.
                String matchScore = SettingDefaultValuesStore.DefaultScore
                        .getValue(getContext(), DefaultValueScore.class).toListString();
                // Korean labels for the score names
                if(locale.equals(Locale.KOREA)){
                    if(matchScore.equals("Double Bogey")){
                        // The escaped literal is the localized label that takes the place of the
                        // English name.
                        matchScore = "\ub354\ube14 \ubcf4\uae30";
                    }else if(matchScore.equals("Bogey")){
                        matchScore = "\ubcf4\uae30";
                    }else if(matchScore.equals("Par")){
                        matchScore = "\ud30c";
                    }
                }
                defaultTitle.setText(matchScore);
            }
            else if(i==2){
                defaultTitle.setTag(SettingDefaultValuesStore.DefaultPutts);
                defaultTitle.setText(SettingDefaultValuesStore.DefaultPutts
                        .getValue(getContext(), DefaultValuePutts.class).toListString());
            }
            else if(i==3){
                defaultTitle.setTag(SettingDefaultValuesStore.FairwayHit);
                defaultTitle.setText(SettingDefaultValuesStore.FairwayHit
                        .getValue(getContext(), DefaultValueFairwayHit.class).toListString());
            }
            else if(i==4){
                defaultTitle.setTag(SettingDefaultValuesStore.ScoringMode);
                String[] scoreMode = getResources().getStringArray(R.array.scoreMode);
                if(locale.equals(Locale.KOREA)) {
                    // "Simple" maps to scoreMode[0] and any other mode to scoreMode[1], so the
                    // array needs at least two entries.
                    if("Simple".equals(
                            SettingDefaultValuesStore.ScoringMode.getValue(getContext(),
                                    DefaultScoringMode.class).toListString())
                    ) {
                        defaultTitle.setText(scoreMode[0]);
                    }
                    else{
                        defaultTitle.setText(scoreMode[1]);
                    }
                }
                else{
                    defaultTitle.setText(SettingDefaultValuesStore.ScoringMode
                            .getValue(getContext(), DefaultScoringMode.class).toListString());
                }
            }
            // Rows other than 0 to 4 keep the value text they were given when last drawn, or the
            // layout's default text.
            return convertView;
        }
    }

}
