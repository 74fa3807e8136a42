/*
 * Shows one pager page: a hole's map image under an overlay that draws distances. setDelegate
 * stores the page position, provider and record hole, then waits until the view is laid out. After
 * layout it measures the visible rect, links the overlay, loads the map and asks the delegate to
 * update distances. PhotoViewAttacher handles zoom between 1x and 3x and passes each new display
 * rect to the overlay through onMatrixChanged; a single tap sets the overlay's IP point.
 * Page-change callbacks track whether this page is current and load the hole info lazily.
 */
package com.dorravel.smartcaddie.view.yardage.subview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.model.MapLocation;
import com.dorravel.smartcaddie.model.UnitDistance;
import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.ormlite.tables.RecordShotHistory;
import com.dorravel.smartcaddie.provider.YardageProvider;
import com.dorravel.smartcaddie.util.UtilImage;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.yardage.util.MapCropTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

public class YardageView extends RelativeLayout implements  ViewPager.OnPageChangeListener, PhotoViewAttacher.OnMatrixChangedListener {

    public interface YardageViewDelegate {
        YardageProvider getYardageProvider();
        MapCropTransformation getMapCropTransforma(Rect targetRect);
        MapCropTransformation getMapCropTransforma();
        void updateDistance(YardageView yardageInfoView);
        RecordHole getRecordHole(int viewPagerPosition);
        ViewPager getViewPager();
    }

    private static final String TAG = "YardageView";

    ImageView mapView;
    OverlayDistanceView distanceView;
    /**
     * Lets the anonymous Runnable refer to this view.
     */
    private YardageView mYardageView = this;
    /**
     * Null until the posted runnable in setDelegate runs.
     */
    private Rect mRect;

    YardageViewDelegate delegate;
    YardageProvider provider;
    YardageInfo.HoleInfo holeInfo;
    RecordHole recordHole;
    int viewPagerPosition;

    boolean isShowing = false;

    public Rect getRect() { return mRect; }

    public YardageView(Context context) {
        super(context);
    }

    public YardageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YardageView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
    }

    @Override
    protected void onFinishInflate () {
        super.onFinishInflate();
        mapView = (ImageView)findViewById(R.id.mapView);
        distanceView = (OverlayDistanceView) findViewById(R.id.distanceView);

        // Created here because it needs the inflated mapView.
        photoAttacher = new PhotoViewAttacher(mapView);
        photoAttacher.setMinimumScale(1.0f);
        photoAttacher.setMaximumScale(3.0f);
        photoAttacher.setOnMatrixChangeListener(this);
        photoAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoAttacher.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener(){
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                // Passes the tap position in view coordinates; returning false leaves the event
                // unconsumed.
                distanceView.setIpPoint(new PointF(motionEvent.getX(), motionEvent.getY()));
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                // A double tap while zoomed resets the scale to 1x and consumes the event; at 1x
                // it does nothing here.
                if(photoAttacher.getScale() != 1.0f) {
                    photoAttacher.setScale(1.0f);
                    return true;
                }

                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                return false;
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public void setDelegate(int position, final YardageViewDelegate delegate) {
        this.viewPagerPosition = position;
        this.delegate = delegate;
        this.provider = delegate.getYardageProvider();
        this.recordHole = delegate.getRecordHole(position);

        // Posting defers the work until after layout, so getGlobalVisibleRect gives real bounds.
        // mRect must be set before loadMapImage passes it to the crop transformation.
        post(new Runnable() {
            @Override
            public void run() {
                mRect = new Rect();
                mYardageView.getGlobalVisibleRect(mRect);
                distanceView.setYardageView(mYardageView);
                loadMapImage();
                delegate.updateDistance(mYardageView);
            }
        });
    }

    public void updateLocation(MapLocation mapLocation) {
        distanceView.updateLocation(mapLocation);
    }

    public void updateDistanceToGreenIndex(int index) {
        distanceView.updateDistanceToGreen(index);
    }

    public void updateDistanceUnit(UnitDistance unitDistance) {
        distanceView.updateDistanceUnit(unitDistance);
    }

    /**
     * Does nothing if the map file is missing. The size is read without decoding the bitmap. The
     * target size is bounded by the smaller of the device's maximum texture size and the image's
     * own height. RGB_565 uses two bytes per pixel instead of four.
     */
    private void loadMapImage() {
        String mapImagePath = provider.getHoleMapImagePath(recordHole.getRecordCourse().getGolfCourseSeq() ,holeInfo.holeId);
        File mapFile = new File(mapImagePath);
        if(mapFile.exists()) {
            try {
                Rect imageSize =  UtilImage.getBitmapSizeWithoutAllocateMemoty(mapFile.getAbsolutePath());
                Rect targetSize = UtilImage.getImageSizeWithMaxValue(imageSize.width(), imageSize.height(), Math.min(UtilImage.getMaxTextureSize(getContext()), imageSize.height()));
                RequestCreator creator = Picasso.get().load(mapFile);

                creator
                    .config(Bitmap.Config.RGB_565)
                    .resize(targetSize.width(),targetSize.height())
                    .transform(delegate.getMapCropTransforma(mRect))
                        .into(mapView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // Both outcomes refresh the attacher so its matrix fits whatever drawable
                        // the image view now holds.
                        photoAttacher.update();
                    }

                    @Override
                    public void onError(Exception e) {
                        photoAttacher.update();
                    }
                });
            } catch(Exception e) {e.printStackTrace();}
        }
    }

    /**
     * Looked up from the provider once and then cached.
     */
    public YardageInfo.HoleInfo getHoleInfo() {
        if (holeInfo == null) {
            holeInfo = provider.getHoleInfo(recordHole.getRecordCourse().getGolfCourseSeq() ,recordHole.getHoleNo());
        }
        return holeInfo;
    }

    public void onClickAddShot() {
        // The overlay appends the shot; results other than the three handled below show no toast.
        RecordShotHistory.ShotHistoryAddResult shotHistoryAddResult = distanceView.addNewLastShot();
        switch(shotHistoryAddResult) {
            case SUCCESS:
                Utils.showShortToast(getContext(), getContext().getString(R.string.toast_shot_history_tracked));
                break;
            case ERROR_OUT_OF_BOUNDS:
                Utils.showLongToast(getContext(), getContext().getString(R.string.toast_msg_addshot_without_bounds_fail));
                break;
            case ERROR_UP_TO_20:
                Utils.showLongToast(getContext(), getContext().getString(R.string.shothistory_over_20_meesage));
                break;
        }
    }

    @Override
    public void onMatrixChanged(RectF rect) {
        distanceView.updateMapImageMatrix(rect);
    }

    PhotoViewAttacher photoAttacher;

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // isShowing is true only while this view's position is the selected page, and selecting
        // the page also loads the hole info if needed.
        if(i == viewPagerPosition) {
            holeInfo = getHoleInfo();
            isShowing = true;
        }
        else {
            isShowing = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
