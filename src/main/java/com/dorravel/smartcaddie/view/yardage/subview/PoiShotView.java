/*
 * Tappable marker for one shot of the current hole, bound to a RecordShotHistory through its tag.
 * Outside move mode, a tap opens a dialog with four actions: pick a club, move the shot, add a
 * next shot, or delete. The club choice is saved to the record here, while the other three actions
 * are handed to the ShotHistoryPoiViewDelegate. Move mode disables this view, which clears its
 * text, and makes the parent clickable; the next tap on the parent ends it. The shown text is the
 * shot number, refreshed on setEnabled and on the record's change callbacks.
 */
package com.dorravel.smartcaddie.view.yardage.subview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.response.ClubInfo;
import com.dorravel.smartcaddie.ormlite.tables.RecordShotHistory;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

import java.sql.SQLException;
import java.util.Locale;

public class PoiShotView extends TextViewEx implements View.OnClickListener, RecordShotHistory.OnDataChangeListener, ClubSelectDialog.OnSelectClubListener {
    private Locale locale = Locale.getDefault();

    /**
     * Receives the actions this view does not handle itself. Each method gets the record bound to
     * this view.
     */
    public interface ShotHistoryPoiViewDelegate {
        void onFinishedMoveShot(RecordShotHistory item);
        void onDeleteRecordShot(RecordShotHistory item);
        void onAddNewNextShot(RecordShotHistory item);
    }

    public PoiShotView(Context context) {
        super(context);
    }

    public PoiShotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PoiShotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setOnClickListener(this);
    }

    ShotHistoryPoiViewDelegate delegate;
    public void setShotHistoryDelegate(ShotHistoryPoiViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Only stores the record. Unlike PoiHistoryView, it neither refreshes the text nor registers
     * for change events here.
     */
    public void setTag(RecordShotHistory tag) {
        super.setTag(tag);
    }

    /**
     * Text is shown only while enabled, so the view shows nothing while its shot is being moved.
     */
    public void update() {
        if (this.isEnabled()) {
            this.setText(getDisplayText());
        } else {
            this.setText(null);
        }
    }

    @Override
    public void onSelectedClub(ClubInfo clubInfo) {
        // Called by ClubSelectDialog after a pick and expects a record in the tag. The club id and
        // loft are stored, and item.update() writes the record; a SQLException is caught here and
        // not passed on.
        RecordShotHistory item = (RecordShotHistory) this.getTag();

        item.setClubId(clubInfo.getClubId());
        item.setLoft(clubInfo.loft);
        try {
            item.update();
        } catch (SQLException e) {
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.update();
    }

    private String getDisplayText() {
        RecordShotHistory item = (RecordShotHistory) this.getTag();
        if (item == null) {
            return "";
        }
        String displayText;
        displayText = String.valueOf(item.getShotNo());
        return displayText;
    }

    @Override
    public void onShotNoChanged(int newValue) {
        this.update();
    }

    @Override
    public void onClubidChanged(int newValue) {
        this.update();
    }

    /**
     * Installed on the parent while move mode is on. It removes itself from the parent and turns
     * off clickable, re-enables this view so the shot number shows again, then tells the delegate
     * the move is done.
     */
    View.OnClickListener MoveFinishListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ((ViewGroup) getParent()).setOnClickListener(null);
            ((ViewGroup) getParent()).setClickable(false);
            setEnabled(true);
            if (delegate != null) {
                delegate.onFinishedMoveShot((RecordShotHistory)getTag());
            }
        }
    };

    @Override
    public void onClick(View v) {

        // A clickable parent means move mode is on, so the tap is left to the parent's
        // MoveFinishListener and no dialog opens.
        if (((ViewGroup)this.getParent()).isClickable() == true) { //이동모드이면, 종료하지 않는다.
            return;
        }

        final RecordShotHistory item = (RecordShotHistory) this.getTag();

        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.poi_show_view, null);

        // The positive button has no listener, so it only dismisses the dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(this.getContext(), R.style.AlertDialogCustom))
                .setTitle(getDialogTitle(item))
                .setView(view)
                .setPositiveButton(getContext().getString(R.string.popup_cancel), null)
                .create();



        ArrayAdapter<String> adapter = getDialogAdapter(item);

        ListView listView = (ListView) view.findViewById(R.id.listview_poi);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match the order in which getDialogAdapter adds its labels, so any
                // reordering there must be made here too.
                switch (position) {
                    case 0: {
                        // Reads the current tag rather than the captured item, and shows the club
                        // dialog with this view as the receiver of onSelectedClub.
                        RecordShotHistory current = (RecordShotHistory) getTag();
                        ClubSelectDialog.newInstance(getContext(), current.getClubId()).show(PoiShotView.this);
                        break;
                    }
                    case 1: {
                        // Enters move mode: the cleared text marks the shot being moved, and the
                        // parent takes the next tap.
                        setEnabled(false);
                        ((ViewGroup) getParent()).setClickable(true);
                        ((ViewGroup) getParent()).setOnClickListener(MoveFinishListener);
                        break;
                    }
                    case 2: {
                        if (delegate != null) {
                            delegate.onAddNewNextShot(item);
                        }
                        break;
                    }
                    case 3: {
                        if (delegate != null) {
                            delegate.onDeleteRecordShot(item);
                        }
                        break;
                    }
                }
                // Closes the list after any choice, including right after the club dialog has been
                // opened.
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    private ArrayAdapter<String> getDialogAdapter(RecordShotHistory item) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getContext(), R.layout.poi_show_view_row, R.id.tv_poi_show_view_row);

        // Korean labels are used only for the Korea locale, and other locales get the English
        // ones. The first label depends on whether a club is already set.
        if (this.locale.equals(Locale.KOREA)) {
            if (item.getClubId() == 0) {
                adapter.add("클럽 선택");
            } else {
                adapter.add("클럽 변경");
            }
            adapter.add("이동");
            adapter.add("샷등록");
            adapter.add("삭제");
        } else {
            if (item.getClubId() == 0) {
                adapter.add("Select Club");
            } else {
                adapter.add("Change Club");
            }
            adapter.add("Move");
            adapter.add("Add Shot");
            adapter.add("Delete");
        }

        return adapter;
    }

    /**
     * Builds an ordinal title from the last digit. For example, 2 gives "2nd Shot", 12 gives "12th
     * Shot" because 10 to 19 override the last digit, and 1 gives "Tee Shot".
     */
    private SpannableString getDialogTitle(RecordShotHistory item) {
        int shotno = item.getShotNo();
        int m10 = shotno % 10;
        String shotNumStr = String.valueOf(shotno);
        String numAppendix;

        switch (m10) {
            case 1: {
                numAppendix = "st";
                break;
            }
            case 2: {
                numAppendix = "nd";
                break;
            }
            case 3: {
                numAppendix = "rd";
                break;
            }
            default: {
                numAppendix = "th";
                break;
            }
        }

        if (shotno == 1) {
            shotNumStr = "Tee";
            numAppendix = "";
        } else if (shotno / 10 == 1) {
            numAppendix = "th";
        }

        String title = String.format("%s%s Shot", shotNumStr, numAppendix);
        // Under the Korea locale the English title is replaced, and only the shot number is placed
        // into the format there.
        if (this.locale.equals(Locale.KOREA)) {
            if (shotno == 1) {
                title = "티샷";
            } else {
                title = String.format("%s번째샷", shotNumStr, numAppendix);
            }
        }

        // One foreground span colors the whole title.
        SpannableString spannableString = new SpannableString(title);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f68d0d"));
        spannableString.setSpan(foregroundColorSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
