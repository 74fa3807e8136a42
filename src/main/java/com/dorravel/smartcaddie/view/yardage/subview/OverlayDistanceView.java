/*
 * Draws and manages the distance overlay that sits over a hole's map image. It shows markers for
 * one or two greens, the player's current location, an aiming point (IP) and the player's recorded
 * shots, plus markers and dashed lines for a selected earlier shot history. Latitude and longitude
 * pass through ImageMapCoordinateUtil into image-pixel PointF values, and each on-screen position
 * is then that pixel times mapScale plus the mapOffset corner, so updateMapImageMatrix has to run
 * whenever the displayed map moves or zooms. setYardageView builds the coordinate helper and the
 * green, IP and shot state; until it has run, updateLocation returns early. Touches on markers
 * become drags that rewrite those pixel points, layout-change callbacks post refreshed meter or
 * yard labels after 100 ms, and shots are inserted, renumbered, moved and deleted both in
 * inputedShotList and through RecordShotHistory persistence.
 */
package com.dorravel.smartcaddie.view.yardage.subview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.SettingValuesStore;
import com.dorravel.smartcaddie.model.MapLocation;
import com.dorravel.smartcaddie.model.UnitDistance;
import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.model.club.Club;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.RecordShotHistory;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.yardage.YardageActivity;
import com.dorravel.smartcaddie.view.yardage.util.ImageMapCoordinateUtil;
import com.dorravel.smartcaddie.yardageutil.ImplLocation;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OverlayDistanceView extends RelativeLayout implements View.OnLayoutChangeListener, PoiShotView.ShotHistoryPoiViewDelegate, ShotHistoryDialog.OnShotHistorySelectedDelegate
{

    private static final String TAG = "OverlayDistanceView";
    /**
     * Screen rectangle of the displayed map image. Its left and top are added to every scaled
     * pixel point to get view coordinates, and its width divided by this view's width gives
     * mapScale.
     */
    RectF mapOffset;
    /**
     * Geographic positions of the current-location and IP markers. Each is set to null while its
     * marker is dragged, and onLayoutChange then rebuilds it from the matching pixel point.
     */
    MapLocation locationCurr = null;
    MapLocation locationIp = null;
    /**
     * Points in map-image pixels, before mapScale and mapOffset are applied. Drag handling and
     * coordinate conversion write into these objects in place rather than replacing them.
     */
    PointF pointCurrLocation;
    PointF pointIp;
    PointF pointLeftGreen;
    PointF pointRightGreen;
    PointF pointSingleGreen;
    YardageInfo.GreenInfo selectedGreenInfo = null;
    ImageMapCoordinateUtil imageMapCoordinateUtil = null;
    /**
     * Chooses between the single green marker and the left/right pair; set by initGreenInfo and
     * read wherever a green point or marker is needed.
     */
    boolean isSingleGreen = true;
    View ip_middle;
    /**
     * Diameter of the IP circle in view pixels, computed by updateIp from the map's pixels per
     * distance and the current scale.
     */
    double ipSize;
    PercentRelativeLayout ip;
    YardageView yardageView;
    LinearLayout distanceIpGroup;
    TextViewEx distanceIpToGreen;
    TextViewEx distanceIpFromMe;
    LinearLayout distanceGreenGroup;
    TextViewEx distancePinBack;
    TextViewEx distancePinCenter;
    TextViewEx distancePinFront;
    FrameLayout historyGroup;
    FrameLayout inputedShotGroup;
    /**
     * Shots of the earlier history shown faded, as opposed to inputedShotList, which holds the
     * shots being recorded for this hole and is kept in shot order.
     */
    List<RecordShotHistory> historyShotlist;
    ArrayList<RecordShotHistory> inputedShotList = new ArrayList<>();
    ShotHistoryDialog shotHistoryDialog;
    LayoutInflater layoutInflater;
    RecordShotHistory selectedHistory;
    RelativeLayout inputedShotDistanceGroup;
    String mUnitDistance = "m";
    /**
     * Vertical limits for shot distance labels in setupShot; set in setYardageView from the top
     * margin and from the app area height minus the bottom margin.
     */
    int minShotDistanceViewTranslationYValue;
    int maxShotDistanceViewTranslationYValue;
    /**
     * Index into distnaceGreenList, where 0 is front, 1 is center and 2 is back. It is also passed
     * to YardageInfo.getGreenIpLocation to pick which point of the green the markers and IP
     * distances use. The default of 1 picks the center.
     */
    int distanceToGreenIndex = 1;
    ArrayList<TextViewEx> distnaceGreenList;
    ImageView poiLeftGreen;
    ImageView poiRightGreen;
    ImageView poiSingleGreen;
    ImageView poiCurrLocation;
    RelativeLayout.LayoutParams ipLayoutParam = null;
    /**
     * Smallest width and height, in pixels, that isViewHit grows a marker's touch rectangle to.
     */
    int minTouchBoundsSize;

    /**
     * Ratio of displayed map width to view width; 1 until updateMapImageMatrix sees a different
     * rectangle.
     */
    float mapScale = 1f;
    private static final int DEFAULT_IP_SIZE = 40;
    /**
     * Paints are static, so every instance shares them. A stroke width of 0 marks a paint whose
     * width has not yet been read from resources.
     */
    static private Paint drawLinePaint;
    static private Paint drawShotLinePaint;
    static private Paint drawHistoryLinePaint;
    /**
     * Static, so the listener set by the most recent setOnHoleInListener call serves every
     * instance.
     */
    static public OnHoleInListener holeInListener;


    /**
     * Multiplier applied to meter distances before display: 1 for meters, and the meter-to-yard
     * factor once updateDistanceUnit selects yards.
     */
    private double distanceConversionCost = 1.0;
    private UnitDistance distnaceUnit = UnitDistance.Meter;

    static {
        // A static initializer has no Context to read dimensions from, so every stroke width
        // starts at 0 and onFinishInflate fills it in.
        drawLinePaint = new Paint();
        drawLinePaint.setAntiAlias(true);
        drawLinePaint.setColor(Color.WHITE);
        drawLinePaint.setDither(true);
        drawLinePaint.setStyle(Paint.Style.STROKE);
        drawLinePaint.setStrokeWidth(0f);


        drawShotLinePaint = new Paint();
        drawShotLinePaint.setAntiAlias(true);
        drawShotLinePaint.setColor(Color.parseColor("#f68d0d"));
        drawShotLinePaint.setDither(true);
        drawShotLinePaint.setStyle(Paint.Style.STROKE);
        drawShotLinePaint.setStrokeWidth(0f);

        drawHistoryLinePaint = new Paint();
        drawHistoryLinePaint.setAntiAlias(true);
        drawHistoryLinePaint.setColor(Color.WHITE);
        // Alpha 64 of 255 draws the history lines at about a quarter opacity, dashed 20 pixels on
        // and 15 pixels off.
        drawHistoryLinePaint.setAlpha(64);
        drawHistoryLinePaint.setDither(true);
        drawHistoryLinePaint.setStyle(Paint.Style.STROKE);
        drawHistoryLinePaint.setStrokeWidth(0f);
        drawHistoryLinePaint.setPathEffect(new DashPathEffect(new float[]{20, 15}, 0));
    }

    public OverlayDistanceView(Context context) {
        super(context);
    }

    public OverlayDistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayDistanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mapOffset = new RectF();

        // The zero check means only the first inflated instance sets the shared widths; later
        // instances keep the values already set.
        if(drawLinePaint.getStrokeWidth()==0f){
            drawLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.yardage_line_width));
        }
        if(drawShotLinePaint.getStrokeWidth()==0f) {
            drawShotLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.yardage_line_width));
        }
        if(drawHistoryLinePaint.getStrokeWidth()==0f) {
            drawHistoryLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.yardage_line_width));
        }
        minTouchBoundsSize = getResources().getDimensionPixelSize(R.dimen.minimum_touch_bounds_size);



        pointLeftGreen = new PointF();
        pointRightGreen = new PointF();
        pointSingleGreen = new PointF();
        pointCurrLocation = new PointF();
        pointIp = new PointF();

        historyGroup = (FrameLayout) findViewById(R.id.historyGroup);
        inputedShotGroup = (FrameLayout) findViewById(R.id.inputedShotGroup);
        inputedShotDistanceGroup = (RelativeLayout) findViewById(R.id.distanceHistoryGroup);

        // Entries are added front, center, back so that a list index matches distanceToGreenIndex
        // in updateDistanceToGreen.
        distnaceGreenList = new ArrayList();
        distanceGreenGroup = (LinearLayout) findViewById(R.id.distanceGreen);
        distancePinBack = (TextViewEx) findViewById(R.id.distanceToPinBack);
        distancePinCenter = (TextViewEx) findViewById(R.id.distanceToPinCenter);
        distancePinFront =  (TextViewEx) findViewById(R.id.distanceToPinFront);
        distnaceGreenList.add(distancePinFront);
        distnaceGreenList.add(distancePinCenter);
        distnaceGreenList.add(distancePinBack);

        distanceIpGroup = (LinearLayout) findViewById(R.id.distanceIp);
        distanceIpToGreen = (TextViewEx) findViewById(R.id.distanceIpToGreen);
        distanceIpFromMe = (TextViewEx) findViewById(R.id.distanceIpFromMe);

        poiLeftGreen = (ImageView) findViewById(R.id.leftGreen);
        poiRightGreen = (ImageView) findViewById(R.id.rightGreen);
        poiSingleGreen = (ImageView) findViewById(R.id.green);
        poiCurrLocation = (ImageView) findViewById(R.id.currLocation);
        ip = (PercentRelativeLayout) findViewById(R.id.ip);
        ip_middle = findViewById(R.id.ip_middle);
        // isViewHit only tests views that are disabled, so disabling ip_middle makes it the grab
        // handle for dragging the IP.
        ip_middle.setEnabled(false);
        poiLeftGreen.setOnClickListener(poiGreenSelectListener);
        poiRightGreen.setOnClickListener(poiGreenSelectListener);
        // These listeners route layout passes of the current-location and IP markers to
        // onLayoutChange, which recomputes the distance labels.
        poiCurrLocation.addOnLayoutChangeListener(this);
        ip.addOnLayoutChangeListener(this);

        // The context is cast to YardageActivity here and in updateLocation, so this view works
        // only inside that activity.
        if(((YardageActivity)getContext()).isReviewMode())
            distanceGreenGroup.setVisibility(VISIBLE);

        // Only the unit suffix is taken from the stored setting here; distanceConversionCost
        // changes only in updateDistanceUnit.
        UnitDistance unitDistnace = (UnitDistance) SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);
        if(unitDistnace == UnitDistance.Yard){
            mUnitDistance = "y";
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Lines are drawn before super.dispatchDraw draws the children, so marker views paint on
        // top of them.
        drawHistoryLine(canvas);
        drawShotLine(canvas);
        if(!YardageActivity.isYardageIp){
            distanceIpGroup.setVisibility(GONE);
            ip.setVisibility(GONE);
        }else{
            distanceIpGroup.setVisibility(VISIBLE);
            ip.setVisibility(VISIBLE);
            // In IP mode, two lines run from the edge of the IP circle: one to the current
            // location and one to the selected green point.
            drawIpLine(canvas,pointCurrLocation);
            drawIpLine(canvas,getSelectedGreenPoint());
        }

        // Requesting invalidate on every pass schedules another frame after each draw, so the
        // lines follow dragged markers without other calls.
        invalidate();
        super.dispatchDraw(canvas);
    }


    private void drawIpLine(Canvas canvas, PointF pointCurrLocation) {
        // Radius in image pixels, so it scales back up with mapScale when drawn. Example: ipSize
        // 80 and mapScale 2 give 80/2/4 = 10. A target closer than this to the IP gets no line.
        double currRaduis = ipSize/mapScale/4;

        double distace = Math.sqrt(Math.pow(pointCurrLocation.y-pointIp.y, 2) + Math.pow(pointCurrLocation.x-pointIp.x, 2));
        if(distace<currRaduis) return;
        // atan of the slope only yields angles between -90 and 90 degrees, so the x comparison
        // below flips the offset when the target lies left of the IP. Example: IP at (0,0), target
        // at (-10,0): atan gives 0, the else branch makes cosA = -r, and the line starts at
        // (-r,0), on the side facing the target.
        double tan = (pointCurrLocation.y-pointIp.y)/ (pointCurrLocation.x-pointIp.x);
        double atan = Math.atan(tan);
        float cosA =0 ,sinA=0;
        if(pointCurrLocation.x>pointIp.x) {
            cosA = (float) ((currRaduis) * Math.cos(atan));
            sinA = (float) ((currRaduis) * Math.sin(atan));
        }
        else {
            cosA = (float) (-1 * (currRaduis) * Math.cos(atan));
            sinA = (float) (-1 * (currRaduis) * Math.sin(atan));
        }

        double lineStartX= pointIp.x+cosA;
        double lineStartY = pointIp.y+sinA;
        canvas.drawLine(
                (float)(lineStartX *mapScale + mapOffset.left),
                (float)(lineStartY *mapScale + mapOffset.top),
                (float)(pointCurrLocation.x *mapScale + mapOffset.left),
                (float)(pointCurrLocation.y *mapScale + mapOffset.top),
                drawLinePaint);
    }

    private void drawShotLine(Canvas canvas) {
        // Each pass joins shot i to shot i+1 in the orange shot paint; with fewer than two shots
        // the loop body never runs.
        for(int i=0;inputedShotList!= null &&i<inputedShotList.size()-1;i++){
            PointF pointStart = getShotPointLocation(inputedShotList.get(i));
            PointF pointEnd;
            Paint linePaint;

            if(i==inputedShotList.size()-1){
                pointEnd = pointCurrLocation;
                linePaint = drawLinePaint;
            }
            else{
                pointEnd = getShotPointLocation(inputedShotList.get(i+1));
                linePaint = drawShotLinePaint;
            }
            canvas.drawLine(
                    (float)(pointStart.x*mapScale + mapOffset.left),
                    (float)(pointStart.y*mapScale + mapOffset.top),
                    (float)(pointEnd.x*mapScale + mapOffset.left),
                    (float)(pointEnd.y*mapScale + mapOffset.top),
                    linePaint);
        }
    }

    private void drawHistoryLine(Canvas canvas) {
        // Starts at 1 so that each segment joins the previous history shot to the current one,
        // drawn with the dashed paint.
        for(int i=1;historyShotlist!= null &&i<historyShotlist.size();i++){
            PointF beforePointStart = getShotPointLocation(historyShotlist.get(i-1));
            PointF pointCurrLocation = getShotPointLocation(historyShotlist.get(i));

            Paint linePaint = drawHistoryLinePaint;
            canvas.drawLine(
                    (float)(beforePointStart.x*mapScale + mapOffset.left),
                    (float)(beforePointStart.y*mapScale + mapOffset.top),
                    (float)(pointCurrLocation.x*mapScale + mapOffset.left),
                    (float)(pointCurrLocation.y*mapScale + mapOffset.top),
                    linePaint);
        }
    }

    private PointF getShotPointLocation(RecordShotHistory historyShot) {
        // The pixel point is cached on the record and computed only on first use. Drags write into
        // this same object, so markers and lines read the moved position directly.
        PointF point = (PointF) historyShot.getPointLocation();
        if(point == null){
            point = new PointF();
            historyShot.setPointLocation(point);
            imageMapCoordinateUtil.locationToPx(historyShot.getLatitude(), historyShot.getLongitude(), point);
        }
        return point;
    }

