package com.dorravel.smartcaddie.view.yardage.util;

import android.graphics.PointF;
import android.graphics.Rect;

import com.dorravel.smartcaddie.model.MapLocation;
import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.yardageutil.ImplLocation;

import java.util.ArrayList;

/**
 * Converts between screen pixels and map latitude/longitude for one map image whose four corners
 * are given in geographic coordinates. The image is treated as a square of mapSize pixels centred
 * on the view.
 */
public class ImageMapCoordinateUtil {
    MapLocation centerLocation; // 맵 이미지의 가운데 좌표
    MapLocation verticalDifferential;     // 맵 좌표의 차로 이루어진 세로변(위, 아래의 좌표간의 차이)
    MapLocation horizontalDifferential; // 맵 좌표의 차로 이루어진 가로변(좌, 우의 좌표간의 차이)
    double pixelPerDistance; // 미터당 픽셀 단위,
    double angle; // 상단 선의 방향각
    YardageInfo.MapImageInfo mapImageInfo;
    Rect viewSize;
    PointF center; // 화면의 중간좌표
    float offsetX;
    float offsetY;
    int mapSize;

    ArrayList<MapLocation> mapImagePath; // 이미지 영역 경로, 컬링 요소

    public ImageMapCoordinateUtil(YardageInfo.MapImageInfo mapImageInfo, Rect viewSize) {
        this.mapImageInfo = mapImageInfo;
        this.viewSize = viewSize;
        center = new PointF();
        center.x = viewSize.width() / 2.0f;
        center.y = viewSize.height() / 2.0f;
        // The longer view side becomes the square's side, so a 1080x1920 view gives mapSize 1920
        // and the image overflows horizontally.
        mapSize = Math.max(viewSize.width(), viewSize.height());

        // 두 세로변의 차이 평균
        verticalDifferential = new MapLocation((mapImageInfo.leftBottom.lat - mapImageInfo.leftTop.lat + (mapImageInfo.rightBottom.lat - mapImageInfo.rightTop.lat)) / 2
                , (mapImageInfo.leftBottom.lon - mapImageInfo.leftTop.lon + (mapImageInfo.rightBottom.lon - mapImageInfo.rightTop.lon)) / 2);
        // 두 가로변의 차이 평균
        horizontalDifferential = new MapLocation((mapImageInfo.rightTop.lat - mapImageInfo.leftTop.lat + (mapImageInfo.rightBottom.lat - mapImageInfo.leftBottom.lat)) / 2
                , (mapImageInfo.rightTop.lon - mapImageInfo.leftTop.lon + (mapImageInfo.rightBottom.lon - mapImageInfo.leftBottom.lon)) / 2);

        // 가운데 좌표
        centerLocation = new MapLocation((mapImageInfo.leftTop.lat + mapImageInfo.rightBottom.lat) / 2, (mapImageInfo.leftTop.lon + mapImageInfo.rightBottom.lon) / 2);
        // 거리. 이미지의 변길이의 평균
        double distance = (mapImageInfo.leftTop.distnaceTo(mapImageInfo.rightTop) + mapImageInfo.leftBottom.distnaceTo(mapImageInfo.rightBottom)
                + mapImageInfo.leftTop.distnaceTo(mapImageInfo.leftBottom) + mapImageInfo.rightTop.distnaceTo(mapImageInfo.rightBottom)
        ) / 4;
        // 미터당 픽셀
        pixelPerDistance = mapSize / distance;
        // 상단 선의 방향각. 도 단위
        angle = MapLocation.distnaceTo(mapImageInfo.leftTop, mapImageInfo.rightTop)[1];
        // For the 1080x1920 example, offsetX is (1920-1080)/2 = 420 and offsetY is 0.
        offsetX = (mapSize - viewSize.width())/2;
        offsetY = (mapSize - viewSize.height())/2;
    }

    public double getPixelPerDistance() {
        return pixelPerDistance;
    }

