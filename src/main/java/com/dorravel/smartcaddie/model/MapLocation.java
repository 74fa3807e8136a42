package com.dorravel.smartcaddie.model;

import android.location.Location;

import com.dorravel.smartcaddie.yardageutil.ImplLocation;
import com.google.gson.annotations.SerializedName;

/**
 * Map Location 정보
 */
public class MapLocation implements ImplLocation {

	/**
	 * Mean earth radius in km, used only for bounding boxes.
	 */
	private static final double earthRadius = 6371.01;	// in Kilometers 
	private static final double MIN_LAT = Math.toRadians(-90d); 
	private static final double MAX_LAT = Math.toRadians(90d); 
	private static final double MIN_LON = Math.toRadians(-180d);
	private static final double MAX_LON = Math.toRadians(180d); 

	@SerializedName("altitude")
	public double alt;
	/**
	 * JSON keys are the full words while fields use short names.
	 */
	@SerializedName("latitude")
	public double lat;
	@SerializedName("longitude")
	public double lon;
	
	/**
	 * Used by Gson and fromRadiansLocation.
	 */
	private MapLocation() {
	}

	public MapLocation(double lat, double lon) {
		this.lat = lat;
		this.lon = lon;
	}

	public MapLocation(double alt, double lat, double lon) {
		this.alt = alt;
		this.lat = lat;
		this.lon = lon;
	}

	/**
	 * Location object with Location Info Mapping
	 * @param location
	 */
	public MapLocation(Location location) {
		this.lat = location.getLatitude();
		this.lon = location.getLongitude();
		this.alt = location.getAltitude();
	}

	/**
	 * 위도 정보 반환
	 *
	 * @return 위도 정보 반환
	 */
	@Override
	public double getLatitude() {
		return this.lat;
	}
	
	/**
	 * 위도 정보 설정
	 *
	 * @param lat 설정할 위도 값
	 */
	@Override
	public void setLatitude(double lat) {
		this.lat = lat;
	}

	/**
	 * 경도 정보 반환
	 *
	 * @return 경도 정보 반환
	 */
	@Override
	public double getLongitude() {
		return lon;
	}
	
	/**
	 * 경도 정보 설정
	 *
	 * @param lon 설정할 경도 값
	 */
	@Override
	public void setLongitude(double lon) {
		this.lon = lon;
	}

	/**
	 * 고도 정보 반환
	 *
	 * @return 고도 정보 반환
	 */
	@Override
	public double getAltitude() {
		return alt;
	}

	/**
	 * 고도 정보 설정
	 * @param alt 설정할 고도 값
	 */
	@Override
	public void setAltitude(double alt) {
		this.alt = alt;
	}

	/**
	 * Location 정보 설정
	 *
	 * @param location Location object
	 */
	public void setLocation(Location location) {
		this.lat = location.getLatitude();
		this.lon = location.getLongitude();
		this.alt = location.getAltitude();
	}

	/**
	 * location 까지의 거리 반환 (미터)
	 *
	 * @param location 대상 위치
	 * @return 거리 (미터)
	 */
	public double distnaceTo(ImplLocation location) {
		// Element 0 of distanceBetween's result is the distance in metres.
		return distnaceTo(lat, lon, location.getLatitude(), location.getLongitude())[0];
	}

	public double distnaceTo(double latitude, double longitude) {
		return distnaceTo(lat, lon, latitude, longitude)[0];
	}

	public MapLocation[] boundingCoordinates(double distanceInKM) {
		return boundingCoordinates(this, distanceInKM);
	}

	public static MapLocation[] boundingCoordinates(ImplLocation location, double distanceInKM) {
		return boundingCoordinates(location.getLatitude(), location.getLongitude(), distanceInKM);
	}
	/**
	 * Compute the min and max coordinates that bound the specified circle
	 *
	 * @param distanceInKM the radius of the circle
	 * @return two coordinates (min, max)
	 */
	public static MapLocation[] boundingCoordinates(double latitude, double longitude, double distanceInKM) {
		MapLocation[] locations = new MapLocation[2];
		double minLatitude  = 0d;   
		double maxLatitude  = 0d; 
		double minLongitude = 0d;   
		double maxLongitude = 0d; 

		// Angular radius: 1 km gives about 0.000157 rad.
		double radDist = distanceInKM / earthRadius; 

		minLatitude = Math.toRadians(latitude) - radDist; 
		maxLatitude = Math.toRadians(latitude) + radDist;  

		// Box stays within the poles, so the longitude span can be widened by latitude.
		if (minLatitude > MIN_LAT && maxLatitude < MAX_LAT) { 
			// Longitude half-width grows as latitude nears a pole, e.g. 1 km at 60° gives about
			// twice the span at the equator.
			double degLon = Math.asin(Math.sin(radDist) / Math.cos(Math.toRadians(latitude))); 
			minLongitude = Math.toRadians(longitude) - degLon; 
			if (minLongitude < MIN_LON) {
				// Wrapping past ±180° gives a min longitude larger than the max, which callers
				// must handle.
				minLongitude += 2d * Math.PI;
			}
			maxLongitude = Math.toRadians(longitude) + degLon; 
			if (maxLongitude > MAX_LON) {
				maxLongitude -= 2d * Math.PI;
			}
		} else { 
			// A pole is inside the circle, so all longitudes are covered.
			minLatitude  = Math.max(minLatitude, MIN_LAT); 
			maxLatitude  = Math.min(maxLatitude, MAX_LAT); 
			minLongitude = MIN_LON; 
			maxLongitude = MAX_LON; 
		}

		locations[0] = fromRadiansLocation(minLatitude, minLongitude); 
		locations[1] = fromRadiansLocation(maxLatitude, maxLongitude);


		return locations;
	}

	/**
	 * ImplLocation 계산 미터 반환
	 *
	 * @param location1 시작 위치
	 * @param location2 대상 위치
	 * @return Location.distanceBetween 결과
	 */
	public static float[] distnaceTo(ImplLocation location1, ImplLocation location2) {
		return distnaceTo(location1.getLatitude(), location1.getLongitude(), location2.getLatitude(), location2.getLongitude());
	}

	/**
	 * Latitude, Longitude 의 Lat, Lon 거리 계산
	 *
	 * @param lat1 lat1
	 * @param lng1 lng1
	 * @param lat2 lat2
	 * @param lng2 lng2
	 * @return Location.distanceBetween 결과
	 */
	public static float[] distnaceTo(double lat1, double lng1, double lat2, double lng2) {
		// distanceBetween fills distance, start bearing and end bearing.
		float[] result = new float[3];
		Location.distanceBetween(lat1, lng1, lat2, lng2, result);
		return result;
	}

    /**
     * Altitude stays 0.
     */
    private static MapLocation fromRadiansLocation(double latitude, double longitude) {
        MapLocation result = new MapLocation();
        result.lat = Math.toDegrees(latitude);
        result.lon = Math.toDegrees(longitude);
        return result;
    }

    

}