//=============MapImage Coordinate====================================================================================

    public void updateMapImageMatrix(RectF srcRect) {
        // Only a changed rectangle triggers work, so repeated calls with the same rectangle cost
        // nothing.
        if(!mapOffset.equals(srcRect)){
            if(mapOffset == null)
                mapOffset = new RectF();
            mapOffset.set(srcRect);
            // Example: a displayed map 2160 pixels wide in a 1080-pixel view gives mapScale 2.0.
            float tempMapScale = (srcRect.right - srcRect.left)/getWidth();
            if(tempMapScale != mapScale){
                mapScale = tempMapScale;
                // ipSize contains mapScale, so the IP circle is resized only when the scale
                // actually changes.
                updateIp();
            }
            // The offset has changed either way, so every marker, shot view and history view is
            // moved to its new screen position.
            setupIp();
            setupGreen();
            setupCurrLocation();
            setupShotList();
            setupHistoryList();
        }
    }

    public void updateLocation(MapLocation mapLocation){
        // The marker is enabled only for a real location fix. isViewHit skips enabled views, so
        // the current-location marker can be dragged only after null is passed here.
        poiCurrLocation.setEnabled(mapLocation!=null);

        if(imageMapCoordinateUtil == null) return;
        if(mapLocation!=null){
            locationCurr = mapLocation;
            imageMapCoordinateUtil.locationToPx(locationCurr, pointCurrLocation);
        }else{

            // Without a fix, outside review mode and with shots recorded, the line from the last
            // shot to the green's IP location is split into thirds. Example: last shot latitude
            // 37.000 and green 37.300 give a gap of 0.1, so the current location goes to 37.100
            // and the IP to 37.200; longitude follows the same way.
            if(!((YardageActivity)getContext()).isReviewMode() && inputedShotList!=null && inputedShotList.size()>0){
                RecordShotHistory historyShot = inputedShotList.get(inputedShotList.size()-1);
                ImplLocation locationGreen = getGreenIpLocation(selectedGreenInfo);

                double latitudeGap = locationGreen.getLatitude() - historyShot.getLatitude();
                latitudeGap /= 3;
                double longitudeGap = locationGreen.getLongitude() - historyShot.getLongitude();
                longitudeGap /= 3;
                locationCurr = new MapLocation(
                        historyShot.getLatitude() + latitudeGap,
                        historyShot.getLongitude() + longitudeGap);

                imageMapCoordinateUtil.locationToPx(locationCurr, pointCurrLocation);

                locationIp = new MapLocation(
                        historyShot.getLatitude() + (latitudeGap*2),
                        historyShot.getLongitude() + (longitudeGap*2));

                imageMapCoordinateUtil.locationToPx(locationIp, pointIp);

                setupIp();
            }else if(locationCurr ==null ||
                    pointCurrLocation.x < 0 || pointCurrLocation.x > getWidth() ||
                    pointCurrLocation.y < 0 || pointCurrLocation.y > getHeight()){

                // Used when there is no earlier location, or when the current pixel point lies
                // outside 0..width or 0..height of this view; the hole's default tee box becomes
                // the current location.
                locationCurr = yardageView.provider.getDefaultTeebox(
                        yardageView.recordHole.getRecordCourse().getGolfCourseSeq(),
                        yardageView.recordHole.getHoleNo());

                imageMapCoordinateUtil.locationToPx(locationCurr, pointCurrLocation);
            }
        }

        // Runs on every path past the helper check, so the marker always moves to the latest pixel
        // point.
        setupCurrLocation();
    }


    public void setYardageView(YardageView yardageView) {
        this.yardageView = yardageView;
        // Copied into a new list, so inserts and removals here leave the recordHole's own list
        // unchanged.
        inputedShotList = new ArrayList<>(yardageView.recordHole.getShotHistoryList());
        YardageInfo.HoleInfo holeInfo = yardageView.getHoleInfo();
        Rect appArea = yardageView.getRect();

        // The coordinate helper converts between latitude/longitude and pixels of this hole's map
        // image inside the app area; nearly every other method depends on it.
        imageMapCoordinateUtil = new ImageMapCoordinateUtil(holeInfo.mapImage, appArea);

        minShotDistanceViewTranslationYValue = getResources().getDimensionPixelSize(R.dimen.shothistoryview_margin_top);
        maxShotDistanceViewTranslationYValue = appArea.height()-getResources().getDimensionPixelSize(R.dimen.shothistoryview_margin_bottom);

        // Greens go first because initIp, for a par 3, copies the selected green point that
        // initGreenInfo has just computed.
        initGreenInfo(holeInfo);
        initIp(holeInfo);
        setupIp();

        setupShotList();
    }

