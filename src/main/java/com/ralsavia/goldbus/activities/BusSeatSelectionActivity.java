/*
 * Shows a bus trip's seats in a grid, lets the user pick up to six of them, and hands the picks on
 * to the boarding point screen. onCreate parses the trip from a JSON intent extra with Gson. The
 * papulate methods then choose a layout by getLayoutType(), filter seats by deck through the
 * prepare methods and fill ary_seats_custom, the list the ListingAdapter draws. Taps go through
 * onItemClick into seatSelected or seatDeselcted, which keep selected_seats in step and refresh
 * the totals in UpdateBookingData. Pressing pay turns selected_seats into "~"-joined request
 * fields on the shared ApplicationData before starting BoardingAndDropingListActivity.
 */
package com.ralsavia.goldbus.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.adapters.ListingAdapter;
import com.ralsavia.goldbus.model.BlockSeatModel;
import com.ralsavia.goldbus.model.BlockSeatModel.BlockSeatDeatailsBean;
import com.ralsavia.goldbus.model.SeatBlockRequestModel;
import com.ralsavia.goldbus.model.TransactionStatusModel;
import com.ralsavia.goldbus.model.TripDetailsModel;
import com.ralsavia.goldbus.model.TripDetailsModel.SeatsBean;
import com.ralsavia.goldbus.popups.RegisterloginPopup;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.Globals;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Implements OnItemClickListener itself so the grid can route taps straight to onItemClick.
 */
