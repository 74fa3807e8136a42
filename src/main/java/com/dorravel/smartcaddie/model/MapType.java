package com.dorravel.smartcaddie.model;

import android.content.Context;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.util.CustomSpinnerAdapter;

import java.util.Locale;

/**
 * Google MapType enum 클래스
 *
 */
public enum MapType implements CustomSpinnerAdapter.SpinnerItem {

	Graphic, Satellite;

	/**
	 * Fixed when the enum loads; later locale changes are not picked up.
	 */
	Locale locale;

	MapType(){
		locale = Locale.getDefault();
	}

	/**
	 * 스피너 아이템 이름 가져오기
	 *
	 * @return 스피너 아이템 이름
	 */
	@Override
	public String getSpinnerItemName() {
		switch (this) {

			case Graphic: {
				// Only Korean in Korea is matched; other Korean locales get English.
				if(locale.equals(Locale.KOREA)) return "그래픽";
				else return "Graphic";
			}
			case Satellite: {
				if(locale.equals(Locale.KOREA)) return "위성";
				else return "Satellite";
			}
			default:
				return null;
		}
	}


	/**
	 * 맵 타입 TTS 텍스트 가져오기
	 *
	 * @param context Context Activity Context
	 * @return MapType 타입 TTS 텍스트
	 */
	public String getTtsText(Context context){
		switch (this) {

			case Graphic:
				return context.getString(R.string.graphic); //그래픽
			case Satellite:
				return context.getString(R.string.satellite); // Satellite
			default:
				return null;
		}
	}
}