//==============GREEN==================================================================================

    private void initGreenInfo(YardageInfo.HoleInfo holeInfo){
        ArrayList<YardageInfo.GreenInfo> greenLocationList = holeInfo.greenLocationList;
        // With more than one green, the first two entries become the left and right markers and
        // the left starts selected; further entries are not shown. Otherwise the first entry is
        // used, so an empty list makes get(0) throw.
        if(greenLocationList.size()>1) {
            poiLeftGreen.setVisibility(VISIBLE);
            poiRightGreen.setVisibility(VISIBLE);
            poiLeftGreen.setTag(greenLocationList.get(0));
            poiRightGreen.setTag(greenLocationList.get(1));
            poiLeftGreen.setSelected(true);
            isSingleGreen = false;
        }else {
            poiSingleGreen.setVisibility(VISIBLE);
            poiSingleGreen.setTag(greenLocationList.get(0));
            isSingleGreen = true;
        }
        // Always the first entry at start, which matches the left marker being the selected one.
        selectedGreenInfo = greenLocationList.get(0);

        updatePoiGreen();
    }

    /**
     * Converts each tagged green's location for distanceToGreenIndex into its pixel point. A null
     * location leaves the old point, and the marker is then repositioned there.
     */
    private void updatePoiGreen() {
        if(isSingleGreen){
            MapLocation locationGreen = getGreenIpLocation((YardageInfo.GreenInfo)poiSingleGreen.getTag());
            if(locationGreen!=null)
                imageMapCoordinateUtil.locationToPx(locationGreen, pointSingleGreen);
        }else {
            MapLocation locationLeftGreen = getGreenIpLocation((YardageInfo.GreenInfo) poiLeftGreen.getTag());
            if(locationLeftGreen!=null)
                imageMapCoordinateUtil.locationToPx(locationLeftGreen, pointLeftGreen);
            MapLocation locationRightGreen = getGreenIpLocation((YardageInfo.GreenInfo) poiRightGreen.getTag());
            if(locationRightGreen!=null)
                imageMapCoordinateUtil.locationToPx(locationRightGreen, pointRightGreen);
        }
        setupGreen();
    }

    private void setupGreen() {
        if(isSingleGreen){
            poiSingleGreen.setTranslationX((float)(pointSingleGreen.x * mapScale + mapOffset.left));
            poiSingleGreen.setTranslationY((float)(pointSingleGreen.y * mapScale + mapOffset.top));
        }else {
            poiLeftGreen.setTranslationX((float)(pointLeftGreen.x * mapScale + mapOffset.left));
            poiLeftGreen.setTranslationY((float)(pointLeftGreen.y * mapScale + mapOffset.top));

            poiRightGreen.setTranslationX((float)(pointRightGreen.x * mapScale + mapOffset.left));
            poiRightGreen.setTranslationY((float)(pointRightGreen.y * mapScale + mapOffset.top));
        }
    }

    private PointF getSelectedGreenPoint() {
        if(isSingleGreen)
            return pointSingleGreen;
        // With two greens, the left marker's selected state decides which point is used.
        return poiLeftGreen.isSelected() ? pointLeftGreen : pointRightGreen;
    }

    View.OnClickListener poiGreenSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Gives the two green markers radio-button behavior: selecting one clears the other.
            v.setSelected(true);
            if(v.equals(poiLeftGreen))
                poiRightGreen.setSelected(false);
            else
                poiLeftGreen.setSelected(false);

            selectedGreenInfo = (YardageInfo.GreenInfo) v.getTag();
            // The redraw moves the IP line to the newly selected green; the distance labels are
            // recomputed on the next onLayoutChange.
            invalidate();
        }
    };

    /**
     * Returns null instead of calling YardageInfo when no green is given, which updatePoiGreen
     * relies on to skip missing greens.
     */
    private MapLocation getGreenIpLocation(YardageInfo.GreenInfo greenInfo) {
        if(greenInfo!=null) {
            MapLocation location = YardageInfo.getGreenIpLocation(distanceToGreenIndex, greenInfo);
            return location;
        } else {
            return null;
        }
    }


    /**
     * The chosen label is drawn at 20 dip in opaque white and the others at 16 dip with alpha 0x99
     * (about 60%). The green markers then move to the newly chosen front, center or back point.
     */
    public void updateDistanceToGreen(int distanceToGreen) {
        distanceToGreenIndex = distanceToGreen;
        for(int i=0;i<distnaceGreenList.size();i++){
            TextViewEx textView = distnaceGreenList.get(i);
            if(i == distanceToGreen){
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                textView.setTextColor(0xFFFFFFFF);
                textView.setSelected(true);
            }else{
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTextColor(0x99FFFFFF);
                textView.setSelected(false);
            }
        }
        updatePoiGreen();
    }

    /**
     * The conversion factor and the unit label change. Labels refresh on the next layout change or
     * shot setup.
     */
    public void updateDistanceUnit(UnitDistance unitDistance) {
        distnaceUnit = unitDistance;
        if(distnaceUnit == UnitDistance.Yard) {
            // The factor is the yard count of one meter, so a distance of 150 m becomes about
            // 164.04 and is shown as 164 after the int cast used by the labels.
            distanceConversionCost = UnitDistance.meterToYard(1);
            mUnitDistance = "y";
        }else {
            distanceConversionCost = 1;
            mUnitDistance = "m";
        }
        invalidate();
        setupShotList();
    }

