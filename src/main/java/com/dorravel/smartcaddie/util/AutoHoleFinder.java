/*
 * Runs a low-priority background loop that works out which hole of a round the player is on. Once
 * a location is known, it tests the position every three seconds against tee circles and hole
 * perimeter polygons from the YardageProvider. The loop and the on-demand outline search read the
 * same location field and update the shared playingHoleIndex while holding one lock. Callers start
 * the thread, push positions through setLocation and read getPlayingHoleIndex. The on-demand
 * search runs on its own thread and hands its answer to the main looper through a
 * FindHoleCallback. Interrupting the thread ends the loop and drops the provider, hole list and
 * bounds.
 */
package com.dorravel.smartcaddie.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorravel.smartcaddie.model.MapLocation;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.provider.YardageProvider;
import com.dorravel.smartcaddie.view.yardage.util.ImageMapCoordinateUtil;
import com.dorravel.smartcaddie.yardageutil.ImplLocation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 자동으로 홀을 찾는 스레드입니다.
 */
public class AutoHoleFinder extends Thread {
    /**
     * Monitor that run waits on while no location has been stored yet; setLocation notifies it.
     */
    private static final String WAIT_OBJECT = AutoHoleFinder.class.getSimpleName();
    /**
     * Lock held while a search reads and writes playingHoleIndex, so the periodic tee search and
     * the outline search do not interleave their updates.
     */
    private static final String SYNCHRONIZED_OBJECT = "SYNCHRONIZED_OBJECT";

    /**
     * Pause in milliseconds between two periodic searches.
     */
    private static final long FIND_DELAY_TIME = 3000;

    /**
     * Index into holeList of the hole being played; null until a caller sets it or a search finds
     * one.
     */
    private Integer playingHoleIndex = null;
    private Integer lastOutHoleIndex = null;

    /**
     * Per-hole bounding boxes keyed by round hole sequence, each as {min latitude, min longitude,
     * max latitude, max longitude}; built once at the start of run.
     */
    private HashMap<Long, Double[]> simpleBounds = null;

    private YardageProvider provider;
    ArrayList<RecordHole> holeList;

    public AutoHoleFinder(YardageProvider provider, ArrayList<RecordHole> holeList) {
        this.provider = provider;
        this.holeList = holeList;

        setPriority(Thread.MIN_PRIORITY);
    }

    /**
     * 현재 플레이 홀 인덱스를 세팅합니다.
     */
    public void setCurrHoleIndex(int holeIndex) {
        this.playingHoleIndex = holeIndex;
    }

    /**
     * Latest position, read without locking by both search paths; each search copies it to a local
     * first so one pass works on a single position even if it is replaced meanwhile.
     */
    ImplLocation currLocation = null;

    /**
     * 위치가 업데이트 될 경우 호출됩니다.
     */
    public void setLocation(MapLocation newLocation) {
        if (currLocation != null) {
            try {
                synchronized (WAIT_OBJECT) {
                    WAIT_OBJECT.notify();
                }
            } catch (Exception e) {
            }
        }

        this.currLocation = newLocation;
    }

    /**
     * 현재 플레이 홀을 가져옵니다.
     */
    public Integer getPlayingHoleIndex() {
        return playingHoleIndex;
    }

