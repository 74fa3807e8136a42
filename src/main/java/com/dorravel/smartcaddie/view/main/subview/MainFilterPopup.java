/*
 * A dialog for choosing three filter values, year, service and status, using one ListView that
 * swaps between four adapters. The top screen lists the filter categories, each with its current
 * choice. Tapping a category opens that category's value list. Tapping a value stores it, copies
 * it onto the category row and returns to the top screen. The `screen` field records which list is
 * showing, and the row rendering, back handling, close handling and selection logic all branch on
 * it. Confirm passes the three stored strings to the listener and dismisses.
 */
package com.dorravel.smartcaddie.view.main.subview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.RecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainFilterPopup extends BaseDialog {
	public static final String		TAG					= "MainFilterPopup";
	
	/**
	 * Each init* method sets this before swapping adapters, and SelectAdapter reads it to choose
	 * the row style and what a tap does.
	 */
	private int						screen 				= LIST_FILTER;
	private LinearLayout		 	list_btn_close 		= null;
	private LinearLayout		 	list_btn_confirm	= null;
	private TextViewEx 				list_txt_title 		= null;
	private ListView				list_view_list 		= null;	
	
	/**
	 * m_adapter1 shows the category rows, m_adapter2 the years, m_adapter3 the services and
	 * m_adapter4 the statuses.
	 */
	private SelectAdapter 			m_adapter1 			= null;
	private SelectAdapter 			m_adapter2 			= null;
	private SelectAdapter 			m_adapter3 			= null;
	private SelectAdapter 			m_adapter4 			= null;
	
	/**
	 * selectItemSave ties category rows 0, 1 and 2 to year, service and status, so the
	 * filter_title resource order must follow that.
	 */
	private ArrayList<ItemData>		filter_filter 		= null;
	private ArrayList<ItemData>		filter_year 		= null;
	private ArrayList<ItemData>		filter_service 		= null;
	private ArrayList<ItemData>		filter_status 		= null;
	
	private OnSelectedListener 		m_listener 			= null;
	
	/**
	 * LIST_FILTER is the top category screen; the other three are value screens.
	 */
	public final static int 		LIST_YEAR 			= 0;
	public final static int 		LIST_SERVICE 		= 1;
	public final static int 		LIST_STATUS 		= 2;
	public final static int 		LIST_FILTER 		= 3;
	
	/**
	 * Field initializers run after super(context) returns, so getContext() is available here. All
	 * three values start as the "all" string, which is what the listener gets if confirm is tapped
	 * before any choice.
	 */
	private String 					year				= getContext().getString(R.string.main_filter_all);
	private String 					service				= getContext().getString(R.string.main_filter_all);
	private String 					status				= getContext().getString(R.string.main_filter_all);
	
	public interface OnSelectedListener {
		public void selected(String yearStr, String serviceStr, String statusStr);
	}
	
	public MainFilterPopup(Context context, OnSelectedListener Listener) {
		super(context);
		m_listener	= Listener;
	}
	
	/**
	 * Builds one row per string, with seq equal to its index and the first row selected. If rows
	 * already exist with the same count as the new list, it returns early and keeps the current
	 * rows and selection.
	 */
	public void setYears(ArrayList<String> years) {
		
		if (filter_year == null) {
			filter_year = new ArrayList<ItemData>();
		}
		else {
			if (filter_year.size() == years.size()) {
				return;
			}
		}
		filter_year.clear();
		
		for (int i = 0; i < years.size(); i++) {
			ItemData itemData = new ItemData();
			if (i == 0) {
				itemData.setSelected(true);
			}
			itemData.setName(years.get(i));
			itemData.setSeq(i);
			filter_year.add(itemData);
		}
		
		// If an adapter already exists, it is repointed at the rebuilt list and refreshed instead
		// of being replaced.
		if (m_adapter2 == null) {
			m_adapter2		= new MainFilterPopup.SelectAdapter(getContext(), filter_year);
		}
		else {
			m_adapter2.setItems(filter_year);
			m_adapter2.notifyDataSetChanged();
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        
	    // 화면 지정
	    setContentView(R.layout.main_filter_popup);
	    // The layout must be set first, because initViews finds its views by id.
	    initViews();
    }
	
	private void initViews()
	{
		// 기본 화면
		list_btn_close	 		= (LinearLayout)	findViewById(R.id.list_btn_close);
		list_btn_confirm		= (LinearLayout)	findViewById(R.id.list_btn_confirm);
		list_txt_title	 		= (TextViewEx) 		findViewById(R.id.list_txt_title);
		list_view_list	 		= (ListView) 		findViewById(R.id.list_view_list);
		
		// 리스너 등록
		list_btn_close.setOnClickListener(iClick);
		list_btn_confirm.setOnClickListener(iClick);
		
		
		// DATA 셋팅
		String[] titleArray					= getContext().getResources().getStringArray(R.array.filter_title);
		String[] serviceArray				= getContext().getResources().getStringArray(R.array.filter_service);
		String[] statusArray				= getContext().getResources().getStringArray(R.array.filter_status);
		
		filter_filter						= new ArrayList<ItemData>();
		filter_service						= new ArrayList<ItemData>();
		filter_status						= new ArrayList<ItemData>();
		
		for(int i = 0; i < titleArray.length; i++) {
			ItemData itemData = new ItemData();
			
			if (i == 0) {
				itemData.setSelected(true);
			}
			itemData.setName(titleArray[i]);
			// Only category rows carry a pick text, which starts as "all"; value rows leave pick
			// unset.
			itemData.setPick(getContext().getString(R.string.main_filter_all));
			itemData.setSeq(i);
			
			filter_filter.add(itemData);
		}
		
		for(int i = 0; i < serviceArray.length; i++) {
			ItemData itemData = new ItemData();
			
			if (i == 0) {
				itemData.setSelected(true);
			}
			itemData.setName(serviceArray[i]);
			itemData.setSeq(i);
			
			filter_service.add(itemData);
		}
		
		for(int i = 0; i < statusArray.length; i++) {
			ItemData itemData = new ItemData();
			
			if (i == 0) {
				itemData.setSelected(true);
			}
			itemData.setName(statusArray[i]);
			itemData.setSeq(i);
			
			filter_status.add(itemData);
		}
				
		m_adapter1		= new MainFilterPopup.SelectAdapter(getContext(), filter_filter);
		m_adapter2		= new MainFilterPopup.SelectAdapter(getContext(), filter_year);
		m_adapter3		= new MainFilterPopup.SelectAdapter(getContext(), filter_service);
		m_adapter4		= new MainFilterPopup.SelectAdapter(getContext(), filter_status);
		
		list_view_list.setAdapter(m_adapter1);
		m_adapter1.notifyDataSetChanged();
		
		// 필터 초기 화면
		initFilter();
	}
	
	/**
	 * On the top screen the close button is hidden and confirm is shown. The value screens below
	 * do the reverse, so close acts as a way back.
	 */
	private void initFilter() {
		screen	= LIST_FILTER;
		list_txt_title.setText(R.string.main_filter_filter);
		
		list_view_list.setAdapter(m_adapter1);
		m_adapter1.notifyDataSetChanged();
		
		list_btn_close.setVisibility(View.GONE);
		list_btn_confirm.setVisibility(View.VISIBLE);
	}
	
	/**
	 * initYear, initService and initStatus differ only in id, title and adapter.
	 */
	private void initYear() {
		screen	= LIST_YEAR;
		list_txt_title.setText(R.string.main_filter_year);
		list_view_list.setAdapter(m_adapter2);
		m_adapter2.notifyDataSetChanged();
		list_btn_close.setVisibility(View.VISIBLE);
		list_btn_confirm.setVisibility(View.GONE);
	}
	
	private void initService() {
		screen	= LIST_SERVICE;
		list_txt_title.setText(R.string.main_filter_service);
		list_view_list.setAdapter(m_adapter3);
		m_adapter3.notifyDataSetChanged();
		list_btn_close.setVisibility(View.VISIBLE);
		list_btn_confirm.setVisibility(View.GONE);
	}

	private void initStatus() {
		screen	= LIST_STATUS;
		list_txt_title.setText(R.string.main_filter_status);
		list_view_list.setAdapter(m_adapter4);
		m_adapter4.notifyDataSetChanged();
		list_btn_close.setVisibility(View.VISIBLE);
		list_btn_confirm.setVisibility(View.GONE);
	}
		
	private View.OnClickListener	iClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			switch(v.getId()) {
			// The strings sent here change only when a value is tapped on a value screen.
			case R.id.list_btn_confirm:
				m_listener.selected(year, service, status);
				dismiss();
				break;
			// On a value screen, close returns to the category list and leaves the stored choice
			// unchanged.
			case R.id.list_btn_close:
				switch(screen) {
				case LIST_FILTER:
					dismiss();
					break;
				case LIST_YEAR:
				case LIST_SERVICE:
				case LIST_STATUS:
					initFilter();
					break;
				}
				break;
			}
		}
	};
	
	
	@Override
	public void show() {
		super.show();
		
		// Every show starts on the top screen, even if the dialog was last left on a value screen.
		initFilter();
	}

	@Override
	public void onBackPressed() {
		// Back on a value screen returns to the category list instead of closing the dialog.
		switch(screen) {
		case LIST_FILTER:

			super.onBackPressed();
			break;
		case LIST_YEAR:
		case LIST_SERVICE:
		case LIST_STATUS:

			initFilter();
			break;
		}
	}
	
	// 메모리 해제
	public void releaseMemory() {
		// Clears each list in place before dropping it, so any adapter still holding one sees it
		// empty. Any exception is printed rather than passed up.
		try {
			screen				= 0;
			
			list_btn_close		= null;
			list_btn_confirm	= null;
			list_txt_title		= null;
	 		list_view_list		= null;
			
			if(m_adapter1 != null){ 
				m_adapter1.recycle();m_adapter1 = null;
			}
			if(m_adapter2 != null){ 
				m_adapter2.recycle();m_adapter2 = null;
			}
			if(m_adapter3 != null){ 
				m_adapter3.recycle();m_adapter3 = null;
			}
			if(m_adapter4 != null){ 
				m_adapter4.recycle();m_adapter4 = null;
			}

			if(filter_filter != null) {
				filter_filter.clear(); 
				filter_filter = null;}
			
			if(filter_year != null) {
				filter_year.clear(); 
				filter_year = null;}

			if(filter_service != null) {
				filter_service.clear(); 
				filter_service = null;}

			if(filter_status != null) {
				filter_status.clear(); 
				filter_status = null;}
			
			m_listener			= null;

		} catch (Exception e) {
			e.printStackTrace();
		} 

		System.gc();
	}
	
	@Override
	public void dismiss()
	{
		super.dismiss();
	}
	
	
	
	/**
	 * @brief 필터 선택 아답터
	 */
	public class SelectAdapter extends BaseAdapter 
	{
		/**
		 * This is the popup's own list, not a copy, so the selection flags set here change the
		 * same ItemData objects.
		 */
		private List<ItemData> 	m_list 				= null;
		private LayoutInflater 	m_inflater 			= null;
		/**
		 * A single holder field is reassigned on every getView call.
		 */
		private ViewHolder 		holder 				= null;
		/**
		 * Weak references let recycle walk the row views without keeping them alive. A reused view
		 * is added again on each bind.
		 */
		private ArrayList<WeakReference<View>> m_recycleList	= new ArrayList<WeakReference<View>>();		
		
		/**
		 * @brief  생성자
		 * <p>
		 * 
		 * @param context	context
		 * @param list	리스트
		 */
		public SelectAdapter(Context context, List<ItemData> list)
		{
			m_list 		= list;
			m_inflater 	= (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	
		public void setItems(List<ItemData> list)
		{
			m_list = list;
		}
		
		public void clearItems()
		{
			m_list.clear();
		}
		
		
		@Override
		public int getCount()
		{
			return m_list.size();
		}

		
		@Override
		public ItemData getItem(int position)
		{
			// Returns null when position is at or past the count.
			if(getCount() <= position){
				return null;
			}
			return m_list.get(position);
		}

		
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
		
		/**
		 * @brief 화면에 보여질 뷰에 대해 데이터를 삽입하는 역할 수행
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			
			// A row is inflated only when no recycled view is given. Its holder is stored in the
			// tag, so later binds skip findViewById.
			if (convertView == null) 
			{
				convertView = m_inflater.inflate(R.layout.main_filter_row, null);
				holder 						= new ViewHolder();
				holder.list_item			= (LinearLayout)		convertView.findViewById(R.id.list_item);
				holder.list_item_txt		= (TextViewEx)			convertView.findViewById(R.id.list_item_txt);
				holder.list_item_txt_sel	= (TextViewEx)			convertView.findViewById(R.id.list_item_txt_sel);
				
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder)convertView.getTag();
			}
			
			ItemData item = getItem(position);

			if (item != null)
			{
				try
				{
					// 항목명
					holder.list_item_txt.setText(item.getName());
					// The "pick >" text shows only on category rows. Value rows hide it and show
					// their selected state instead.
					holder.list_item_txt_sel.setText(item.getPick() + " >");
					
					if (screen == LIST_FILTER) {
						holder.list_item_txt_sel.setVisibility(View.VISIBLE);
					}
					else {
						holder.list_item_txt_sel.setVisibility(View.GONE);
						
						// 선택 항목
						if (item.isSelected()) {
							holder.list_item.setSelected(true);
						}
						else {
							holder.list_item.setSelected(false);
						}
					}
				}
				catch (Exception e)
				{
					Logger.e(TAG, e);
				}
			}

			// The listener is replaced on every bind, so it captures the row's current position.
			holder.list_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					selectItemSave(position);
					notifyDataSetChanged();
				}
			});
			
			// GC 처리를 위한 Weak Reference 추가 
			WeakReference<View> wr = new WeakReference<View>(convertView);
			m_recycleList.add(wr);			
			
			return convertView;
		}
	
		class ViewHolder
		{
			LinearLayout 	list_item			= null; 
			TextViewEx 		list_item_txt		= null; 
			TextViewEx 		list_item_txt_sel	= null; 
		}
		
		// 메모리 GC
		public void recycle(){
			// Rows that have already been collected give null from wr.get(). The reference list is
			// then dropped.
			try{
				Iterator<WeakReference<View>> iterator = m_recycleList.iterator();
				
				while(iterator.hasNext()) {
				    WeakReference<View> wr = iterator.next();
					RecycleUtils.recursiveRecycle(wr.get());
				}
				
				if(m_recycleList != null){
					m_recycleList.clear();
					m_recycleList = null;
				}
	
				System.gc();
			}catch(Exception e){
				Logger.e(TAG, e);
			}
		}
		
		/**
		 * @brief 선택 항목을 저장하고 화면을 전환
		 * <p>
		 * 
		 * @param position	배열의 인덱스
		 */
		public void selectItemSave(int position) {
			// Marks only the tapped row as selected, then acts on the current screen. Example: on
			// LIST_YEAR, tapping row 2 sets year to that row's name and copies it into category
			// row 0's pick. It then returns to the top screen, where the row reads "name >".
			try {
				for (int i = 0 ; i < m_list.size() ; i++) {
					
					if (position == i) {
						m_list.get(i).setSelected(true);
					}
					else {
						m_list.get(i).setSelected(false);
					}
				}
				
				switch(screen) {
				case LIST_FILTER:
					// On the top screen, positions other than 0 to 2 only change the selection
					// flags.
					if (position == 0) {
						initYear();
					}
					else if (position == 1) {
						initService();
					}
					else if (position == 2) {
						initStatus();
					}
					break;
				case LIST_YEAR:
					year = m_list.get(position).getName();
					filter_filter.get(0).setPick(year);
					initFilter();
					break;
				case LIST_SERVICE:
					service = m_list.get(position).getName();
					filter_filter.get(1).setPick(service);
					initFilter();
					break;
				case LIST_STATUS:
					status = m_list.get(position).getName();
					filter_filter.get(2).setPick(status);
					initFilter();
					break;
				}

			} catch (Exception e) {
				Logger.e(TAG, e);
			}
		}
	}
	
	/**
	 * seq is the row index, selected marks the highlighted value, and pick is the choice shown on
	 * a category row.
	 */
	public class ItemData 
	{
		int			seq 		= 0; 
		String		name 		= null; 
		boolean		selected	= false;
		String		pick 		= null;
		
		public int getSeq() {
			return seq;
		}
		public void setSeq(int seq) {
			this.seq = seq;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public boolean isSelected() {
			return selected;
		}
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
		public String getPick() {
			return pick;
		}
		public void setPick(String pick) {
			this.pick = pick;
		}
	}
}