//==========CURR LOCATION===================================================================================

    private void setupCurrLocation() {
        // Image pixels are mapped to view coordinates. requestLayout then asks for a layout pass,
        // which is how onLayoutChange gets to refresh the distance labels.
        poiCurrLocation.setTranslationX((float)(pointCurrLocation.x * mapScale + mapOffset.left));
        poiCurrLocation.setTranslationY((float)(pointCurrLocation.y * mapScale + mapOffset.top));
        poiCurrLocation.requestLayout();
    }


//=========IP=====================================================================================

    private void initIp(YardageInfo.HoleInfo holeInfo){
        // On a par 3 the IP starts on the selected green. If the hole has a central path, the IP
        // goes to its middle entry (size 5 gives index 2, and size 4 also gives index 2).
        // Otherwise it goes halfway between the default tee box and the green, for example
        // latitudes 37.0 and 37.4 give 37.2.
        if(holeInfo.par == 3){
            PointF point = getSelectedGreenPoint();
            // A new PointF is made so that later IP drags do not move the green point.
            pointIp = new PointF(point.x,point.y);
        }else if(holeInfo.centralPathList!=null && holeInfo.centralPathList.size()>0){
            int midIndex = holeInfo.centralPathList.size()/2;
            imageMapCoordinateUtil.locationToPx(holeInfo.centralPathList.get(midIndex), pointIp);
        }else{
            ImplLocation locationGreen = getGreenIpLocation(selectedGreenInfo);
            ImplLocation locationTeeBox = yardageView.provider.getDefaultTeebox(
                    yardageView.recordHole.getRecordCourse().getGolfCourseSeq(),
                    yardageView.recordHole.getHoleNo());
            locationIp =  new MapLocation(
                    ( locationGreen .getLatitude() + locationTeeBox.getLatitude() ) /2d,
                    ( locationGreen .getLongitude() + locationTeeBox.getLongitude() ) /2d);
            imageMapCoordinateUtil.locationToPx(locationIp, pointIp);
        }
        updateIp();
    }

    private void updateIp() {
        if(ipLayoutParam == null)
             ipLayoutParam = (RelativeLayout.LayoutParams) ip.getLayoutParams();

        // Example: DEFAULT_IP_SIZE 40 times 2 pixels per distance unit, a factor of 1 and mapScale
        // 0.5 gives 40 pixels.
        ipSize = DEFAULT_IP_SIZE * imageMapCoordinateUtil.getPixelPerDistance() * distanceConversionCost
                * mapScale;
        ipLayoutParam.width = ipLayoutParam.height =(int) ipSize;
        // Negative margins of half the size place the circle's center, not its corner, at the
        // translation. Example: size 40 gives margins of -20.
        ipLayoutParam.leftMargin = ipLayoutParam.topMargin = (int) ( ipSize/2d) * -1 ;
        ip.setLayoutParams(ipLayoutParam);
    }


    public void setIpPoint(PointF point) {
        // Inverse of the screen mapping. Example: screen x 70, offset left 20 and mapScale 0.5
        // give (70-20)/0.5 = 100 image pixels.
        pointIp.x = (float)((point.x - mapOffset.left) / mapScale);
        pointIp.y = (float)((point.y - mapOffset.top) / mapScale);


        locationIp = imageMapCoordinateUtil.pxToLocation(pointIp.x,pointIp.y);
        setupIp();
    }

    private void setupIp() {
        ip.setTranslationX((float)(pointIp.x * mapScale + mapOffset.left));
        ip.setTranslationY((float)(pointIp.y * mapScale + mapOffset.top));
        ip.requestLayout();

        // The IP label group is placed above the IP marker by subtracting both label groups'
        // heights and adding back half a line, then clamped inside its parent. Example: IP y 30,
        // green group 100, IP group 80 and line height 40 give 30-100-80+20 = -130, which is
        // clamped to 0.
        float translationY = ip.getTranslationY() - distanceGreenGroup.getHeight() - distanceIpGroup.getHeight()
                + (distanceIpFromMe.getHeight()/2);
        float minTranslationYValue = 0;
        int maxTranslationYValue = ((View)distanceIpGroup.getParent()).getMeasuredHeight() - distanceIpGroup.getMeasuredHeight();
        if(translationY<minTranslationYValue) translationY = minTranslationYValue;
        if(translationY>maxTranslationYValue) translationY = maxTranslationYValue;

        distanceIpGroup.setTranslationY(translationY);
    }