    /**
     * 스레드 런 메서드입니다.
     */
    @Override
    public void run() {
        // isPointInPath reads the bounds, so they are built on this thread before the first
        // search.
        makeSimpleBounds();

        try {
            // An interrupt during wait or sleep throws InterruptedException, which leaves the loop
            // through the catch below.
            while (!this.isInterrupted()) {
                if (currLocation == null) {
                    synchronized (WAIT_OBJECT) {
                        WAIT_OBJECT.wait();
                    }
                }

                synchronized (SYNCHRONIZED_OBJECT) {
                    Integer foundHoleIndex = findCurrHoleWithCheckTeebox();

                    // A null result keeps the previous index, so a player between holes stays on
                    // the last known hole.
                    if (foundHoleIndex != null) {
                        playingHoleIndex = foundHoleIndex;
                    }
                }

                sleep(FIND_DELAY_TIME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Releases the provider, hole list and bounds once the loop has ended.
        try {
            simpleBounds.clear();
            simpleBounds = null;
            provider = null;
            holeList = null;
        } catch (Exception e) {
        }

        super.run();
    }

    private int getPrevHoleIndex(int holeIndex) {
        int prevIndex = holeIndex - 1;

        if (prevIndex < 0) {
            prevIndex = holeList.size() - 1;
        }

        return prevIndex;
    }

    private int getNextHoleIndex(int holeIndex) {
        // Wraps past the last hole to index 0; with 18 holes, index 17 becomes 0.
        int nextIndex = holeIndex + 1;

        if (nextIndex > holeList.size() - 1) {
            nextIndex = 0;
        }

        return nextIndex;
    }

    /**
     * Distance below which a position counts as standing on a tee, in the units
     * MapLocation.distnaceTo returns.
     */
    private static final float TEEBOX_RADIUS = 15.0f;

    /**
     * 티박스 위치로 현재 플레이할 홀을 구합니다.
     *
     * @return index value, 찾을 수 없으면 null
     */
    private Integer findCurrHoleWithCheckTeebox() {
        ImplLocation currLocation = this.currLocation;

        if (currLocation == null) {
            return null;
        }

        Integer foundHoleIndex = null;
        int targetHoleIndex;

        // 플레이 홀이 지정 되어 있지 않을 경우
        if (playingHoleIndex == null) {
            targetHoleIndex = 0;

            // 첫번째 홀부터 찾는다.
            if (isPointInTeebox(currLocation.getLatitude(), currLocation.getLongitude(), targetHoleIndex)) {
                foundHoleIndex = targetHoleIndex;
            }

        } else {
            targetHoleIndex = playingHoleIndex;
            // 플레이 홀이 지정 되어 있을 경우

            // 다음 홀의 틔박스를 먼저 검사
            int nextHoleIndex = getNextHoleIndex(targetHoleIndex);

            // With a hole set, standing on the next hole's tee wins over still being inside the
            // current hole's outline, so reaching the next tee advances the hole.
            if (isPointInTeebox(currLocation.getLatitude(), currLocation.getLongitude(), nextHoleIndex)) {
                foundHoleIndex = nextHoleIndex;

            } else {
                // 패쓰 범위에 들어오는지 검사

                if (isPointInPath(currLocation.getLatitude(), currLocation.getLongitude(), targetHoleIndex)) {
                    foundHoleIndex = targetHoleIndex;
                }
            }
        }

        if (foundHoleIndex != null) {
            return foundHoleIndex;
        }

        // Fallback scan over the other holes' tees, walking forward from targetHoleIndex with
        // wrap-around. With 18 holes and hole 5 playing, tee 6 and hole 5's outline are tried
        // first, then tees 6, 7, … 17, 0, … 4 (17 holes); hole 5's own tee is not in this scan.
        // With no hole set, the scan covers tees 1 to 17.
        for (int i = 0; i < holeList.size() - 1; i++) {
            targetHoleIndex = getNextHoleIndex(targetHoleIndex);

            if (isPointInTeebox(currLocation.getLatitude(), currLocation.getLongitude(), targetHoleIndex)) {
                foundHoleIndex = targetHoleIndex;
                break;
            }
        }

        return foundHoleIndex;
    }

    private boolean isPointInTeebox(double latitude, double longitude, int holeIndex) {
        // Fetches the hole's tee list from the provider by golf course sequence and hole number,
        // and returns true at the first tee closer than TEEBOX_RADIUS.
        RecordHole teeHole = holeList.get(holeIndex);

        for (MapLocation loc : provider.getHoleInfo(teeHole.getRecordCourse().getGolfCourseSeq(), teeHole.getHoleNo()).teeLocationList) {
            if (loc.distnaceTo(latitude, longitude) < TEEBOX_RADIUS) {
                return true;
            }
        }
        return false;
    }

    /**
     * 찾은 홀 인덱스를 메인 UI 쓰레드에서 전달받는 콜백입니다.
     */
    public static abstract class FindHoleCallback {
        /**
         * Receives the found index, or null, on the main thread.
         */
        public abstract void callback(Integer foundRealHoleIndex);

        // 메인 쓰레드 핸들러
        Handler callbackHandler = new Handler(Looper.getMainLooper()) {
            // 이 method 는 UI thread 에서 실행됩니다.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // -1 은 홀을 찾지 못한 경우
                if (msg.what == -1) {
                    callback(null);
                } else {
                    callback(msg.what);
                }
            }
        };

        /**
         * 찾은 홀 인덱스를 메인 쓰레드로 보냅니다.
         */
        void post(Integer foundEventCode) {
            // Maps null to -1 and sends the index as Message.what, so handleMessage runs callback
            // on the main looper whichever thread calls post.
            if (foundEventCode == null) {
                callbackHandler.sendEmptyMessage(-1);
            } else {
                callbackHandler.sendEmptyMessage(foundEventCode);
            }
        }
    }

    /**
     * 별도 쓰레드에서 홀을 찾고 결과를 콜백으로 전달합니다.
     */
    public void findNowHoleWithOutLine(FindHoleCallback callback) {
        // Each call starts a new thread for the outline search; it runs apart from the periodic
        // loop and shares only its lock.
        FindHoleWithOutLine runAble = new FindHoleWithOutLine(callback);
        new Thread(runAble).start();
    }

    private class FindHoleWithOutLine implements Runnable {
        final FindHoleCallback callback;

        public FindHoleWithOutLine(FindHoleCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            Integer foundHoleIndex = findCurrHoleWithCheckOutline();
            callback.post(foundHoleIndex);
        }
    }

    /**
     * 홀 외곽선으로 현재 홀을 찾습니다. 메인 UI 쓰레드에서 호출되면 안됩니다.
     *
     * @return 홀이 찾아진 경우 index 값, 찾지 못한 경우 null 입니다.
     */
    private Integer findCurrHoleWithCheckOutline() {
        ImplLocation currLocation = this.currLocation;

        if (currLocation == null) {
            return null;
        }

        Integer foundHoleIndex = null;

        // Holding the shared lock keeps the periodic loop from replacing playingHoleIndex between
        // reading it here and writing a new one.
        synchronized (SYNCHRONIZED_OBJECT) {
            int targetHoleIndex = 0;
            // 플레이 홀이 지정 되어 있을 경우
            if (playingHoleIndex != null) {
                targetHoleIndex = playingHoleIndex;
            }

            // Being inside the current hole's outline (hole 0 when none is set) returns that index
            // without writing playingHoleIndex.
            if (isPointInPath(currLocation.getLatitude(), currLocation.getLongitude(), targetHoleIndex)) {
                return targetHoleIndex;
            }

            // 새로운 홀을 찾는다
            for (int i = 0; i < holeList.size() - 1; i++) {
                targetHoleIndex = getNextHoleIndex(targetHoleIndex);

                if (isPointInPath(currLocation.getLatitude(), currLocation.getLongitude(), targetHoleIndex)) {
                    playingHoleIndex = targetHoleIndex;
                    foundHoleIndex = playingHoleIndex;
                    break;
                }
            }

        }
        return foundHoleIndex;
    }

    /**
     * 입력된 좌표가 해당 홀의 외곽선 영역에 들어오는지 판단
     */
    private boolean isPointInPath(double latitude, double longitude, int holeIndex) {
        RecordHole targetHole = holeList.get(holeIndex);

        // Bounds come from makeSimpleBounds; a hole whose perimeter list was null has no entry and
        // goes straight to the polygon test.
        Double[] bound = simpleBounds.get(targetHole.getRoundHoleSeq());

        // bound 를 이용하여 간단히 검사하여 성능을 개선함
        if (bound != null
                && bound[0] != null && bound[0] < latitude
                && bound[1] != null && bound[1] < longitude
                && bound[2] != null && bound[2] > latitude
                && (bound[3] == null || !(bound[3] > longitude))) {
            return false;
        }

        // The full test hands this hole's perimeter points from the provider to
        // ImageMapCoordinateUtil.isLocationInPath.
        return ImageMapCoordinateUtil.isLocationInPath(provider.getHoleInfo(targetHole.getRecordCourse().getGolfCourseSeq(),
                targetHole.getHoleNo()).perimeterList, latitude, longitude);
    }

    private void makeSimpleBounds() {
        simpleBounds = new HashMap<Long, Double[]>();

        try {
            for (RecordHole hole : holeList) {
                ArrayList<MapLocation> perimeterList = provider.getHoleInfo(hole.getRecordCourse().getGolfCourseSeq(), hole.getHoleNo()).perimeterList;

                if (perimeterList != null) {
                    // Null slots mean no point has been seen yet, so the first perimeter point
                    // fills all four. Points (37.1, 127.2) and (37.3, 127.0) give {37.1, 127.0,
                    // 37.3, 127.2}.
                    Double[] bound = new Double[4];

                    for (MapLocation loc : perimeterList) {
                        if (bound[0] == null || bound[0] > loc.getLatitude()) {
                            bound[0] = loc.getLatitude();
                        }
                        if (bound[1] == null || bound[1] > loc.getLongitude()) {
                            bound[1] = loc.getLongitude();
                        }
                        if (bound[2] == null || bound[2] < loc.getLatitude()) {
                            bound[2] = loc.getLatitude();
                        }
                        if (bound[3] == null || bound[3] < loc.getLongitude()) {
                            bound[3] = loc.getLongitude();
                        }
                    }

                    simpleBounds.put(hole.getRoundHoleSeq(), bound);
                }
            }
        } catch (Exception e) {
            // A provider failure ends the loop but keeps the boxes built so far; later holes then
            // get only the polygon test.
            e.printStackTrace();
        }
    }
}
