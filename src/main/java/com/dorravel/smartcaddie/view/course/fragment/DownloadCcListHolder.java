/*
 * Binds one golf club list row to its course-map download state in MapDownloadManager. The
 * download button's drawable level encodes that state: 0 downloadable, 1 downloading, 2 update
 * needed, 3 downloaded. Clicks start, cancel or repeat a download, or open the club through
 * onGolfclubSelected. updateState re-derives the level from the manager's MapInfo, and
 * DownloadItem callbacks move the progress bar and level as a download runs. setGolfclub must be
 * called before any click or state update.
 */
package com.dorravel.smartcaddie.view.course.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.dorravel.smartcaddie.ormlite.tables.impl.ImplGolfclubSeq;
import com.dorravel.smartcaddie.yardageutil.MapDownloadManager;

import java.io.File;

public abstract class DownloadCcListHolder implements ImplGolfclubSeq, View.OnClickListener, MapDownloadManager
        .OnItemStatusChangeListener {

    /**
     * Called from this class's constructor, before a subclass's field initializers and constructor
     * body run. A subclass field with an explicit initializer would overwrite what this method
     * assigned.
     */
    public abstract void onBindingViews();

    public abstract ImageView getDownloadImageButton();

    public abstract ProgressBar getDownloadProgressView();

    public abstract void onGolfclubSelected(GolfClub golfclub);

    public abstract void executeListRefresh();

    private ViewGroup parent;

    /**
     * Works inside onBindingViews because parent is assigned before that call.
     */
    public View findViewById(int viewId) {
        return parent.findViewById(viewId);
    }

    private GolfClub golfclub;
    MapDownloadManager mapDownloadManager;

    /**
     * parent must be a ViewGroup; the cast throws otherwise.
     */
    public DownloadCcListHolder(View parent, MapDownloadManager mapDownloadManager) {
        this.parent = (ViewGroup) parent;
        this.mapDownloadManager = mapDownloadManager;
        onBindingViews();
        downloadingButtonView = getDownloadImageButton();
        if (downloadingButtonView != null) downloadingButtonView.setOnClickListener(this);

        downloadingProgressView = getDownloadProgressView();
    }
    /**
     * The club is also stored as the button's tag. Until this is called, getGolfclubSeq, onClick
     * and updateState dereference a null club.
     */
    public void setGolfclub(GolfClub golfclub) {
        this.golfclub = golfclub;
        if (downloadingButtonView != null) {
            downloadingButtonView.setTag(golfclub);
        }
    }

    @Override
    public int getGolfclubSeq() {
        return golfclub.getGolfclubSeq();
    }

    private ImageView downloadingButtonView = null;
    private ProgressBar downloadingProgressView = null;

    @Override
    public void onClick(View view) {
        if (view == downloadingButtonView) {
            // image levels: 0 downloadable, 1 downloading, 2 update needed, 3 downloaded
            switch (downloadingButtonView.getDrawable().getLevel()) {
                case 0: {
                    MapDownloadManager.DownloadItem item = FieldYardage.getYardageDownloadSerive(parent.getContext()).addDownloadGolfclub
                            (getGolfclubSeq());
                    if (item != null) {
                        ((ImageView) view).setImageLevel(1);
                        setDownloadItem(item);
                    }
                }
                break;
                case 1: {
                    FieldYardage.getYardageDownloadSerive(parent.getContext()).cancelDownloadGolfclub
                            (getGolfclubSeq());

                }
                break;
                case 2: {
                    MapDownloadManager.DownloadItem item = FieldYardage.getYardageDownloadSerive(parent.getContext())
                            .addDownloadGolfclub(getGolfclubSeq());
                    if (item != null) {
                        ((ImageView) view).setImageLevel(1);
                        setDownloadItem(item);
                    }
                }
                break;
                case 3: {
                    String mapPath = FieldYardage.getYardageDownloadSerive(parent.getContext()).getMapInfo(golfclub)
                            .getLocalMapPath();
                    if (mapPath != null && new File(mapPath).exists()) {
                        onGolfclubSelected(golfclub);

                    } else {
                        // 파일실종
                        downloadingButtonView.setImageLevel(2);
                        // Re-enters onClick with level 2, which requests a fresh download and runs
                        // its own updateState before the outer one.
                        downloadingButtonView.performClick();
                    }
                }
                break;
            }
            // Runs after every branch, so the final level comes from the manager's state rather
            // than the level just set above.
            updateState();
        }
    }

    /**
     * Registers this holder and its row view with the item, so later status and progress callbacks
     * reach this row; the bar starts at the item's current progress.
     */
    public void setDownloadItem(MapDownloadManager.DownloadItem item) {
        item.setStatusChangeListener(this);
        item.setListRowView(parent);
        if (downloadingProgressView != null)
            downloadingProgressView.setProgress(item.getCurrProgress());
    }

    /**
     * yardage의 상태를 확인하여 상태를 갱신한다. 다운로드 중이 아니면 사용불가, 업데이트 필요, 사용가능 중 하나를
     */
    public void updateState() {

        // No MapInfo gives level 0. An in-progress DownloadItem gives level 1. Otherwise the local
        // yardage date is compared with the club's: local 100 against club 120 gives level 2
        // (update needed), and equal or newer gives level 3.
        MapInfo mapInfo = mapDownloadManager.getMapInfo(golfclub);
        if (mapInfo == null) {
            if (downloadingButtonView != null)
                downloadingButtonView.setImageLevel(0);
            onProgressChanged(0);
        } else if (mapInfo instanceof MapDownloadManager.DownloadItem) {
            if (downloadingButtonView != null) downloadingButtonView.setImageLevel(1);
            setDownloadItem((MapDownloadManager.DownloadItem) mapInfo);
        } else {
            if (mapInfo.getYardageModifyDate() < golfclub.getYardageModifyDate()) {
                if (downloadingButtonView != null)
                    downloadingButtonView.setImageLevel(2);
                onProgressChanged(0);
            } else {
                if (downloadingButtonView != null) downloadingButtonView.setImageLevel(3);
                onProgressChanged(0);
            }
        }
    }

    @Override
    public void onFinished(MapDownloadManager.DownloadFinishStatus status) {
        // Complete sets level 3 directly. Cancel and Error re-derive the level through
        // updateState, but only when the row has a button. Every case resets progress to 0.
        switch (status) {
            case Complete: {
                if (downloadingButtonView != null) downloadingButtonView.setImageLevel(3);
                if (downloadingProgressView != null) downloadingProgressView.setProgress(0);
            }
            break;
            case Cancel: // 정상 또는 오류 종료일 때 모두 같은 로직 처리
            case Error: {
                if (downloadingButtonView != null) updateState();
                if (downloadingProgressView != null) downloadingProgressView.setProgress(0);
            }
            break;
        }
    }

    @Override
    public void onProgressChanged(int percent) {
        if (downloadingProgressView != null) downloadingProgressView.setProgress(percent);
    }
}