//================Shot History===================================================================

    public RecordShotHistory.ShotHistoryAddResult addNewLastShot(){
        // Appends at the end of the list at the current location, with the bounce animation.
        return addShot(inputedShotList.size(), locationCurr,true);
    }

    private RecordShotHistory.ShotHistoryAddResult addShot(int index, ImplLocation locationShot, boolean isAnimation) {
        // At most 20 shots are allowed; a 21st gets ERROR_UP_TO_20 before anything is written.
        if(inputedShotList.size()>=20) {
            return RecordShotHistory.ShotHistoryAddResult.ERROR_UP_TO_20;
        }
        // The bounds test is made against locationCurr, the current location, before any database
        // work.
        if (!imageMapCoordinateUtil.isContainLocationIn(locationCurr)) {
            return RecordShotHistory.ShotHistoryAddResult.ERROR_OUT_OF_BOUNDS;

        }

        RecordOrmHelper recordOrmHelper = RecordOrmHelper.getHelper(getContext());
        try {

            // The record is stored first; only a successful insert reaches refreshShotHistoryView
            // to update the list and views.
            RecordShotHistory added = RecordShotHistory.addShot(recordOrmHelper,
                    yardageView.recordHole,
                    index,
                    locationShot);

            refreshShotHistoryView(
                    added,
                    index,
                    isAnimation);
            return RecordShotHistory.ShotHistoryAddResult.SUCCESS;

        } catch (Exception e) {
            return RecordShotHistory.ShotHistoryAddResult.ERROR;
        } finally {
            recordOrmHelper.close();
        }
    }

    /**
     * The list is updated before the views are built because renumbering and the layout listener
     * look shots up by their list position. This overload never animates.
     */
    public void refreshShotHistoryView(RecordShotHistory history, int index){
        inputedShotList.add(index, history);
        createShotPoiView(history, index);
        createShotDistanceView(history, index);
        shotListReShotNumbering(index);
        setupShot(history);
    }
    public void refreshShotHistoryView(RecordShotHistory history, int index, boolean isAnimation){
        inputedShotList.add(index, history);
        createShotPoiView(history, index, isAnimation);
        createShotDistanceView(history, index);
        shotListReShotNumbering(index);
        setupShot(history);
    }


    @Override
    public void onAddNewNextShot(RecordShotHistory recordShotHistory) {
        // The new shot goes right after the tapped one, halfway to the following shot, or halfway
        // to the current location when the tapped shot is last. Example: latitudes 37.10 and 37.20
        // give 37.15. A plain ERROR result shows no toast.
        int index = inputedShotList.indexOf(recordShotHistory)+1;
        ImplLocation nextLocation = locationCurr;
        if(inputedShotList.size() > index){
            nextLocation = inputedShotList.get(index);
        }

        RecordShotHistory.ShotHistoryAddResult result = addShot(index,
                new MapLocation((nextLocation.getLatitude()+recordShotHistory.getLatitude())/2d,
                        (nextLocation.getLongitude()+recordShotHistory.getLongitude())/2d),
                false);

        switch (result){
            case ERROR_UP_TO_20:
                Utils.showLongToast(getContext(), getContext().getString(R.string.shothistory_over_20_meesage));
                break;
            case ERROR_OUT_OF_BOUNDS:
                Utils.showLongToast(getContext(), getContext().getString(R.string.toast_msg_addshot_without_bounds_fail));
                break;
            case SUCCESS:
                Utils.showShortToast(getContext(), getContext().getString(R.string.toast_shot_history_tracked));
                break;
        }
    }

    @Override
    public void onDeleteRecordShot(RecordShotHistory recordShotHistory) {
        try {
            // The database delete comes first; if it throws SQLException, the list and views stay
            // untouched and no toast appears.
            recordShotHistory.delete();
            int index = inputedShotList.indexOf(recordShotHistory);
            // Neighbours are renumbered from the removed position, and both the marker and the
            // distance view of the deleted shot are taken out of their groups.
            inputedShotList.remove(index);
            shotListReShotNumbering(index);
            PoiShotView poiShotView = findShotPoiView(recordShotHistory);
            inputedShotGroup.removeView(poiShotView);
            ShotDistanceView distnaceView = findShotDistanceView(recordShotHistory);
            distnaceView.setVisibility(GONE);
            inputedShotDistanceGroup.removeView(distnaceView);

            Utils.showShortToast(getContext(), getContext().getString(R.string.toast_shot_history_delete));
        } catch (SQLException e){

        }
    }

    @Override
    public void onFinishedMoveShot(RecordShotHistory shotHistory) {
        // The dragged pixel point is turned back into latitude and longitude and saved. A failed
        // update keeps the change in memory only.
        MapLocation location = imageMapCoordinateUtil.pxToLocation(shotHistory.getPointLocation().x, shotHistory.getPointLocation().y);
        shotHistory.setLatitude(location.getLatitude());
        shotHistory.setLongitude(location.getLongitude());
        try {
            shotHistory.update();
        }catch (SQLException ex){

        }
    }

    private PoiShotView createShotPoiView(RecordShotHistory historyShot, int index) {
        if(layoutInflater == null)
            layoutInflater = LayoutInflater.from(getContext());

        // The view is inflated without attaching it, then added at the shot's index, so child
        // order follows shot order and the layout listener can fill in its distance label.
        PoiShotView newOne = (PoiShotView) layoutInflater.inflate(R.layout.view_poi_shot,inputedShotGroup,false);
        newOne.setShotHistoryDelegate(this);
        newOne.setTag(historyShot);
        newOne.addOnLayoutChangeListener(ShotHistoryLayoutChangeListener);
        newOne.update();
        historyShot.setPoiView(newOne);
        inputedShotGroup.addView(newOne, index);

        return newOne;
    }
    private PoiShotView createShotPoiView(RecordShotHistory historyShot, int index, boolean isAnimatoin) {
        if(layoutInflater == null)
            layoutInflater = LayoutInflater.from(getContext());

        // Same as the two-argument version, except that the bounce animation can also be played.
        PoiShotView newOne = (PoiShotView) layoutInflater.inflate(R.layout.view_poi_shot,inputedShotGroup,false);
        newOne.setShotHistoryDelegate(this);
        newOne.setTag(historyShot);
        newOne.addOnLayoutChangeListener(ShotHistoryLayoutChangeListener);
        newOne.update();
        historyShot.setPoiView(newOne);
        inputedShotGroup.addView(newOne, index);

        if(isAnimatoin)
            addShotAnimation(newOne);

        return newOne;
    }

    public void addShotAnimation(View target) {
        // Scale the view up
        ObjectAnimator outerScaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.8f);
        ObjectAnimator outerScaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.8f);
        AnimatorSet outerBounce = new AnimatorSet();
        // The whole bounce lasts 350 + 550 = 900 ms: up to 1.8 times size, then back to normal,
        // with one accelerate-decelerate curve over the sequence.
        outerBounce.setDuration(350);
        outerBounce.playTogether(outerScaleX, outerScaleY);
        // Then back to its normal size
        ObjectAnimator innerScaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f);
        ObjectAnimator innerScaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f);
        AnimatorSet innerBounce = new AnimatorSet();
        innerBounce.setDuration(550);
        innerBounce.playTogether(innerScaleX, innerScaleY);
        AnimatorSet markedAnimation = new AnimatorSet();
        markedAnimation.playSequentially(outerBounce, innerBounce);
        markedAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        markedAnimation.start();
    }

    private ShotDistanceView createShotDistanceView(RecordShotHistory historyShot, int index) {
        if(layoutInflater == null)
            layoutInflater = LayoutInflater.from(getContext());

        // The view is cached on the record so findShotDistanceView can return it without searching
        // by tag.
        ShotDistanceView newOne = (ShotDistanceView) layoutInflater.inflate(R.layout.view_shot_distance,inputedShotDistanceGroup,false);
        newOne.setTag(historyShot);
        historyShot.setDistnaceView(newOne);
        inputedShotGroup.addView(newOne, index);
        return newOne;
    }

    /**
     * Creates any missing marker or label view for each shot, renumbers it and moves it to its
     * current screen position. Used after the map moves and after a unit change.
     */
    public void setupShotList() {
        for(int i=0;i< inputedShotList.size();i++){
            RecordShotHistory historyShot = inputedShotList.get(i);
            if(findShotPoiView(historyShot) == null)
                createShotPoiView(historyShot, i);

            if(findShotDistanceView(historyShot) == null)
                createShotDistanceView(historyShot, i);

            shotListReShotNumbering(i);
            setupShot(historyShot);
        }
    }

    private PoiShotView findShotPoiView(RecordShotHistory historyShot) {
        // The view cached on the record is preferred; otherwise the group is searched by tag and
        // the result is cached for next time.
        PoiShotView findOne = (PoiShotView) historyShot.getPoiView();
        if(findOne == null){
            findOne = inputedShotGroup.findViewWithTag(historyShot);
            if(findOne!=null)
                historyShot.setPoiView(findOne);
        }
        return findOne;
    }


    private ShotDistanceView findShotDistanceView(RecordShotHistory historyShot) {
        ShotDistanceView findOne = (ShotDistanceView) historyShot.getDistnaceView();
        if(findOne == null){
            findOne = inputedShotDistanceGroup.findViewWithTag(historyShot);
            if(findOne!=null)
                historyShot.setDistnaceView(findOne);
        }
        return findOne;
    }

    private void setupShot(RecordShotHistory historyShot) {
        PoiShotView poiShotView = findShotPoiView(historyShot);
        ShotDistanceView distnaceView = findShotDistanceView(historyShot);
        PointF point = getShotPointLocation(historyShot);

        if(poiShotView!=null){
            poiShotView.setTranslationX((float)(point.x * mapScale + mapOffset.left));
            poiShotView.setTranslationY((float)(point.y * mapScale + mapOffset.top));
            poiShotView.requestLayout();
        }
        if(distnaceView!=null){
            // The label follows the marker's translation, so it needs the marker view as well.
            // Example: marker at (200, 10) with a minimum of 60 puts the label at (230, 60), 30
            // pixels right of the marker.
            float x = poiShotView.getTranslationX();
            float y = poiShotView.getTranslationY();

            if( y< minShotDistanceViewTranslationYValue) y = minShotDistanceViewTranslationYValue;
            if( y > maxShotDistanceViewTranslationYValue) y = maxShotDistanceViewTranslationYValue;
            distnaceView.setTranslationX(x+30);
            distnaceView.setTranslationY(y);
        }

    }

    View.OnLayoutChangeListener ShotHistoryLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            RecordShotHistory historyShot = (RecordShotHistory) v.getTag();
            ShotDistanceView distnaceView = findShotDistanceView(historyShot);
            // For a shot at position i that is not the last, the label shows the distance from
            // shot i to shot i+1 and shot i's club. The first shot's label stays hidden while it
            // is the only shot. The last shot shows only its club name, and only when clubId is
            // not 0.
            int index = inputedShotList.indexOf(historyShot);
            if(index == 0){
                distnaceView.setVisibility(GONE);
                if(inputedShotList.size()>1){
                    distnaceView.setVisibility(VISIBLE);
                    RecordShotHistory nextShot = inputedShotList.get(1);
                    int clubId = inputedShotList.get(0).getClubId();
                    // The text is computed right away but set 100 ms later through the label's
                    // post queue; only the first value of the distance array is used.
                    distnaceView.postDelayed(new DelayRunable(
                            getDistanceTextNormalization((int)(MapLocation.distnaceTo(historyShot, nextShot)[0]*distanceConversionCost)),
                            Club.getShotHistoryClubName(clubId))
                    {
                        public void run() {
                            distnaceView.setDistanceText(strings[0]);
                            distnaceView.setClubName(strings[1]);
                        }
                    }, 100);
                }
            }else if(index < inputedShotList.size()-1){
                distnaceView.setVisibility(VISIBLE);
                RecordShotHistory nextShot = inputedShotList.get(index+1);
                int clubId = inputedShotList.get(index).getClubId();
                distnaceView.postDelayed(new DelayRunable(
                        getDistanceTextNormalization((int)(MapLocation.distnaceTo(historyShot, nextShot)[0]*distanceConversionCost)),
                        Club.getShotHistoryClubName(clubId))
                {
                    public void run() {
                        distnaceView.setDistanceText(strings[0]);
                        distnaceView.setClubName(strings[1]);
                    }
                }, 100);
            }else{
                // last shot: only the club name is shown
                distnaceView.setVisibility(GONE);
                RecordShotHistory lastShot = inputedShotList.get(index);
                int clubId = inputedShotList.get(index).getClubId();
                if(clubId != 0){
                    distnaceView.setVisibility(VISIBLE);
                    distnaceView.postDelayed(new DelayRunable(
                            getDistanceTextNormalization((int)(MapLocation.distnaceTo(historyShot, lastShot)[0]*distanceConversionCost)),
                            Club.getShotHistoryClubName(clubId))
                    {
                        public void run() {
                            distnaceView.setDistanceText("");
                            distnaceView.setClubName(strings[1]);
                        }
                    }, 100);
                }
            }
        }
    };

    private void shotListReShotNumbering(int index) {
        // Renumber shots starting one before the changed index
        int searching = index-1;
        // Renumbering starts one place before the change, clamped at 0, and runs to the end.
        // Example: an insert at index 2 renumbers positions 1, 2, 3 and so on as shots 2, 3, 4 and
        // so on.
        if(searching < 0) searching = 0;

        RecordShotHistory historyBegin = null;
        for(int j = searching; j< inputedShotList.size();j++){
            RecordShotHistory before = inputedShotList.get(j);
            before.setShotNo(j+1);
            try {
                // Each new number is saved; a failed save is ignored and the number stays in
                // memory.
                before.update();
            } catch (SQLException e) {
            }
            PoiShotView poiShotView = findShotPoiView(before);
            if(poiShotView!=null)
                poiShotView.update();

            if(historyBegin !=null) {
                // From the second visited shot on, the previous shot's data-change listener is set
                // to this shot's distance view.
                historyBegin.setOnDataChangeListener(findShotDistanceView(before));
            }
            historyBegin = before;
        }
    }

    @Override
    public void onUpdatedHistoryList(List<RecordShotHistory> historyList) {
        // Replaces the earlier history, clears the selection and every history marker, then
        // rebuilds the markers from the new list.
        historyShotlist = historyList;
        selectedHistory = null;
        historyGroup.removeAllViews();
        setupHistoryList();

    }

    @Override
    public void onSelectedShotHistory(RecordShotHistory recordShotHistory) {
        // Only one history marker is selected at a time: the previous one is cleared before the
        // new one is marked.
        if(selectedHistory!=null){
            View currPoi = findHistoryPoiView(selectedHistory);
            if(currPoi!=null)
                currPoi.setSelected(false);
        }

        selectedHistory = recordShotHistory;
        View selectedPoi = findHistoryPoiView(selectedHistory);
        if(selectedPoi!=null)
            selectedPoi.setSelected(true);
    }


    @Override
    public long getSelectedHistoryRecordHoleSeq() {
        // Returns 0 when no history is loaded; otherwise the record hole of the first history shot
        // identifies the whole list.
        if(historyShotlist == null || historyShotlist.size() ==0) return 0;
        return historyShotlist.get(0).getRecordHole().getLocalRecordHoleSeq();
    }

    @Override
    public long getSelectedSHotHistorySeq() {
        if(selectedHistory!=null)
            return selectedHistory.getLocalShotHistorySeq();
        return 0;
    }

    public void setupHistoryList() {
        // Creates markers only for history shots that lack one, then moves every marker to its
        // current screen position.
        for(int i=0;historyShotlist!=null && i<historyShotlist.size();i++){
            RecordShotHistory historyShot = historyShotlist.get(i);
            if(findHistoryPoiView(historyShot)== null)
                createHistoryPoiView(historyShot, i);
            setupHistory(historyShot);
        }
    }

    private void setupHistory(RecordShotHistory historyShot) {
        PoiHistoryView poiShotView = findHistoryPoiView(historyShot);
        PointF point = getShotPointLocation(historyShot);
        if(poiShotView!=null){
            poiShotView.setTranslationX((float)(point.x * mapScale + mapOffset.left));
            poiShotView.setTranslationY((float)(point.y * mapScale + mapOffset.top));
            poiShotView.requestLayout();
        }

    }

    private PoiHistoryView findHistoryPoiView(RecordShotHistory historyShot) {
        // Looks up a history marker the same way as findShotPoiView: the view cached on the record
        // first, then a tag search in historyGroup.
        PoiHistoryView findOne = (PoiHistoryView) historyShot.getPoiView();
        if(findOne == null){
            findOne  = historyGroup.findViewWithTag(historyShot);
            if(findOne!=null)
                historyShot.setPoiView(findOne);
        }
        return findOne;
    }
    private PoiHistoryView createHistoryPoiView(RecordShotHistory historyShot, int index) {
        if(layoutInflater == null)
            layoutInflater = LayoutInflater.from(getContext());

        // Inflated with inputedShotGroup as parent for layout parameters only, then added to
        // historyGroup at the shot's index.
        PoiHistoryView newOne = (PoiHistoryView) layoutInflater.inflate(R.layout.view_poi_history,inputedShotGroup,false);
        newOne.setTag(historyShot);
        newOne.setOnClickListener(PoiHistoryClickListener);
        historyShot.setPoiView(newOne);
        historyGroup.addView(newOne, index);

        return newOne;
    }

    View.OnClickListener PoiHistoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping a history marker selects it and then opens the shot history dialog.
            onSelectedShotHistory((RecordShotHistory) v.getTag());
            showShotHistoryDialog();
        }
    };