    /**
     * 스크린 좌표로 위도, 경도 값을 가져온다.
     *
     * @param x 화면에서의 x좌표
     * @param y 화면에서의 y좌표
     */
    public MapLocation pxToLocation(float x, float y) {
        double minuteX = x - center.x;  // 중앙으로부터의 x값
        double minuteY = y - center.y;  // 중앙으로부터의 y값
        // Linear interpolation: moving mapSize pixels right adds one full average top edge; moving
        // mapSize pixels down adds one full average left edge. This assumes the corners form a
        // near-parallelogram.
        return new MapLocation(centerLocation.lat + ((horizontalDifferential.lat * minuteX) / mapSize) + (verticalDifferential.lat * minuteY) / mapSize,
                centerLocation.lon + ((minuteX * horizontalDifferential.lon) / mapSize) + (minuteY * verticalDifferential.lon) / mapSize
        );
    }

    /**
     * 위도, 경도를 이미지 상에서 좌표로 변환한다.
     */
    public void locationToPx(ImplLocation location, PointF pointF) {
        calcLocationToXY(location.getLatitude(), location.getLongitude(), pointF);
    }

    public void locationToPx(double lat, double lon, PointF pointF) {
        calcLocationToXY(lat, lon, pointF);
    }

    /**
     * 좌표계산 메소드
     *
     * @param lat     위도
     * @param lon     경도
     * @param pointF 좌표결과값 반환용
     */
    private void calcLocationToXY(double lat, double lon, PointF pointF) {
        // 거리, 각도 관계로 계산한다.
        float[] distance = MapLocation.distnaceTo(centerLocation.lat, centerLocation.lon, lat, lon);
        // Bearings are measured against the top edge's bearing, so the top edge maps to the +x
        // axis. This keeps the result consistent with a rotated image.
        double angleRad = Math.toRadians(distance[1] - angle);
        radToPixel(distance[0] * pixelPerDistance, angleRad, pointF);
        // radToPixel gives an offset from the image centre, so the view centre is added
        // afterwards.
        pointF.x += center.x;
        pointF.y += center.y;
    }

    /**
     * 거리와 각도를 갖고 pixel 위치로 환산한다
     *
     * @param distance 거리(pixel)
     * @param radians  라디안 각도
     */
    private void radToPixel(double distance, double radians, PointF pointF) {
        // Angle 0 points to +x, and a positive angle moves toward +y (down on screen), matching
        // clockwise bearings.
        pointF.x = (float) (Math.cos(radians) * distance);
        pointF.y = (float) (Math.sin(radians) * distance);
    }

    /**
     * 인자 좌표가 포함 되는지 여부
     */
    public boolean isContainLocationIn(ImplLocation location) {
        // The corner path is built once, on first use, in clockwise order. Ray casting needs the
        // corners in polygon order, not just as a set.
        if (mapImagePath == null) {
            mapImagePath = new ArrayList<>();
            mapImagePath.add(mapImageInfo.leftTop);
            mapImagePath.add(mapImageInfo.rightTop);
            mapImagePath.add(mapImageInfo.rightBottom);
            mapImagePath.add(mapImageInfo.leftBottom);
        }
        return isLocationInPath(mapImagePath, location.getLatitude(), location.getLongitude());
    }

    // ray casting 알고리즘, 컬링요소
    public static boolean isLocationInPath(ArrayList<MapLocation> path, double lat, double lon) {
        // Even-odd rule: each polygon edge crossed by a ray toward larger longitude flips c. A
        // point exactly on an edge may report either result, and an empty path returns false.
        int i, j, nvert = path.size();
        boolean c = false;
        for (i = 0, j = nvert - 1; i < nvert; j = i++) {
            // The first test ensures the edge straddles lat, so the divisor below cannot be zero.
            if (((path.get(i).getLatitude() > lat) != (path.get(j).getLatitude() > lat)) &&
                    (lon < (path.get(j).getLongitude() - path.get(i).getLongitude()) * (lat - path.get(i).getLatitude()) / (path.get(j).getLatitude() - path.get(i).getLatitude()) + path.get(i).getLongitude()))
                c = !c;
        }
        return c;
    }

}
