/*
 * Turns the planned-store list into a display list, and orders store-like records by distance from
 * the user's current GPS position. getStoreList splits the held stores into uncovered and
 * completed groups. It sorts the uncovered group nearest first and puts a header row with the
 * group's count before each group. Every sort gets distances through calculateStoreDistance,
 * writes each value back onto the records as a side effect, and pushes records with no computable
 * distance to the end. The held list must be set, by constructor or setter, before getStoreList is
 * called.
 */
package com.syvivik.edge;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.syvivik.database.dao.TblPlannedStoreDao;
import com.syvivik.database.model.MarketActivityStoreN;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.model.GpsDetail;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlannedStoreListHelper {

	/**
	 * A coordinate exactly equal to zero is read as a missing fix, so calculateStoreDistance
	 * returns the -666 marker instead of measuring from it.
	 */
	private static final double NO_GPS = 0;
	/**
	 * Sentinel written into every id field of a header row, so consumers can tell header rows from
	 * real stores in the list getStoreList returns.
	 */
	private static final int HEADER_OBJECT = -999;
	private static final String NOT_VISIT_LABEL = "Uncovered Outlet(s) - ";
	private static final String VISIT_LABEL = "Completed Outlet(s) - ";
	private static final String TAG = "PlannedStoreListHelper";
	/**
	 * Source list for getStoreList; the no-argument constructor leaves it null, and the filtering
	 * loops would then throw NullPointerException.
	 */
	private List<StoreDetail> plannedStoreList;

	public PlannedStoreListHelper(List<StoreDetail> plannedStoreList) {
		this.plannedStoreList = plannedStoreList;
	}

	public PlannedStoreListHelper() {
	}

	/**
	 * Marks the store visited in the planned-store table only when a plan id greater than zero is
	 * active; with no plan the call does nothing.
	 */
	public static void updateStoreVisitStatus(Context context, int storeId) {
		if (CurrentUserDetails.getPlanId() > 0) {
			TblPlannedStoreDao dao = new TblPlannedStoreDao(context);
			dao.updateVisitStatus(storeId);
		}
	}

	public void setPlannedStoreList(List<StoreDetail> plannedStoreList) {
		this.plannedStoreList = plannedStoreList;
	}

	/**
	 * Keeps visited stores in their original list order; unlike the uncovered group, they are not
	 * sorted or given distances here.
	 */
	private List<StoreDetail> getVisitedPlannedStores() {
		List<StoreDetail> visitedStores = new ArrayList<StoreDetail>();
		for (StoreDetail store : plannedStoreList) {
			if (store.isVisited()) {
				visitedStores.add(store);
			}
		}
		return visitedStores;
	}

	private List<StoreDetail> getNotVisitedPlannedStores() {
		List<StoreDetail> notVisitedStores = new ArrayList<StoreDetail>();
		for (StoreDetail store : plannedStoreList) {
			if (!store.isVisited()) {
				notVisitedStores.add(store);
			}
		}

		// A single store is never passed to the sort comparator, so its distance is computed here.
		// With two or more stores, distances are set as the comparator runs, and an empty list
		// needs neither.
		if (notVisitedStores.size() == 1) {
			StoreDetail storeObj = notVisitedStores.get(0);
			float calculateStoreDistance = calculateStoreDistance(storeObj
					.getStoreGps());
			storeObj.setStoreDistance(calculateStoreDistance);
		} else
			sortNotVisitedStores(notVisitedStores);

		return notVisitedStores;
	}

	/**
	 * Read afresh on every call, so a sort in progress uses whatever position CurrentUserDetails
	 * holds at each comparison.
	 */
	private String getCurrentUserLocation() {
		return CurrentUserDetails.getGpsLocation();
	}

	/**
	 * Order matters: uncovered stores and their header come first, completed ones after. For three
	 * uncovered and two completed stores the result has seven rows: a header, three stores nearest
	 * first, a header, then two stores in list order.
	 */
	public List<StoreDetail> getStoreList() {
		List<StoreDetail> pStoreList = new ArrayList<StoreDetail>();
		storeNotVisitedStores(pStoreList);
		storeVisitedStores(pStoreList);
		return pStoreList;
	}

	private void storeVisitedStores(List<StoreDetail> pStoreList) {
		List<StoreDetail> visitedStores = getVisitedPlannedStores();
		// An empty group adds no header, so no zero-count row appears.
		if (visitedStores.size() > 0) {
			pStoreList.add(getVisitedLabel(visitedStores));
			pStoreList.addAll(visitedStores);
		}
	}

	private void storeNotVisitedStores(List<StoreDetail> pStoreList) {
		List<StoreDetail> notVisitedStores = getNotVisitedPlannedStores();
		if (notVisitedStores.size() > 0) {
			pStoreList.add(getNotVisitedLabel(notVisitedStores));
			pStoreList.addAll(notVisitedStores);
		}
	}

	private StoreDetail getVisitedLabel(List<StoreDetail> visitedStores) {
		return createStoreLabel(VISIT_LABEL, visitedStores);
	}

	private StoreDetail getNotVisitedLabel(List<StoreDetail> notVisitedStores) {
		return createStoreLabel(NOT_VISIT_LABEL, notVisitedStores);
	}

	private StoreDetail createStoreLabel(String hdLabel,
			List<StoreDetail> stores) {
		StoreDetail storeHdLabel = new StoreDetail();
		storeHdLabel.setId(HEADER_OBJECT);
		storeHdLabel.setImagePath("");
		storeHdLabel.setPlanDate(DateUtil.getCurrentDateWithTime());
		storeHdLabel.setPlanId(HEADER_OBJECT);
		storeHdLabel.setStoreCode("0");
		storeHdLabel.setStoreGps("");
		storeHdLabel.setStoreId(HEADER_OBJECT);
		storeHdLabel.setUserStoreAssignId(HEADER_OBJECT);
		// The count follows the label; the label's trailing space plus the added one means three
		// stores give "Uncovered Outlet(s) -  3".
		storeHdLabel.setStoreName(hdLabel + " " + stores.size());
		storeHdLabel.setUserId(HEADER_OBJECT);
		storeHdLabel.setProjectId(HEADER_OBJECT);
		return storeHdLabel;
	}

	/**
	 * Sorts in place, nearest first. Each comparison recomputes both distances against the user
	 * location read at that moment and stores them on the records, so every record ends with the
	 * distance it was last compared by.
	 */
	public void sortNotVisitedStores(final List<StoreDetail> notVisitedStores) {
		try {
			Collections.sort(notVisitedStores, new Comparator<StoreDetail>() {
				@Override
				public int compare(StoreDetail storeDetail1,
						StoreDetail storeDetail2) {

					float storeDistance1 = calculateStoreDistance(storeDetail1
							.getStoreGps());
					storeDetail1.setStoreDistance(storeDistance1);

					float storeDistance2 = calculateStoreDistance(storeDetail2
							.getStoreGps());
					storeDetail2.setStoreDistance(storeDistance2);

					// Equal distances, including two -666 markers, compare as equal, and a single
					// -666 ranks after any measured distance. Example: 2.5, -666, 0.8 sorts to
					// 0.8, 2.5, -666.
					if (storeDistance1 == storeDistance2) {
						return 0;
					} else if (storeDistance1 == -666) {
						return 1;
					} else if (storeDistance2 == -666) {
						return -1;
					}
					try {
						return Float.compare(storeDistance1, storeDistance2);
					} catch (NumberFormatException nfe) {
						Log.e(TAG, nfe.getMessage());
						return 0;
					}
				}
			});
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same ordering as sortNotVisitedStores, applied to GpsDetail records by their gps string,
	 * with each result stored through setDistance.
	 */
	public void sortGpsDetailList(final List<GpsDetail> gpsDetailList) {
		try {
			Collections.sort(gpsDetailList, new Comparator<GpsDetail>() {
				@Override
				public int compare(GpsDetail storeDetail1,
						GpsDetail storeDetail2) {

					float storeDistance1 = calculateStoreDistance(storeDetail1
							.getGps());
					storeDetail1.setDistance(storeDistance1);

					float storeDistance2 = calculateStoreDistance(storeDetail2
							.getGps());
					storeDetail2.setDistance(storeDistance2);

					if (storeDistance1 == storeDistance2) {
						return 0;
					} else if (storeDistance1 == -666) {
						return 1;
					} else if (storeDistance2 == -666) {
						return -1;
					}
					try {
						return Float.compare(storeDistance1, storeDistance2);
					} catch (NumberFormatException nfe) {
						Log.e(TAG, nfe.getMessage());
						return 0;
					}
				}
			});
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Orders parent outlets by their parent GPS string with the same rule: nearest first, unknown
	 * distances last, each distance written back to the outlet.
	 */
	public void sortNotVisitedParent(
			final List<ParentOutlet> notVisitedParentOutlet) {
		try {
			Collections.sort(notVisitedParentOutlet,
					new Comparator<ParentOutlet>() {
						@Override
						public int compare(ParentOutlet storeDetail1,
								ParentOutlet storeDetail2) {

							float storeDistance1 = calculateStoreDistance(storeDetail1
									.getParentOutletGPS());
							storeDetail1.setDistance(storeDistance1);

							float storeDistance2 = calculateStoreDistance(storeDetail2
									.getParentOutletGPS());
							storeDetail2.setDistance(storeDistance2);

							if (storeDistance1 == storeDistance2) {
								return 0;
							} else if (storeDistance1 == -666) {
								return 1;
							} else if (storeDistance2 == -666) {
								return -1;
							}
							try {
								return Float.compare(storeDistance1,
										storeDistance2);
							} catch (NumberFormatException nfe) {
								Log.e(TAG, nfe.getMessage());
								return 0;
							}
						}
					});
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Orders market activity stores by getGpsLocation, nearest first and -666 last, storing each
	 * computed distance on the record.
	 */
	public void sortTlPlannedStores(
			final List<MarketActivityStoreN> marketActivityStoreNs) {
		try {
			Collections.sort(marketActivityStoreNs,
					new Comparator<MarketActivityStoreN>() {
						@Override
						public int compare(
								MarketActivityStoreN marketActivityStoreN1,
								MarketActivityStoreN marketActivityStoreN2) {

							float storeDistance1 = calculateStoreDistance(marketActivityStoreN1
									.getGpsLocation());
							marketActivityStoreN1
									.setStoreDistance(storeDistance1);

							float storeDistance2 = calculateStoreDistance(marketActivityStoreN2
									.getGpsLocation());
							marketActivityStoreN2
									.setStoreDistance(storeDistance2);

							if (storeDistance1 == storeDistance2) {
								return 0;
							} else if (storeDistance1 == -666) {
								return 1;
							} else if (storeDistance2 == -666) {
								return -1;
							}
							try {
								return Float.compare(storeDistance1,
										storeDistance2);
							} catch (NumberFormatException nfe) {
								Log.e(TAG, nfe.getMessage());
								return 0;
							}
						}
					});
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives the same order and the same setDistance side effects as sortGpsDetailList.
	 */
	public void sortPlannedStores(final List<GpsDetail> gpsDetailList) {
		try {
			Collections.sort(gpsDetailList, new Comparator<GpsDetail>() {
				@Override
				public int compare(GpsDetail storeDetail1,
						GpsDetail storeDetail2) {

					float storeDistance1 = calculateStoreDistance(storeDetail1
							.getGps());
					storeDetail1.setDistance(storeDistance1);

					float storeDistance2 = calculateStoreDistance(storeDetail2
							.getGps());
					storeDetail2.setDistance(storeDistance2);

					if (storeDistance1 == storeDistance2) {
						return 0;
					} else if (storeDistance1 == -666) {
						return 1;
					} else if (storeDistance2 == -666) {
						return -1;
					}
					try {
						return Float.compare(storeDistance1, storeDistance2);
					} catch (NumberFormatException nfe) {
						Log.e(TAG, nfe.getMessage());
						return 0;
					}
				}
			});
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	// Distance in km from the current user location; -666 when it cannot be computed
	public float calculateStoreDistance(String storeGpsLoc) {
		// Stays -666 unless both strings are non-empty, all four coordinates parse and none is
		// exactly zero.
		float distance = -666;

		String userGpsLoc = getCurrentUserLocation();
		if (storeGpsLoc != null && !storeGpsLoc.isEmpty() && userGpsLoc != null
				&& !userGpsLoc.isEmpty())
			try {
				// Each string is expected as latitude then longitude separated by one space, for
				// example "12.97 77.59", and only the first two tokens are read. A missing second
				// token or non-numeric text throws inside the try, and the empty catch leaves the
				// -666 marker.
				String[] storeGpsArray = storeGpsLoc.split(" ");
				String[] userGpsArray = userGpsLoc.split(" ");

				if (storeGpsArray.length != 0
						&& NO_GPS != Double.valueOf(userGpsArray[0])
						&& NO_GPS != Double.valueOf(userGpsArray[1])
						&& NO_GPS != Double.valueOf(storeGpsArray[0])
						&& NO_GPS != Double.valueOf(storeGpsArray[1])) {

					float[] results = new float[1];
					Location.distanceBetween(Double.valueOf(userGpsArray[0]),
							Double.valueOf(userGpsArray[1]),
							Double.valueOf(storeGpsArray[0]),
							Double.valueOf(storeGpsArray[1]), results);

					// distanceBetween writes metres into results[0]; dividing by 1000 gives
					// kilometres, so 2500 m becomes 2.5.
					distance = results[0] / 1000;
				}
			} catch (Exception e) {

			}

		return distance;
	}

	/**
	 * Measures between two given strings instead of the stored user location, with the same
	 * format, zero check and -666 marker. It has no try, so a missing token or non-numeric text
	 * reaches the caller as an exception.
	 */
	public float calculateStoreDistance(String storeGpsLoc, String userGpsLoc) {
		float distance = -666;
		if (storeGpsLoc != null && !storeGpsLoc.isEmpty() && userGpsLoc != null
				&& !userGpsLoc.isEmpty()) {
			String[] storeGpsArray = storeGpsLoc.split(" ");
			String[] userGpsArray = userGpsLoc.split(" ");

			if (storeGpsArray.length != 0
					&& NO_GPS != Double.parseDouble(userGpsArray[0])
					&& NO_GPS != Double.valueOf(userGpsArray[1])
					&& NO_GPS != Double.valueOf(storeGpsArray[0])
					&& NO_GPS != Double.valueOf(storeGpsArray[1])) {

				float[] results = new float[1];
				Location.distanceBetween(Double.valueOf(userGpsArray[0]),
						Double.valueOf(userGpsArray[1]),
						Double.valueOf(storeGpsArray[0]),
						Double.valueOf(storeGpsArray[1]), results);

				distance = results[0] / 1000;
			}
		}
		return distance;
	}

}