//  SHOT Edit=========================================================================================================================================================


    public void showShotHistoryDialog() {
        // The dialog is created once with the round, course, hole and current unit. The unit is
        // pushed again on every show because it can change in the meantime.
        if(shotHistoryDialog == null)
            shotHistoryDialog = ShotHistoryDialog.newInstance(getContext(),
                                                                yardageView.recordHole.getRecordCourse().getRecord().getLocalRecordSeq(),
                                                                yardageView.recordHole.getRecordCourse().getGolfCourseSeq(),
                                                                yardageView.recordHole.getHoleNo(),
                                                                distnaceUnit
                                                                );
        shotHistoryDialog.updateDistanceUnit(distnaceUnit);
        shotHistoryDialog.show(this);
    }

//==============================USER MOVE Setting VIEW=======================================================================================================================================

    int[] parentLocation = null;
    /**
     * Rectangle and location array are reused on every hit test instead of being allocated per
     * touch event.
     */
    Rect viewHitableTouchBounds = new Rect();
    int[] viewLocation = new int[2];

    private boolean isViewHit(View v,int x,int y){
        // Only disabled views are hit-tested. While inputedShotGroup is clickable, only shot
        // markers can be hit.
        if(v.isEnabled()) return false;
        if(inputedShotGroup.isClickable() && !(v instanceof PoiShotView)) return false;

        // This view's screen position is read once on the first hit test and kept afterwards.
        if(parentLocation == null){
            parentLocation = new int[2];
            this.getLocationOnScreen(parentLocation);
        }
        v.getLocationOnScreen(viewLocation);

        // The view's bounds are expressed relative to this view so they can be compared with
        // MotionEvent x and y.
        viewHitableTouchBounds.left = viewLocation[0] - parentLocation[0];
        viewHitableTouchBounds.right = viewHitableTouchBounds.left + v.getWidth();
        viewHitableTouchBounds.top = viewLocation[1] - parentLocation[1];
        viewHitableTouchBounds.bottom = viewHitableTouchBounds.top + v.getHeight();

        // A small view's touch area is grown evenly on both sides. Example: a width of 20 with a
        // minimum of 48 gives an offset of 14, so the bounds become 48 wide; odd differences lose
        // a pixel to integer division.
        if(viewHitableTouchBounds.width() < minTouchBoundsSize){
            int offset = (minTouchBoundsSize - viewHitableTouchBounds.width())/2;
            viewHitableTouchBounds.left -= offset;
            viewHitableTouchBounds.right += offset;
        }
        if(viewHitableTouchBounds.height() < minTouchBoundsSize){
            int offset = (minTouchBoundsSize - viewHitableTouchBounds.height())/2;
            viewHitableTouchBounds.top -= offset;
            viewHitableTouchBounds.bottom += offset;
        }

        return viewHitableTouchBounds.contains(x,y);
    }

    View dragView = null;
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hit priority is current location, then IP, then a shot already being dragged, then the
        // topmost shot marker. Clearing locationCurr or locationIp makes onLayoutChange rebuild it
        // from the dragged pixel point.
        if( poiCurrLocation.equals(dragView) ||
                (dragView == null && isViewHit(poiCurrLocation, (int)event.getX(), (int)event.getY()))) {
            dragView = poiCurrLocation;
            locationCurr = null;
            return procDrag(event, pointCurrLocation);
        }
        else if( ip.equals(dragView) ||
                (dragView == null && isViewHit(ip_middle, (int)event.getX(), (int)event.getY()))) {
            dragView = ip;
            locationIp = null;
            return procDrag(event, pointIp);
        }else if(dragView != null && dragView instanceof PoiShotView){
            return procDrag(event, getShotPointLocation((RecordShotHistory)dragView.getTag()));
        }else{
            int count = inputedShotGroup.getChildCount();
            View child;
            // Children are scanned from last to first, so the marker drawn on top wins when
            // markers overlap.
            for(int i=count-1;i>=0;i--){
                if(inputedShotGroup.getChildAt(i) instanceof PoiShotView) {
                    child = inputedShotGroup.getChildAt(i);
                    if(dragView == null && isViewHit(child,(int)event.getX(), (int)event.getY())) {
                        dragView = child;
                        return procDrag(event, getShotPointLocation((RecordShotHistory)dragView.getTag()));
                    }
                }
            }
        }

        // Touches that miss every marker go through normal dispatch to the children.
        return super.dispatchTouchEvent(event);
    }


    private boolean procDrag(MotionEvent event, PointF point) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Selection and blocking the ViewPager happen only on ACTION_DOWN, which then
                // falls through into ACTION_MOVE so the first touch also moves the marker.
                dragView.setSelected(true);
                yardageView.delegate.getViewPager().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                // The point is lifted above the finger by the view height minus 120 pixels.
                // Example: a 160-pixel marker sits 40 pixels above the touch, then the point is
                // converted to image pixels.
                int dragViewDrag = (dragView.getHeight()-120);
                point.x = event.getX();
                point.y = event.getY() - dragViewDrag;
                point.x = (float)((point.x - mapOffset.left) / mapScale);
                point.y = (float)((point.y - mapOffset.top) / mapScale);

               if( poiCurrLocation.equals(dragView)){
                   setupCurrLocation();
               }else if( ip.equals(dragView)){
                   setupIp();
               }else if( dragView instanceof PoiShotView){
                   RecordShotHistory historyShot = (RecordShotHistory) dragView.getTag();

                   // A dragged shot's latitude and longitude change here only in memory;
                   // onFinishedMoveShot is what saves them.
                   MapLocation location = imageMapCoordinateUtil.pxToLocation(point.x, point.y);
                   historyShot.setLatitude(location.getLatitude());
                   historyShot.setLongitude(location.getLongitude());

                   setupShot(historyShot);
               }

                return true;



            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release or cancel hands touch interception back to the ViewPager, snaps the
                // marker to its final point and ends the drag by clearing dragView.
                yardageView.delegate.getViewPager().requestDisallowInterceptTouchEvent(false);
                if(poiCurrLocation.equals(dragView)){
                    setupCurrLocation();
                }else if(ip.equals(dragView)){
                    setupIp();
                }else if( dragView instanceof PoiShotView){
                    setupShot((RecordShotHistory)dragView.getTag());
                }
                dragView.setSelected(false);
                dragView = null;
                return false;
        }
        return false;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only the current-location and IP markers are handled; layout changes of other views are
        // ignored.
        int id = view.getId();
        if(id != R.id.currLocation && id != R.id.ip) return;

        // When the current-location marker lays out, the back, center and front distances from it
        // to the selected green are posted 100 ms later with the unit suffix.
        if(id == R.id.currLocation && imageMapCoordinateUtil !=null){
            if(locationCurr == null)
                locationCurr = imageMapCoordinateUtil.pxToLocation(pointCurrLocation.x, pointCurrLocation.y);
            distanceGreenGroup.postDelayed(new DelayRunable(
                    getDistanceTextNormalization((int)(selectedGreenInfo.back.distnaceTo(locationCurr)*distanceConversionCost)),
                    getDistanceTextNormalization((int)(selectedGreenInfo.center.distnaceTo(locationCurr)*distanceConversionCost)),
                    getDistanceTextNormalization((int)(selectedGreenInfo.front.distnaceTo(locationCurr)*distanceConversionCost)))
            {
                public void run() {
                    distancePinBack.setText(strings[0] + mUnitDistance);
                    distancePinCenter.setText(strings[1] + mUnitDistance);
                    distancePinFront.setText(strings[2] + mUnitDistance);
                }
            }, 100);
        }
        // IP distances also depend on the current location, so they are refreshed for both views
        if(imageMapCoordinateUtil !=null){
            // The IP labels show the distance from the IP to the green's IP location and from the
            // IP to the current location.
            if(locationIp == null)
                locationIp = imageMapCoordinateUtil.pxToLocation(pointIp.x, pointIp.y);
            distanceIpGroup.postDelayed(new DelayRunable(
                    getDistanceTextNormalization((int) (locationIp.distnaceTo(getGreenIpLocation(selectedGreenInfo))*distanceConversionCost)),
                    getDistanceTextNormalization((int) (locationIp.distnaceTo(locationCurr)*distanceConversionCost))) {
                public void run() {
                    distanceIpToGreen.setText(strings[0] + mUnitDistance);
                    distanceIpFromMe.setText(strings[1] + mUnitDistance);
                }
            }, 100);
        }
    }

    /**
     * Carries values computed when the runnable is built; run() reads them when the delayed post
     * fires.
     */
    private abstract static class DelayRunable implements Runnable{
        protected String[] strings;

        public DelayRunable(String ... strs) {
            strings = strs;
        }
    }

    // Distances above 999 are shown as "999+" and reported to the listener as out of the hole
    private static String getDistanceTextNormalization(int distance){
        // Example: 1000 is shown as "999+" and reports false to the listener, while 999 is shown
        // as "999" and reports true. The listener is called on every label computation, so it must
        // be set before any distance is shown.
        if(distance>999) {
            holeInListener.isHoleIn(false);
            return "999+";
        }
        else {
            holeInListener.isHoleIn(true);
            return String.valueOf(distance);
        }
    }

    public interface OnHoleInListener{
        public void isHoleIn(boolean check);
    }

    public void setOnHoleInListener(OnHoleInListener listener) {
        // Writes the static field, so the listener applies to every instance of this view.
        holeInListener = listener;
    }

    public void setYardageIp(boolean isYardageIp){
        // Only requests a redraw; dispatchDraw decides IP visibility from
        // YardageActivity.isYardageIp.
        invalidate();
    }

}