public class BusSeatSelectionActivity extends Activity implements
		OnItemClickListener {
	/**
	 * Stays an empty model unless the intent carries trip JSON; its seat list and layout type
	 * drive every grid build.
	 */
	TripDetailsModel tripDetailsModel;
	String title, sub_title;
	LinearLayout bottomBarSeatSelection;
	RelativeLayout busDeckSelectionLayout;
	Button lowerDeck,upperDeck;
	Button btn_pay;
	/**
	 * Seats the user has picked, in tap order; seatSelected caps it at six, and it is kept across
	 * deck switches.
	 */
	ArrayList<TripDetailsModel.SeatsBean> selected_seats = new ArrayList<TripDetailsModel.SeatsBean>();
	/**
	 * Every seat of the trip, copied once from the parsed model; the deck filters read it and the
	 * 2+2 layout sorts it in place.
	 */
	ArrayList<TripDetailsModel.SeatsBean> ary_seats = new ArrayList<>();
	/**
	 * Backing list of the grid adapter, holding seats and empty placeholder cells in display
	 * order; it is cleared and refilled in place so the adapter keeps the same reference.
	 */
	ArrayList<TripDetailsModel.SeatsBean> ary_seats_custom = new ArrayList<>();
	/**
	 * Scratch list of the seats on the deck being shown, rebuilt by each prepare call.
	 */
	ArrayList<TripDetailsModel.SeatsBean> ary_lower_bearth = new ArrayList<>();
	GridView gridView;
	Button btn_info;
	ListingAdapter mAdapter;
	/**
	 * Seat bitmaps decoded in initIcons; public, so code outside this class that holds the
	 * activity can read them.
	 */
	public Bitmap seatIcon;
	public Bitmap seat_ladies;
	public Bitmap seatSelect;
	public Bitmap seatBooked, blank;
	TextView tv_selected_seats;
	/**
	 * Replaced in onCreate by the model read from ApplicationData; showBoardingPoints fills it and
	 * sets it back there.
	 */
	SeatBlockRequestModel seatBlockRequestModel = new SeatBlockRequestModel();
	/**
	 * Rebuilt by UpdateBookingData on each selection change and shown by the info button's popup.
	 */
	TransactionStatusModel transactionStatusModel = new TransactionStatusModel();
	ApplicationData applicationData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seat_selection_screen);
		// The application object is the store that carries the request and booking models between
		// screens.
		this.applicationData = ((ApplicationData) getApplication());
		this.seatBlockRequestModel = this.applicationData
				.getSeatBlockRequestModel();
		// Stays empty when the extra is missing, so the parse below is skipped and the empty model
		// is used.
		String  intent_data = "";
		try {
			Bundle bundle = getIntent().getExtras();
			intent_data = bundle.getString("INTENT_DATA", "");
			this.title = bundle.getString("TITLE_DATA", "");
			this.sub_title = bundle.getString("TRAVELS", "");
		} catch (Exception e) {
			finish();
		}
		tripDetailsModel = new TripDetailsModel();
		if (((intent_data != null)) & (!intent_data.equals("")))
			tripDetailsModel = new Gson().fromJson(intent_data,
					TripDetailsModel.class);
		// Copying into ary_seats lets later sorts reorder seats without reordering the model's own
		// list.
		if (tripDetailsModel.getSeats() != null)
			ary_seats.addAll(tripDetailsModel.getSeats());
		// initIcons runs first so the bitmaps exist before the first grid fill, and initView must
		// run before the listeners below because it is what finds btn_pay and btn_info.
		initIcons();
		initHeader();
		initView();
		// Pay does nothing until at least one seat is picked.
		btn_pay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selected_seats.size() > 0)
					showBoardingPoints();
			}
		});
		btn_info.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new RegisterloginPopup(BusSeatSelectionActivity.this)
						.confirmBooking(transactionStatusModel);
			}
		});
	}

	/**
	 * Flattens the picked seats into the block request: seat numbers, fares, service taxes,
	 * operator charges and genders each become one "~"-separated string in the same seat order, so
	 * the nth piece of each belongs to the same seat. It then stores a per-seat detail list with
	 * blank passenger fields and opens the boarding and dropping list screen.
	 */
	private void showBoardingPoints(){
		String seatNos = "";
		String fares = "";
		String seatSerivceTax = "";
		String serviceCharge = "";
		String genders = "";
		int seatCount = 0;
		for (int i = 0; i < this.selected_seats.size(); ++i) {
			if (this.selected_seats.get(i).getSelect() == 1) {
				// seatCount counts the seats already written with a trailing "~", so the separator
				// is left off once the count reaches size - 1. Example: seats 5 and 6 picked; the
				// first pass gives "5~" and seatCount 1, the second sees 1 == 2 - 1 and appends
				// "6", giving "5~6". Only seats with getSelect() == 1 are written.
				if (seatCount == (this.selected_seats.size() - 1)) {
					seatNos = seatNos + this.selected_seats.get(i).getNumber();
					fares = fares + this.selected_seats.get(i).getFare();
					seatSerivceTax = seatSerivceTax + this.selected_seats.get(i).getServicetax();
					serviceCharge = serviceCharge + this.selected_seats.get(i).getOperatorServiceCharge();
					// Gender is taken from the ladies flag: "F" for a ladies seat, "M" for any
					// other.
					if (this.selected_seats.get(i).getIsLadiesSeat()
							.equalsIgnoreCase("true")) {
						genders = genders + "F";
					} else {
						genders = genders + "M";
					}
				} else {
					seatNos = seatNos + this.selected_seats.get(i)
							.getNumber() + "~";
					fares = fares + this.selected_seats.get(i)
							.getFare() + "~";
					seatSerivceTax = seatSerivceTax
							+ this.selected_seats.get(i)
									.getServicetax() + "~";
					serviceCharge = serviceCharge
							+ this.selected_seats.get(i)
									.getOperatorServiceCharge() + "~";
					if (this.selected_seats.get(i).getIsLadiesSeat()
							.equalsIgnoreCase("true")) {
						genders = genders + "F~";
					} else {
						genders = genders + "M~";
					}
					++seatCount;
				}
			}
		}
		this.seatBlockRequestModel.setSeatNos(seatNos);
		// Seat codes are filled with the same string as seat numbers.
		this.seatBlockRequestModel.setSeatcodes(seatNos);
		// The seat count comes from the list size, not from the number of pieces written above.
		this.seatBlockRequestModel.setNoofSeats(""
				+ this.selected_seats.size());
		this.seatBlockRequestModel.setFares(fares);
		this.seatBlockRequestModel.setServicetax(seatSerivceTax);
		this.seatBlockRequestModel.setServiceCharge(serviceCharge);
		this.seatBlockRequestModel.setTripId(this.tripDetailsModel
				.getTripId());
		this.seatBlockRequestModel.setGenders(genders);
		this.applicationData
				.setSeatBlockRequestModel(this.seatBlockRequestModel);

		// One detail entry per picked seat, with name, age, seat code and number left empty; here
		// a ladies seat sets gender "F" and any other seat leaves it empty rather than "M".
		BlockSeatModel blockSeatModel= new BlockSeatModel();
		ArrayList<BlockSeatDeatailsBean> listSeats=new ArrayList<BlockSeatDeatailsBean>();
		for(int i1=0;i1<selected_seats.size();i1++){
			BlockSeatDeatailsBean seat = new BlockSeatDeatailsBean();
			seat.setAge("");
			seat.setName("");
			seat.setSeat_code("");
			seat.setSeatNumber("");
			if (selected_seats.get(i1).getIsLadiesSeat()
					.equalsIgnoreCase("true")) {
				seat.setGender("F");
			} else {
				seat.setGender("");
			}
			// beside_lady carries the raw ladies-seat string of that seat.
			seat.setBeside_lady(selected_seats.get(i1).getIsLadiesSeat());
			listSeats.add(seat);
		}

		this.applicationData.setBlockSeatDeatailsBeans(listSeats);
		Intent intent = new Intent(getApplicationContext(),
				BoardingAndDropingListActivity.class);
		startActivity(intent);
	}

	/**
	 * Binds the views, wires the back and deck buttons, attaches the adapter and draws the first
	 * grid for the trip's layout type.
	 */
	private void initView() {
		gridView = (GridView) findViewById(R.id.gridView1);
		bottomBarSeatSelection = (LinearLayout) findViewById(R.id.bottomBarSeatSelection);
		btn_info = (Button) findViewById(R.id.btn_info);
		busDeckSelectionLayout=(RelativeLayout)findViewById(R.id.busDeckSelectionLayout);
		tv_selected_seats = (TextView) findViewById(R.id.tv_selected_seats);
		btn_pay = (Button) findViewById(R.id.btn_pay);
		btn_info = (Button) findViewById(R.id.btn_info);
		lowerDeck = (Button) findViewById(R.id.lowerDeck);
		upperDeck = (Button) findViewById(R.id.upperDeck);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The deck buttons rebuild the grid for deck 0 or 1; any layout type other than "1+1" goes
		// through the 2+1 path.
		lowerDeck.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(tripDetailsModel.getLayoutType().equals("1+1")){
					papulate11Layout(0);
				}else{
					papulate21Layout(0);
				}
				
			}
		});
		upperDeck.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(tripDetailsModel.getLayoutType().equals("1+1")){
					papulate11Layout(1);
				}else{
					papulate21Layout(1);
				}
			}
		});
		

		// The adapter is given ary_seats_custom itself, so the populate methods only refill that
		// list and call notifyDataSetChanged.
		mAdapter = new ListingAdapter(BusSeatSelectionActivity.this,
				ary_seats_custom);
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(BusSeatSelectionActivity.this);
		// A trip without a seat list closes the screen; a layout type other than "2+1", "2+2" or
		// "1+1" leaves the grid empty.
		if (tripDetailsModel.getSeats() != null) {
			if(tripDetailsModel.getLayoutType().equals("2+1")){
				papulate21Layout(0);
			}else if(tripDetailsModel.getLayoutType().equals("2+2")){
				papulate22Layout();
			}else if(tripDetailsModel.getLayoutType().equals("1+1")){
				papulate11Layout(0);
			}
		} else {
			finish();
		}
	}

	
	/**
	 * Puts the intent's title and travels name into the header text views.
	 */
	private void initHeader() {
		getLayoutInflater().inflate(R.layout.test_header_view, null);

		TextView title_txtView = (TextView) findViewById(R.id.title);
		TextView subTitle_txtView = (TextView) findViewById(R.id.subTitle);
		title_txtView.setText(this.title);
		subTitle_txtView.setText(this.sub_title);
	}

	/**
	 * Decodes the seat state images once per creation: available, ladies, selected, booked and
	 * blank.
	 */
	private void initIcons() {
		this.seatIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.seat_layout_screen_nor_avl);
		this.seat_ladies = BitmapFactory.decodeResource(getResources(),
				R.drawable.seat_layout_screen_nor_lad_avl);
		this.seatSelect = BitmapFactory.decodeResource(getResources(),
				R.drawable.seat_layout_screen_nor_std);
		this.seatBooked = BitmapFactory.decodeResource(getResources(),
				R.drawable.seat_layout_screen_nor_bkd);
		this.blank = BitmapFactory.decodeResource(getResources(),
				R.drawable.blank);
	}

	
	/**
	 * Builds the grid for one deck of a 2+1 bus, 0 being the lower deck and 1 the upper. It shows
	 * the deck toggle only when some seat lies on deck 1, marks the active deck button red,
	 * rebuilds the cell list and saves a seat type flag for the deck.
	 */
	private void papulate21Layout(int deck) {
		busDeckSelectionLayout.setVisibility(View.GONE);
		for (int k = 0; k < ary_seats.size(); k++) {
			if(ary_seats.get(k).getZindex()==1){
				busDeckSelectionLayout.setVisibility(View.VISIBLE);
				break;
			}
		}
		ary_seats_custom.clear();
		ary_lower_bearth.clear();
		if(deck == 0){
			lowerDeck.setText("Lower");
			upperDeck.setText("Upper");
			lowerDeck.setTextColor(getResources().getColor(R.color.bus_red));
			upperDeck.setTextColor(getResources().getColor(R.color.black));
		}else{
			upperDeck.setText("Upper");
			lowerDeck.setText("Lower");
			upperDeck.setTextColor(getResources().getColor(R.color.bus_red));
			lowerDeck.setTextColor(getResources().getColor(R.color.black));
		}
		prepare21Data(deck);
		// The flag is "sleeper&seat", each part "true" if some seat on the deck matches: the first
		// when a seat has length and width both 1, the second when one does not. Example: a deck
		// of only 1x1 seats stores "true&false".
		String sleeper = "false";
		String seat = "false";
		for(int i=0;i<ary_lower_bearth.size();i++){
			if(ary_lower_bearth.get(i).getLength()==1 && ary_lower_bearth.get(i).getWidth()==1){
				sleeper="true";
			}else{
				seat="true";
			}
		}
		String type = sleeper+"&"+seat;
		SharedPreferenceUtil.setLlType(getApplicationContext(), type);
		mAdapter.notifyDataSetChanged();

	}

	/**
	 * Same steps as papulate21Layout for a 1+1 bus, with its own grid filler and a single-word
	 * seat type flag.
	 */
	private void papulate11Layout(int deck) {
		// As in 2+1, the deck toggle is shown only when some seat has getZindex() == 1, so a bus
		// with no upper deck offers no upper deck button.
		busDeckSelectionLayout.setVisibility(View.GONE);
		for (int k = 0; k < ary_seats.size(); k++) {
			if(ary_seats.get(k).getZindex()==1){
				busDeckSelectionLayout.setVisibility(View.VISIBLE);
				break;
			}
		}
		ary_seats_custom.clear();
		ary_lower_bearth.clear();
		if(deck == 0){
			lowerDeck.setText("Lower");
			upperDeck.setText("Upper");
			lowerDeck.setTextColor(getResources().getColor(R.color.bus_red));
			upperDeck.setTextColor(getResources().getColor(R.color.black));
		}else{
			upperDeck.setText("Upper");
			lowerDeck.setText("Lower");
			upperDeck.setTextColor(getResources().getColor(R.color.bus_red));
			lowerDeck.setTextColor(getResources().getColor(R.color.black));
		}
		prepare11Data(deck);
		// Ends "true" as soon as a seat is not 1x1, and "false" when every seat is 1x1.
		String seat = "";
		for(int i=0;i<ary_lower_bearth.size();i++){
			if(ary_lower_bearth.get(i).getLength()!=1 || ary_lower_bearth.get(i).getWidth()!=1){
				seat="true";
				break;
			}
			seat="false";
		}
		SharedPreferenceUtil.setLlType(getApplicationContext(), seat);
		mAdapter.notifyDataSetChanged();

	}

	
	/**
	 * Collects the seats on the given deck, orders them by column then row, and lays them out in
	 * ary_seats_custom one grid line per column value, with a cell for each row from first_column
	 * to last_column and an empty SeatsBean wherever a row has no seat.
	 */
	private void prepare11Data(int deck) {
		for (int i = 0; i < ary_seats.size(); i++) {
			if (ary_seats.get(i).getZindex() == deck) {
				ary_lower_bearth.add(ary_seats.get(i));
			}
		}

		Collections.sort(ary_lower_bearth, new SortbyColumn());
		// Right-to-left direction puts the lowest row value at the right edge of each grid line.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			gridView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		// Requires at least one seat with getZindex() == deck, because get(0) on an empty list
		// throws.
		int last_column = ary_lower_bearth.get(0).getRow();
		// first_column and last_column hold the lowest and highest getRow() values on the deck.
		int first_column = ary_lower_bearth.get(0).getRow();
		for (int i = 0; i < ary_lower_bearth.size(); i++) {
			if (first_column > ary_lower_bearth.get(i).getRow()) {
				first_column = ary_lower_bearth.get(i).getRow();
			}
			if (last_column < ary_lower_bearth.get(i).getRow()) {
				last_column = ary_lower_bearth.get(i).getRow();
			}
		}
		// The lower deck gets last_column + 1 grid columns and the upper deck last_column.
		// Example: rows 0 to 3 on the lower deck give 4 grid columns.
		if (deck == 0) {
			gridView.setNumColumns(last_column + 1);
		} else {
			gridView.setNumColumns(last_column);
		}

		// fill the grid cell by cell, inserting empty cells where a row has no seat
		int last = first_column;
		// first is the row expected in the next cell; it cycles from first_column to last_column
		// and back, so placeholders also fill the tail of a column that ends early.
		int first = first_column;
		for (int i = 0; i < ary_lower_bearth.size(); i++) {
			if (ary_lower_bearth.get(i).getRow() == first) {
				ary_seats_custom.add(ary_lower_bearth.get(i));
			} else {
				SeatsBean seats = new SeatsBean();
				ary_seats_custom.add(seats);
				// Stepping i back retries the same seat at the next expected row, so placeholders
				// are added until its row comes up. Example: rows 0 to 2 and a column holding rows
				// 0 and 2 give the cells seat, placeholder, seat.
				i--;
			}

			if (last == last_column) {
				last = first_column;
				// When every seat shares one row, the cycle restarts from 0 instead of
				// first_column.
				if (last == last_column) {
					last = 0;
				}
			} else {
				last++;
			}
			first = last;
		}
	}

	
	/**
	 * Same as prepare11Data for a 2+1 bus, except that the upper deck grid is always 4 cells wide
	 * and the row cycle always restarts at first_column.
	 */
	private void prepare21Data(int deck) {
		for (int i = 0; i < ary_seats.size(); i++) {
			if (ary_seats.get(i).getZindex() == deck) {
				ary_lower_bearth.add(ary_seats.get(i));
			}
		}

		Collections.sort(ary_lower_bearth, new SortbyColumn());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			gridView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		// Requires at least one seat with getZindex() == deck, because get(0) on an empty list
		// throws.
		int last_column = ary_lower_bearth.get(0).getRow();
		int first_column = ary_lower_bearth.get(0).getRow();
		for (int i = 0; i < ary_lower_bearth.size(); i++) {
			if (first_column > ary_lower_bearth.get(i).getRow()) {
				first_column = ary_lower_bearth.get(i).getRow();
			}
			if (last_column < ary_lower_bearth.get(i).getRow()) {
				last_column = ary_lower_bearth.get(i).getRow();
			}
		}
		if (deck == 0) {
			gridView.setNumColumns(last_column + 1);
		} else {
			gridView.setNumColumns(4);
		}

		// fill the grid cell by cell, inserting empty cells where a row has no seat
		int last = first_column;
		int first = first_column;
		for (int i = 0; i < ary_lower_bearth.size(); i++) {
			if (ary_lower_bearth.get(i).getRow() == first) {
				ary_seats_custom.add(ary_lower_bearth.get(i));
			} else {
				SeatsBean seats = new SeatsBean();
				ary_seats_custom.add(seats);
				i--;
			}

			if (last == last_column) {
				last = first_column;
			} else {
				last++;
			}
			first = last;
		}
	}

	
	/**
	 * Builds the single-deck grid for a 2+2 bus from every seat, ignoring getZindex(), and hides
	 * the deck toggle. It needs ary_seats to be non-empty and ary_seats_custom to be still empty,
	 * since it adds cells without clearing.
	 */
	private void papulate22Layout() {
		busDeckSelectionLayout.setVisibility(View.GONE);
		// Sorts ary_seats itself, so its order stays changed for the rest of the activity's life.
		Collections.sort(ary_seats, new SortbyColumn());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			gridView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		int total = ary_seats.size();
		int last_column = ary_seats.get(0).getRow();
		int first_column = ary_seats.get(0).getRow();
		for (int i = 0; i < ary_seats.size(); i++) {
			if (first_column > ary_seats.get(i).getRow()) {
				first_column = ary_seats.get(i).getRow();
			}
			if (last_column < ary_seats.get(i).getRow()) {
				last_column = ary_seats.get(i).getRow();
			}
		}

		// Width here is the row span, so rows 3 to 6 give 4 cells per line.
		gridView.setNumColumns(last_column - first_column + 1);

		// fill the grid cell by cell, inserting empty cells where a row has no seat
		int last = first_column;
		int first = first_column;
		for (int i = 0; i < total; i++) {
			if (ary_seats.get(i).getRow() == first) {
				ary_seats_custom.add(ary_seats.get(i));
			} else {
				SeatsBean seats = new SeatsBean();
				ary_seats_custom.add(seats);
				i--;
			}

			if (last == last_column) {
				last = first_column;
			} else {
				last++;
			}
			first = last;
		}
		// Same "sleeper&seat" flag as the 2+1 layout, computed over all seats.
		String sleeper = "false";
		String seat = "false";
		for(int i=0;i<ary_seats.size();i++){
			if(ary_seats.get(i).getLength()==1 && ary_seats.get(i).getWidth()==1){
				sleeper="true";
			}else{
				seat="true";
			}
		}
		String type = sleeper+"&"+seat;
		SharedPreferenceUtil.setLlType(getApplicationContext(), type);
		mAdapter.notifyDataSetChanged();
	}

	
	/**
	 * Marks the tapped cell selected and records it, unless six seats are already picked, in which
	 * case only a toast appears.
	 */
	public void seatSelected(int positon) {
		if (selected_seats.size() < 6) {
			SeatsBean seats = ary_seats_custom.get(positon);
			seats.setSelect(1);
			// Removing and re-adding puts the same object back at the same index. The cells hold
			// the very objects from ary_seats, so the select flag survives a deck switch and the
			// seat is still drawn as picked.
			ary_seats_custom.remove(positon);
			ary_seats_custom.add(positon, seats);
			mAdapter.notifyDataSetChanged();
			selected_seats.add(ary_seats_custom.get(positon));
			UpdateBookingData();
		} else {
			Globals.showToast(getApplicationContext(),
					"Only 6 Seats Available for Booking");
		}
	}

	
	/**
	 * Clears the select flag on the tapped seat, drops it from selected_seats and recomputes the
	 * totals, which hides the bottom bar when nothing is left.
	 */
	public void seatDeselcted(int positon) {
		SeatsBean seats = ary_seats_custom.get(positon);
		seats.setSelect(0);
		ary_seats_custom.remove(positon);
		ary_seats_custom.add(positon, seats);
		selected_seats.remove(seats);
		mAdapter.notifyDataSetChanged();
		UpdateBookingData();
	}

	/**
	 * bottom bar display
	 */
	private void UpdateBookingData() {
		// Sums fare, service tax and operator charge over the picked seats; each is parsed with
		// Double.parseDouble, which throws on a null or non-numeric string.
		Double fare = 0.0;
		Double servicetax = 0.0;
		Double operatorservicecharge = 0.0;
		String seat_no = "";
		for (int i = 0; i < selected_seats.size(); i++) {
			fare = fare + Double.parseDouble(selected_seats.get(i).getFare());
			servicetax = servicetax
					+ Double.parseDouble(selected_seats.get(i).getServicetax());
			operatorservicecharge = operatorservicecharge
					+ Double.parseDouble(selected_seats.get(i)
							.getOperatorServiceCharge());
			if (selected_seats.size() == (i + 1)) {
				seat_no = seat_no + selected_seats.get(i).getNumber();
			} else {
				seat_no = seat_no + selected_seats.get(i).getNumber() + ",";
			}
		}

		// Total and seat fare are rounded up to whole units, while tax and operator charge are
		// rounded to nearest. Example: fares 450.5 and 300, tax 37.6 and charge 10 give seat fare
		// 751 and total 799, up from 798.1.
		Double totalFare = fare + servicetax + operatorservicecharge;
		String totalfare = (int) Math.ceil(totalFare) + "";
		String seatfare = (int) Math.ceil(fare) + "";
		// This local model is read from ApplicationData for the journey date, bus type and
		// operator name.
		SeatBlockRequestModel seatBlockRequestModel = ((ApplicationData) BusSeatSelectionActivity.this
				.getApplication()).getSeatBlockRequestModel();
		this.transactionStatusModel.setJourney(title);
		this.transactionStatusModel.setDate(seatBlockRequestModel
				.getJourneyDate());
		this.transactionStatusModel.setBusType(seatBlockRequestModel
				.getBusType());
		this.transactionStatusModel.setOpearator(seatBlockRequestModel
				.getDisplayName());
		this.transactionStatusModel.setSeatFare(seatfare);
		this.transactionStatusModel.setServiceCharge(String
				.valueOf(Math.round(servicetax)));
		this.transactionStatusModel.setOpearatorServiceCharge(String
				.valueOf(Math.round(operatorservicecharge)));
		this.transactionStatusModel.setTotalAmount(totalfare);
		this.transactionStatusModel.setSeatNos(seat_no);
		this.applicationData
				.setTransactionStatusModel(this.transactionStatusModel);
		tv_selected_seats.setText("Seats " + seat_no);
		btn_pay.setText(("Pay" + " " + totalfare));
		// The bottom bar with the seat list and pay button shows only while at least one seat is
		// picked.
		if(selected_seats.size()>0){
			bottomBarSeatSelection.setVisibility(View.VISIBLE);
		}else{
			bottomBarSeatSelection.setVisibility(View.GONE);
		}
	}

	/**
	 * Cells with a null fare are ignored; a seat whose availability string is "false" only shows a
	 * toast; any other seat toggles by its select flag.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SeatsBean seats = ary_seats_custom.get(position);

		if (seats.getFare() != null) {
			if (seats.getIsAvailableSeat().equals("false")) {
				Globals.showToast(getApplicationContext(),
						"Seat Already Booked");
			} else {
				if (seats.getSelect() == 0)
					seatSelected(position);
				else
					seatDeselcted(position);
			}
		}
	}

	/**
	 * Orders seats by column, then by row, both ascending, which is the order the grid fillers
	 * need to walk each column's rows in turn. Example: column 0 row 2 comes before column 1 row
	 * 0.
	 */
	class SortbyColumn implements Comparator<SeatsBean> {
		public int compare(SeatsBean s1, SeatsBean s2) {
			int column1 = s1.getColumn();
			int column2 = s2.getColumn();
			int row1 = s1.getRow();
			int row2 = s2.getRow();
			// The int differences give the sign of the comparison; when both are 0 the seats
			// compare equal.
			int compareColumn = column1 - column2;
			int compareRow = row1 - row2;
			if (compareColumn == 0) {
				if (compareRow == 0) {
					return compareColumn;
				} else {
					return compareRow;
				}
			}
			return compareColumn;
		}

	}
}
