package com.dorravel.smartcaddie.view.course.subview;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.databinding.BtnDownloadMapBinding;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.dorravel.smartcaddie.yardageutil.MapDownloadManager;
import com.dorravel.smartcaddie.yardageutil.MapDownloadTask;

import java.io.File;

/**
 * The large map button of the nearest club's row (layout btn_download_map). It shows one of four
 * states, as DownloadCcListHolder's levels: download, downloading (progress and a cancel button),
 * update, and play now. A tap acts on the state through the app's MapDownloadManager; play now
 * hands the club to the listener.
 */
public class CustomDownloadMapButton extends FrameLayout implements View.OnClickListener,
        MapDownloadManager.OnDownloadMapStateListener {

    public static final int STATE_DOWNLOAD = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_UPDATE = 2;
    public static final int STATE_PLAY = 3;

    public interface OnCustomDownloadMapButtonListener {
        /** The club's map is on the device and the user chose to play it. */
        void onGolfclubSelected(GolfClub golfClub);

        /** A download ended; the list should redraw its rows. */
        void onRefresh();

        /** The button changed to one of the STATE_ values. */
        void onState(int state);
    }

    private BtnDownloadMapBinding binding;
    private Application application;
    private GolfClub golfClub;
    private MapDownloadManager.DownloadItem downloadItem;
    private OnCustomDownloadMapButtonListener listener;
    private int state = STATE_DOWNLOAD;
    /** The state shown before a download started, to return to when it fails or is cancelled. */
    private int stateBeforeDownload = STATE_DOWNLOAD;

    public CustomDownloadMapButton(Context context) {
        super(context);
        init(context);
    }

    public CustomDownloadMapButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomDownloadMapButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = BtnDownloadMapBinding.inflate(LayoutInflater.from(context), this, true);
        binding.progressBar.setMax(100);

        setOnClickListener(this);
        binding.btnActionFirst.setOnClickListener(this);
        binding.rDownloadMap.setOnClickListener(this);
        binding.rUpdateMap.setOnClickListener(this);
        binding.rPlayNow.setOnClickListener(this);
        binding.btnCancelDownload.setOnClickListener(this);

        showState(STATE_DOWNLOAD);
    }

    /**
     * The application through which the map download service is reached.
     */
    public void setApplication(Application application) {
        this.application = application;
    }

    public void setOnCustomDownloadMapButtonListener(OnCustomDownloadMapButtonListener listener) {
        this.listener = listener;
    }

    public void setGolfclub(GolfClub golfClub) {
        // A recycled button stops following the download of the club it showed before.
        if (downloadItem != null && (golfClub == null || downloadItem.getGolfclubSeq() != golfClub.getGolfclubSeq())) {
            downloadItem.setDownloadMapStateListener(null);
            downloadItem = null;
        }
        this.golfClub = golfClub;
        updateState();
    }

    private MapDownloadManager getDownloadManager() {
        // Falls back to the view's own context when setApplication was not called.
        Context context = application != null ? application : getContext();
        return FieldYardage.getYardageDownloadSerive(context);
    }

    /**
     * Works the state out from the download manager, as DownloadCcListHolder.updateState does.
     */
    public void updateState() {
        MapDownloadManager manager = getDownloadManager();
        // With no club or no download manager, the button can only offer download.
        if (golfClub == null || manager == null) {
            showState(STATE_DOWNLOAD);
            return;
        }

        MapInfo mapInfo = manager.getMapInfo(golfClub);
        if (mapInfo == null) {
            showState(STATE_DOWNLOAD);
        } else if (mapInfo instanceof MapDownloadManager.DownloadItem) {
            MapDownloadManager.DownloadItem item = (MapDownloadManager.DownloadItem) mapInfo;
            int progress = item.getCurrProgress();
            // The item stays in the manager for a moment after it ended.
            if (progress == MapDownloadTask.DOWNLOAD_PROGRESS_STATE_COMPLETE) {
                showState(STATE_PLAY);
            } else if (progress < 0) {
                showState(stateBeforeDownload);
            } else {
                // Attaches before showing so the following progress reports reach this button.
                followDownload(item);
                showState(STATE_DOWNLOADING);
                binding.progressBar.setProgress(progress);
            }
        } else if (mapInfo.getYardageModifyDate() < golfClub.getYardageModifyDate()) {
            showState(STATE_UPDATE);
        } else {
            showState(STATE_PLAY);
        }
    }

    private void followDownload(MapDownloadManager.DownloadItem item) {
        downloadItem = item;
        // Becomes the item's only state listener, replacing whichever view followed it before.
        item.setDownloadMapStateListener(this);
    }

    private void showState(int newState) {
        state = newState;
        binding.rDownloadMap.setVisibility(newState == STATE_DOWNLOAD ? View.VISIBLE : View.GONE);
        binding.rDownloadingMap.setVisibility(newState == STATE_DOWNLOADING ? View.VISIBLE : View.GONE);
        binding.progressBar.setVisibility(newState == STATE_DOWNLOADING ? View.VISIBLE : View.GONE);
        binding.btnCancelDownload.setVisibility(newState == STATE_DOWNLOADING ? View.VISIBLE : View.GONE);
        binding.rUpdateMap.setVisibility(newState == STATE_UPDATE ? View.VISIBLE : View.GONE);
        binding.rPlayNow.setVisibility(newState == STATE_PLAY ? View.VISIBLE : View.GONE);
        // Resets the bar so the next download starts from 0.
        if (newState != STATE_DOWNLOADING) {
            binding.progressBar.setProgress(0);
        }

        if (listener != null) {
            // Reported on every call, even when the state is unchanged. The call from init comes
            // before any listener is set.
            listener.onState(newState);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing until a club is set.
        if (golfClub == null) {
            return;
        }
        MapDownloadManager manager = getDownloadManager();
        if (manager == null) {
            return;
        }

        // Every child button routes here; the action depends on the state, not on which child was
        // tapped.
        switch (state) {
            case STATE_DOWNLOAD:
            case STATE_UPDATE:
                startDownload(manager);
                break;

            case STATE_DOWNLOADING:
                // The button stays in downloading here; it changes only when onProgressChanged
                // reports the end.
                manager.cancelDownloadGolfclub(golfClub.getGolfclubSeq());
                break;

            case STATE_PLAY: {
                MapInfo mapInfo = manager.getMapInfo(golfClub);
                String mapPath = mapInfo == null ? null : mapInfo.getLocalMapPath();
                if (mapPath != null && new File(mapPath).exists()) {
                    if (listener != null) {
                        listener.onGolfclubSelected(golfClub);
                    }
                } else {
                    // The map folder is gone: download it again.
                    state = STATE_UPDATE;
                    startDownload(manager);
                }
                break;
            }
        }
    }

    private void startDownload(MapDownloadManager manager) {
        // Remembered so a cancel or an error can restore this state.
        stateBeforeDownload = state;
        MapDownloadManager.DownloadItem item = manager.addDownloadGolfclub(golfClub.getGolfclubSeq());
        // When the manager returns no item, the button keeps its current state.
        if (item != null) {
            followDownload(item);
            showState(STATE_DOWNLOADING);
        }
    }

    /**
     * Progress of the followed download, on the main thread: -2 error, -1 cancel, 100 complete,
     * any other value a percentage.
     */
    @Override
    public void onProgressChanged(int progress) {
        switch (progress) {
            case MapDownloadTask.DOWNLOAD_PROGRESS_STATE_COMPLETE:
                showState(STATE_PLAY);
                break;
            case MapDownloadTask.DOWNLOAD_PROGRESS_STATE_CANCEL:
            case MapDownloadTask.DOWNLOAD_PROGRESS_STATE_ERROR:
                showState(stateBeforeDownload);
                break;
            default:
                if (state != STATE_DOWNLOADING) {
                    showState(STATE_DOWNLOADING);
                }
                binding.progressBar.setProgress(progress);
                // Returns early so that only a finished download detaches the listener and asks
                // for a refresh.
                return;
        }

        // An ended download is no longer followed, so later reports from that item cannot change
        // this button.
        if (downloadItem != null) {
            downloadItem.setDownloadMapStateListener(null);
            downloadItem = null;
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
