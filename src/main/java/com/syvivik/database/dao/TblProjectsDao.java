/*
 * Stores per-user project settings in the SQLite table tbl_projects and reads them back in many
 * narrow slices. Writes go through getContentValues, which maps a TblProjects object onto every
 * named column except the autoincrement _id. insertProjectLocal appends rows, while
 * updateProjectLocal sends each object through insertUpdate, which updates when a row with the
 * same project_id exists and inserts otherwise. Reads build SQL text, run it on the inherited
 * objDatabase and copy only the columns each caller needs into a fresh TblProjects, a primitive, a
 * list, or a raw Cursor that the caller must close. Many readers take the project id from
 * CurrentUserDetails rather than a parameter, so that value must be set before they are called.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.R;
import com.syvivik.database.BaseDao;
import com.syvivik.database.TblProjects;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data access for tbl_projects built on BaseDao, whose objDatabase every method here uses. Apart
 * from the TAG constant, the class keeps no fields of its own, so each call works only from its
 * arguments, CurrentUserDetails and the database. Methods that return a Cursor hand ownership to
 * the caller; every other method closes its cursor before returning.
 */
public class TblProjectsDao extends BaseDao<TblProjects>{

    private final String TAG = TblProjectsDao.class.getSimpleName();

	/**
	 * These public column names can be used by other classes. Each one below, down to
	 * SHOW_TIME_SPENT_AGAINST_OUTLET, is declared in TABLE_PROJECTS_CREATE and written by
	 * getContentValues, so renaming one changes the stored schema as well as the Java constant.
	 */
	public static final String ALLOW_ORDER_CREATION_FLAG = "allow_order_creation_flag";
	public static final String MODIFY_EXISTING_ORDER_FLAG = "modify_existing_order_flag";
	public static final String MONTHS_ALLOWED_FOR_PREV_SALES = "months_allowed_for_previous_sales";
	public static final String STORE_FRONT_IMAGE_FLAG = "store_front_image_flag";
	public static final String MODIFY_OUTLET_IMAGE_FLAG = "modify_outlet_image_flag";
	public static final String MODIFY_OUTLET_NAME_FLAG = "modify_outlet_name_flag";
	public static final String MODIFY_OUTLET_OWNER_NAME_FLAG = "modify_outlet_owner_name_flag";
	public static final String MODIFY_OUTLET_EMAIL_FLAG = "modify_outlet_email_flag";
	public static final String MODIFY_OUTLET_MOBILE_FLAG = "modify_outlet_mobile_flag";
	public static final String MODIFY_OUTLET_ADDRESS_FLAG = "modify_outlet_address_flag";
	public static final String ALLOW_USER_TO_ASSIGN_OUTLET = "allow_user_to_assign_outlet";
    public static final String OUTLET_ASSIGNED_FROM = "outlet_assigned_from";
    public static final String DISTRIBUTOR_DYNAMIC_LABEL = "distributor_dynamic_label";
	/**
	 * The schema gives this column a default of 31, but the default applies only to an insert that
	 * leaves the column out. getContentValues always puts a value for it.
	 */
	public static final String MAX_BACKDATED_ATTENDANCE_ALLOWED_IN_MONTH = "max_backdated_attendance_allowed_in_month";
	public static final String HIDE_PRIMARY_ORDER_PDF_FLAG = "hide_primary_order_pdf_flag";


	public static final String OUTLET_INFO_DYNAMIC_LABEL = "outlet_info_dynamic_label";

	public static final String FOR_DEVIATION_FLAG = "for_deviation_flag";
	public static final String SALES_MGMT_FLAG = "sales_mgmt_flag";
	public static final String EXPIRY_TYPES = "expiry_types";
	public static final String PREVIOUS_MONTHS_FOR_EXPIRY = "prev_months_for_expiry";
	public static final String FUTURE_MONTHS_FOR_EXPIRY = "future_months_for_expiry";
	public static final String MANUFACTURING_MONTHS_REQUIRED = "mfg_months_required";
	public static final String PREVIOUS_MANUFACTURING_MONTHS = "prev_mfg_months";
	public static final String ALLOW_DUPLICATE_PARENT_OUTLET = "allow_duplicate_parent_outlet";
	public static final String SHOW_TIME_SPENT_AGAINST_OUTLET = "show_time_spent_against_outlet";
	/**
	 * From here on the column names are private, so only this DAO builds SQL against them. Keep
	 * each string identical to its name in TABLE_PROJECTS_CREATE, because every read looks the
	 * column up by that text.
	 */
	private static final String OUTLET_VIEW_FLAG = "outlet_view_flag";
	private static final String PARENT_LEVEL_MWA_FLAG = "parent_level_mwa_flag";
	/**
	 * Together with COLUMN_MIN_ORDER_QUANTITY_SUMMARY_SALE and COLUMN_SUMMARY_SALE_QUANTITY_FLAG,
	 * this column is read back only by fetchStockSummaryData. Both limits default to 0 in the
	 * schema.
	 */
	private static final String COLUMN_MAX_ORDER_QUANTITY_SUMMARY_SALE = "max_order_quantity_summary_sale";
	private static final String ALLOW_ZERO_QUANTITY = "allow_zero_quantity";
	private static final String SHOW_PARENT_OUTLET = "show_parent_outlet";
	private static final String PLANNED_LABEL = "planned_label";
	private static final String UNPLANNED_LABEL = "unplanned_label";
	private static final String COLUMN_MIN_ORDER_QUANTITY_SUMMARY_SALE = "min_order_quantity_summary_sale";
	/**
	 * Table name that every query in this class targets. The joins and unions elsewhere also name
	 * tbl_project_wise_user_details, tbl_activity_geofencing, tbl_custom_store_attributes and
	 * tbl_stores as literal strings, so a rename must change those strings too.
	 */
	private static final String TABLE_PROJECTS = "tbl_projects";
	/**
	 * column names
	 */
	private static final String COLUMN_PROJECT_ID = "_id";
	/**
	 * Holds the user id that both list writers stamp on each object before saving it. Only
	 * fetchProjectList, fetchProjectListCursor, getJointCallType, getProjectName and the geofence
	 * join filter on it. Most other readers match on project_id alone and take the first matching
	 * row.
	 */
	private static final String COLUMN_PROJECT_USER_ID = "user_id";
	/**
	 * The schema puts no unique constraint on this column. insertUpdate nevertheless treats it as
	 * the row identity: an existing row with the same value is updated instead of a second one
	 * being inserted.
	 */
	private static final String COLUMN_PROJECT_PROJECT_ID = "project_id";
	private static final String COLUMN_PROJECT_NAME = "project_name";
	private static final String COLUMN_PRODUCT_LABEL = "product_label";
    private static final String COLUMN_PRICE_TYPE = "price_type";
	private static final String COLUMN_POP_ALLOW_ZERO_QTY = "allow_zero_pop_quantity";
	private static final String COLUMN_POP_IMAGE_MANDATORY = "is_pop_image_mandatory";
	private static final String COLUMN_UNPLANNED_REASON_MANDATORY = "unplanned_reason_mandatory";
	private static final String COLUMN_ALL_SKU_TOGETHER_IN_MOBILE = "all_sku_together_in_mobile";
	private static final String COLUMN_MIN_LENGTH_SERIAL_NUM = "min_length_serial_no";
	private static final String COLUMN_MAX_LENGTH_SERIAL_NUM = "max_length_serial_no";
	private static final String COLUMN_SERIAL_NUM_DATA_TYPE = "data_type_serial_no";
	private static final String COLUMN_MANDATORY_PRODUCT_CODE = "mandatory_product_code";
	private static final String COLUMN_CHECK_PRODUCT_CODE = "check_product_code";
	private static final String COLUMN_ALLOW_DUPLICATE = "allow_duplicate";
	private static final String COLUMN_TOLERANCE_VALUE = "tolerance_value";
	private static final String COLUMN_BRANDS_LABEL = "brands_label";
	private static final String COLUMN_PRODUCT_CATEGORY_LABEL = "product_category_label";
	private static final String COLUMN_PRODUCTS_LABEL = "products_label";
	private static final String COLUMN_SKUS_LABEL = "skus_label";
	private static final String COLUMN_SHOWALLSKUS = "show_all_skus";
	private static final String COLUMN_POP_QUANTITY_MANDATORY = "pop_quantity_mandatory";
	private static final String COLUMN_CHANNEL_LABEL = "channel_label";
	private static final String COLUMN_CATEGORY_LABEL = "category_label";
	private static final String COLUMN_CLASSIFICATION_LABEL = "classification_label";
	private static final String COLUMN_MSG_DISTRIBUTER = "send_low_stock_msg_to_distributor";
	private static final String COLUMN_PERIOD_UNFULFILLED_ORDER = "period_unfulfilled_order";
	private static final String COLUMN_SUGGESTED_ORDER_QUANTITY = "suggested_order_quantity";
	private static final String COLUMN_LATEST_STOCK = "latest_stock";
	private static final String COLUMN_RESTRICT_ATTENDANCE_CHECK = "restrict_attendance_check";
	private static final String COLUMN_TOLERANCE_ATTENDANCE_VALUE = "tolerance_attendance_value";
	private static final String COLUMN_DUPLICATE_STORE_CHECK = "duplicate_store_check";
	private static final String COLUMN_DUPLICATE_STORE_CHECK_VALUE = "duplicate_store_check_value";
	/**
	 * Despite the TAG_ prefix, this is a column name and not a log tag. It is written by
	 * getContentValues and read by projectDetailForAddStore and fetchProjectDetailsForSelection.
	 */
	private static final String TAG_DISTRIBUTOR_ADD_STORE = "tag_distributor_add_store";
	private static final String COLUMN_QUANTITY_LABEL = "quantity_label";
	private static final String COLUMN_SHOW_LAST_STOCK = "show_last_stock";
	private static final String COLUMN_MULTIPLE_POP_IMAGE = "multiple_pop_image";
	private static final String COLUMN_VIDEO_FLAG_MERCHANDISING = "video_flag_merchandising";
	private static final String COLUMN_HIGHLIGHT_IMAGE = "highlight_image";
	private static final String COLUMN_ALL_POSM_MANDATORY = "all_posm_mandatory";
	private static final String COLUMN_MANDATORY_MENU_ID = "mandatory_menu_id";
	private static final String COLUMN_PRODUCT_EXPIRE_PERIOD = "product_expiry_period";
	private static final String ADD_STORE_GPS_MAND = "store_gps_mand";
	private static final String COLUMN_ALLOWED_DAYS_FOR_FUTURE_ATTENDANCE= "allowed_days_for_future_attendance";
	/**
	 * Read in three places. fetchSignOutMargin returns it only when previous_day_entry is 1.
	 * fetchGpsTracking returns it without that condition. fetchAttendenceCutOffToInvoke parses it
	 * from its text form.
	 */
	private static final String SIGN_OUT_MARGIN = "sign_out_margin";
	private static final String IS_SIGNAGE_TRACKING = "signage_tracking";
	private static final String COLUMN_SUMMARY_SALE_QUANTITY_FLAG = "summary_sale_quantity_flag";
	private static final String SHOW_ALL_SECONDARY_SKU = "show_all_secondary_sku";
	private static final String APPROVAL_REQUIRED_ADD_STORE = "approval_required_add_store";
	private static final String MIN_MATCH_PERCENTAGE = "min_match_percentage";
	private static final String NO_STORE_FRONT_IMAGE = "no_store_front_image";
	/**
	 * A value of 1 makes checkGpsMandatory require a usable current GPS reading. Any other value
	 * lets the transaction go ahead without one.
	 */
	private static final String GPS_MANDATORY_TRANSACTION= "gps_mand_trans";
	private static final String PARENT_OUTLET_LABEL = "parent_outlet_label";
	private static final String SECONDARY_SALE_EMAIL = "secondary_sale_email";
	private static final String  PARENT_CHANNEL= "parent_channel";
	private static final String PARENT_CATEGORY= "parent_category";
	private static final String PARENT_CLASSIFICATION= "parent_classification";
	private static final String MODIFY_OUTLET_APPROVAL= "modify_outlet_approval";
	private static final String MANDATORY_MENU_FIRST= "mandatory_menu_first";
	private static final String SEND_ORDER_CLIENT= "send_order_client";
	private static final String COL_GST_MANDATORY_CHECK = "gst_mandatory_flag";
	private static final String COL_PRICE_TYPE_SECONDARY_SALE = "price_type_secondary_flag";
	private static final String COL_PRICE_TYPE_PRIMARY_SALE = "price_type_primary_flag";
	private static final String MARKET_VISIT_LABEL = "market_visit_label";
	private static final String ENABLE_POP_COMMENT = "enable_pop_comment";
	private static final String ENABLE_POP_QUANTITY = "enable_pop_quantity";
	private static final String LAST_VISIT_HISTORY_PERNO = "last_visit_history";
	private static final String STORE_SORTING_FLAG = "store_sorting_flag";
	private static final String COL_HIGHLIGHT_IMAGE_SEC_SALE_CUSTOM_FIELD = "highlight_image_sec_sale_custom_field";
	private static final String CHECK_IN_IMAGE = "check_in_image";
	/**
	 * Flag that fetchToleranceValueTl checks first. Only when it is non-zero is the distance in
	 * GPS_RESTRICTION_Tl_DISTANCE returned; otherwise the tolerance is 0.
	 */
	private static final String GPS_RESTRICTION_Tl = "gps_restriction_tl";
	private static final String GPS_RESTRICTION_Tl_DISTANCE = "gps_restriction_t1_distance";
	/**
	 * Integer cutoff flag paired with COLUMN_PROJECT_CUTOFF_TIME, a text column that defaults to
	 * an empty string. Both fetchAttendenceCutOff and fetchAttendenceCutOffToInvoke read the pair.
	 */
	private static final String COLUMN_ATTENDENCE_CUTOFF = "attendance_CutOff";
	private static final String COLUMN_PROJECT_CUTOFF_TIME = "project_CutOff_Time";
	private static final String NON_MARKET_FOS_LABEL  = "non_market_fos_label";

	private static final String PERNO_BANNER_VISIBILITY_FLAG = "perno_banner_visibility_flag";
	private static final String PERNO_KPI_TILE_VISIBILITY_FLAG = "perno_kpi_tile_visibility_flag";
	private static final String SKU_GROUPING_FLAG = "sku_grouping_flag";
	private static final String PREVIOUS_DAY_ENTRY = "previous_day_entry";
	private static final String PRICE_EDIT_FLAG = "price_edit_flag";

	/**
	 * The general flag and its FIRST, SECOND and THIRD variants are stored side by side. They are
	 * read back together only in fetchProjectDetailsForSelection.
	 */
	private static final String STORE_ATTRIBUTE_ALLOW_MODIFICATION = "allow_store_attrib_modify";
	private static final String STORE_ATTRIBUTE_ALLOW_MODIFICATION_FIRST= "allow_store_attrib_first_modify";
	private static final String STORE_ATTRIBUTE_ALLOW_MODIFICATION_SECOND= "allow_store_attrib_second_modify";
	private static final String STORE_ATTRIBUTE_ALLOW_MODIFICATION_THIRD= "allow_store_attrib_third_modify";
	private static final String GPS_TRACKING_ALLOWED = "gps_tracking_allowed";
	private static final String GPS_TRACKING_FREQUENCY = "gps_tracking_frequency";
	private static final String SHOW_PLANNED_TAB = "show_planned_tab";
	private static final String MANDATE_ALL_ACTIVITY = "mandate_all_activity";
	private static final String OTP_VALIDATION_FOR_ADD_STORE = "otp_validation_for_add_store";
	private static final String OUTLET_LABEL = "outlet_label";
	private static final String HIDE_ORDER_PDF = "hide_order_pdf";
	private static final String DISABLE_GEO_CODE_API = "disable_geo_code_api";
	private static final String OUTLET_NAME_DETECTION_FLAG = "outlet_name_detection_flag";
	private static final String OUTLET_NAME_MIN_MATCH_PERCENTAGE = "outlet_name_min_match_percentage";
	private static final String JOINT_CALL_TYPE = "joint_call_type";
	private static final String ATTENDANCE_IMAGE_VALIDATION = "attendance_image_validation";
	private static final String ATTENDANCE_IMAGE_VALIDATION_CUTOFF = "attendance_image_validation_cutoff";
	private static final String ATTENDANCE_IMAGE_VALIDATION_PROOF = "attendance_image_validation_proof";
	/**
	 * The mobile-number rules (mandatory flag, digits allowed, maximum digits) are read by
	 * projectDetailForAddStore and fetchProjectDetailsForSelection. Each defaults to 0 in the
	 * schema.
	 */
	private static final String DIGITS_ALLOWED_FOR_MOBILE = "digits_Allowed_For_Mobile";
	private static final String MOBILE_NO_MANDATORY_IN_APP = "mobile_No_Mandatory_In_App";
	private static final String MAX_DIGIT_ALLOWED_FOR_MOBILE = "max_Digit_Allowed_For_Mobile";
	private static final String ALLOW_GEO_TIME_STAMP_IMAGES = "allow_geo_time_stamp_images";
	private static final String GEO_TIME_STAMP_MODULE_TYPE = "geo_time_stamp_module_type";
	private static final String DIRECT_REPORTEE_FLAG = "direct_reportees_flag";
	private static final String OUTLET_ASSIGN_TO = "outlet_assign_to";
	private static final String POSM_CONDITION_LABEL  = "posm_condition_label";
	private static final String LABEL_UNIT_FOR_STOCK = "label_unit_for_stock";
	private static final String LABEL_UNIT_FOR_SUMMARY_SALE = "label_unit_for_summary_sale";
	private static final String LABEL_UNIT_MONTHLY_SUMMARY_SALES = "label_unit_for_monthly_summary_sale";
	private static final String LABEL_UNIT_FOR_EACH_UNIT_SELL = "label_unit_for_each_unit_sell";
	/**
	 * Each limit comes paired with an _ALLOWED flag. Stock and secondary-sale limits are read in
	 * fetchProjectDetailsForSelection, and all three pairs are read in fetchStockSummaryData.
	 * Readers fetch MAX_SS_QUANTITY with getString but the others with getInt.
	 */
	private static final String MAX_STOCK_QUANTITY = "max_stock_quantity";
	private static final String MAX_STOCK_QUANTITY_ALLOWED = "max_stock_quantity_allowed";
	private static final String MAX_SS_QUANTITY = "max_ss_quantity";
	private static final String MAX_SS_QUANTITY_ALLOWED = "max_ss_quantity_allowed";
	private static final String MAX_MONTHLY_SUMMARY_SALES = "max_monthly_summary_sales";
	private static final String MAX_MONTHLY_SUMMARY_SALES_ALLOWED = "max_monthly_summary_sales_allowed";
	private static final String CHECK_IN_CHECK_OUT_TIME = "checkinCheckoutTime";
	private static final String CHECK_IN_CHECK_OUT_TIME_FLAG = "checkinCheckoutTimeFlag";
	/**
	 * fetchPernodProjectCount checks this flag when it is given an empty id list. Any row holding
	 * 1 makes that call return true.
	 */
	private static final String FLUTTER_UI_FLAG = "flutterUIFlag";
	/**
	 * Public, like the group at the top, and read together with DISTRIBUTOR_DYNAMIC_LABEL by
	 * fetchDynamicLabels.
	 */
	public static final String SOQ_DYNAMIC_LABEL = "soq_dynamic_label";

	/**
	 * Unlike most label columns, this one is declared without not null. fetchBadgeSetLabel can
	 * therefore return null for a row whose label is null; its fallback text covers only a missing
	 * row.
	 */
	private static final String COL_BADGE_SET_LABEL = "badge_set_label";

	/**
	 * DDL for tbl_projects. Reads go by column name through getColumnIndexOrThrow, so column order
	 * here carries no meaning. Any name a reader asks for must exist here, or
	 * getColumnIndexOrThrow throws IllegalArgumentException. The not-null columns without defaults
	 * must be supplied on every insert. Defaults such as 31 for
	 * max_backdated_attendance_allowed_in_month, 1 for show_planned_tab and
	 * allow_duplicate_parent_outlet, and 'Outlet' for outlet_label take effect only for columns an
	 * insert omits.
	 */
	public static final String TABLE_PROJECTS_CREATE = "create table if not exists " + TABLE_PROJECTS + "("
			+ COLUMN_PROJECT_ID + " integer primary key autoincrement, "
			+ COLUMN_PROJECT_USER_ID + " integer not null, "
			+ COLUMN_PROJECT_PROJECT_ID + " integer not null, "
			+ COLUMN_PROJECT_NAME + " text not null, "
			+ COLUMN_PRODUCT_LABEL + " text not null, "
			+ COLUMN_POP_ALLOW_ZERO_QTY + " integer not null, "
			+ COLUMN_POP_IMAGE_MANDATORY + " integer not null, "
			+ COLUMN_UNPLANNED_REASON_MANDATORY + " integer not null, "
            + COLUMN_ALL_SKU_TOGETHER_IN_MOBILE + " integer not null, "
            + COLUMN_MIN_LENGTH_SERIAL_NUM + " integer not null, "
            + COLUMN_MAX_LENGTH_SERIAL_NUM + " integer not null, "
            + COLUMN_SERIAL_NUM_DATA_TYPE + " integer not null, "
            + COLUMN_MANDATORY_PRODUCT_CODE + " boolean not null, "
            + COLUMN_CHECK_PRODUCT_CODE + " boolean not null, "
            + COLUMN_ALLOW_DUPLICATE + " boolean not null, "
            + COLUMN_TOLERANCE_VALUE + " int not null, "
            + COLUMN_BRANDS_LABEL + " text not null, "
            + COLUMN_PRODUCT_CATEGORY_LABEL + " text not null, "
            + COLUMN_PRODUCTS_LABEL + " text not null, "
            + COLUMN_SKUS_LABEL + " text not null, "
            + COLUMN_SHOWALLSKUS + " integer not null, "
            + COLUMN_POP_QUANTITY_MANDATORY + " integer not null, "
            + COLUMN_CHANNEL_LABEL + " text not null, "
            + COLUMN_CATEGORY_LABEL + " text not null, "
            + COLUMN_CLASSIFICATION_LABEL + " text not null, "
            + COLUMN_MSG_DISTRIBUTER + " integer not null, "
            + COLUMN_PERIOD_UNFULFILLED_ORDER + " integer not null, "
            + COLUMN_SUGGESTED_ORDER_QUANTITY + " integer not null, "
            + COLUMN_LATEST_STOCK + " integer not null, "
            + COLUMN_RESTRICT_ATTENDANCE_CHECK + " integer not null, "
            + COLUMN_TOLERANCE_ATTENDANCE_VALUE + " integer not null, "
            + COLUMN_DUPLICATE_STORE_CHECK + " integer not null, "
            + COLUMN_DUPLICATE_STORE_CHECK_VALUE + " integer not null, "
            + COLUMN_QUANTITY_LABEL + " text not null, "
			+ COLUMN_SHOW_LAST_STOCK + " integer not null, "
			+ COLUMN_MULTIPLE_POP_IMAGE + " integer not null, "
			+ COLUMN_VIDEO_FLAG_MERCHANDISING + " integer not null, "
			+ COLUMN_HIGHLIGHT_IMAGE + " integer not null, "
			+ COLUMN_ALL_POSM_MANDATORY + " integer not null, "
			+ COLUMN_MANDATORY_MENU_ID + " integer not null, "
			+ COLUMN_PRODUCT_EXPIRE_PERIOD + " integer not null, "
			+ ADD_STORE_GPS_MAND + " integer not null, "
			+ COLUMN_ALLOWED_DAYS_FOR_FUTURE_ATTENDANCE + " integer not null, "
			+ COLUMN_MAX_ORDER_QUANTITY_SUMMARY_SALE
			+ " integer not null default 0, "
			+ COLUMN_MIN_ORDER_QUANTITY_SUMMARY_SALE
			+ " integer not null default 0, "
			+ COLUMN_PRICE_TYPE + " integer not null, "
			+ IS_SIGNAGE_TRACKING + " integer not null, "
			+ NO_STORE_FRONT_IMAGE + " integer not null, "
			+ SHOW_ALL_SECONDARY_SKU + " integer not null, "
			+ COLUMN_SUMMARY_SALE_QUANTITY_FLAG + " integer not null, "
			+ SECONDARY_SALE_EMAIL + " integer not null, "
			+ APPROVAL_REQUIRED_ADD_STORE
			+ " integer not null default 0,"
			+ MIN_MATCH_PERCENTAGE
			+ " integer not null default 0,"
			+ TAG_DISTRIBUTOR_ADD_STORE
			+ " integer not null,"
			+ GPS_MANDATORY_TRANSACTION
			+ " integer not null,"
			+ PARENT_OUTLET_LABEL
			+ " text not null,"
			+ SHOW_PARENT_OUTLET
			+ " integer not null,"
			+ PLANNED_LABEL
			+ " text not null, "
			+ UNPLANNED_LABEL
			+ " text not null, "
			+ COL_BADGE_SET_LABEL
			+ " text ,"
			+ ALLOW_ZERO_QUANTITY
			+ " integer not null, "
			+ PARENT_CHANNEL
			+ " integer not null, "
			+ PARENT_CATEGORY
			+ " integer not null, "
			+ PARENT_CLASSIFICATION
			+ " integer not null, "
			+ MODIFY_OUTLET_APPROVAL
			+ " integer not null, "
			+ MANDATORY_MENU_FIRST
			+ " integer not null, "
			+ SEND_ORDER_CLIENT
			+ " integer not null, "
			+ COL_GST_MANDATORY_CHECK
			+ " integer not null, "
			+ COL_PRICE_TYPE_SECONDARY_SALE
			+ " integer not null, "
			+ COL_PRICE_TYPE_PRIMARY_SALE
			+ " integer not null, "
			+ MARKET_VISIT_LABEL
			+ " text not null, "
			+ ENABLE_POP_COMMENT
			+ " integer not null, "
			+ ENABLE_POP_QUANTITY
			+ " integer not null, "
			+ COL_HIGHLIGHT_IMAGE_SEC_SALE_CUSTOM_FIELD
			+ " integer not null, "
			+ LAST_VISIT_HISTORY_PERNO
			+ " integer not null, "
			+ STORE_SORTING_FLAG
			+ " integer not null, "
			+ PREVIOUS_DAY_ENTRY
			+ " integer not null, "
			+ SIGN_OUT_MARGIN
			+ " integer not null, "
			+ PRICE_EDIT_FLAG
			+ " integer not null, "
			+ NON_MARKET_FOS_LABEL
			+ " text not null, "
			+ STORE_ATTRIBUTE_ALLOW_MODIFICATION
			+ " integer not null, "
			+ STORE_ATTRIBUTE_ALLOW_MODIFICATION_FIRST
			+ " integer not null, "
			+ STORE_ATTRIBUTE_ALLOW_MODIFICATION_SECOND

			+ " integer not null, "
			+ STORE_ATTRIBUTE_ALLOW_MODIFICATION_THIRD

			+ " integer not null, "

			+ GPS_TRACKING_ALLOWED
			+ " integer not null, "

			+ GPS_TRACKING_FREQUENCY
			+ " integer not null, "
			+ CHECK_IN_IMAGE
			+ " integer not null default 0, "
			+ GPS_RESTRICTION_Tl
			+ " integer not null default 0, "
			+ GPS_RESTRICTION_Tl_DISTANCE
			+ " integer not null default 0, "
			+ COLUMN_ATTENDENCE_CUTOFF
			+ " integer not null default 0,"
			+ COLUMN_PROJECT_CUTOFF_TIME
			 + " text default '',"
			+ SHOW_PLANNED_TAB
			+ " integer not null default 1, "
			+ MANDATE_ALL_ACTIVITY
			+ " integer not null default 0, "
			+ OTP_VALIDATION_FOR_ADD_STORE
			+ " integer not null default 0, "
			+ OUTLET_LABEL
			+ " text not null default 'Outlet', "
			+ HIDE_ORDER_PDF
			+ " integer not null default 0, "
			+ DISABLE_GEO_CODE_API
			+ " integer not null default 0, "
			+ OUTLET_NAME_DETECTION_FLAG
			+ " integer not null default 0, "
			+ OUTLET_NAME_MIN_MATCH_PERCENTAGE
			+ " integer not null default 0, "
			+ ATTENDANCE_IMAGE_VALIDATION
			+ " integer not null default 0, "
			+ ATTENDANCE_IMAGE_VALIDATION_CUTOFF
			+ " integer not null default 0, "
			+ ATTENDANCE_IMAGE_VALIDATION_PROOF
			+ " integer not null default 0, "
			+ OUTLET_VIEW_FLAG
			+ " integer not null default 0, "
			+ PARENT_LEVEL_MWA_FLAG
			+ " integer not null default 0, "
			+ SALES_MGMT_FLAG
			+ " integer default 0, "
			+ ALLOW_ORDER_CREATION_FLAG
			+ " integer default 0, "
			+ MODIFY_EXISTING_ORDER_FLAG
			+ " integer default 0, "
			+ JOINT_CALL_TYPE
			+ " integer not null default 0, "
			+ MONTHS_ALLOWED_FOR_PREV_SALES
			+ " integer default 0, "
			+ STORE_FRONT_IMAGE_FLAG
			+ " integer not null default 0, "
			+ MODIFY_OUTLET_IMAGE_FLAG
			+ " integer default 0, "
			+ MODIFY_OUTLET_NAME_FLAG
			+ " integer default 0, "
			+ MODIFY_OUTLET_OWNER_NAME_FLAG
			+ " integer default 0, "
			+ MODIFY_OUTLET_EMAIL_FLAG
			+ " integer default 0, "
			+ MODIFY_OUTLET_MOBILE_FLAG
			+ " integer default 0, "
			+ MODIFY_OUTLET_ADDRESS_FLAG
			+ " integer default 0, "
			+ OUTLET_INFO_DYNAMIC_LABEL
			+ " text not null, "
			+ FOR_DEVIATION_FLAG
			+ " integer default 0, "
			+ EXPIRY_TYPES
			+ " integer default 0, "
			+ PREVIOUS_MONTHS_FOR_EXPIRY
			+ " integer default 0, "
			+ FUTURE_MONTHS_FOR_EXPIRY
			+ " integer default 0, "
			+ MANUFACTURING_MONTHS_REQUIRED
			+ " integer default 0, "
			+ PREVIOUS_MANUFACTURING_MONTHS
			+ " integer default 0, "
			+ ALLOW_DUPLICATE_PARENT_OUTLET
			+ " integer default 1, "
			+ SHOW_TIME_SPENT_AGAINST_OUTLET
			+ " integer default 0, "
			+ HIDE_PRIMARY_ORDER_PDF_FLAG
			+ " integer, "
			+ MAX_BACKDATED_ATTENDANCE_ALLOWED_IN_MONTH
			+ " integer default 31, "
			+ MAX_STOCK_QUANTITY
			+ " text default 0, "
			+ MAX_STOCK_QUANTITY_ALLOWED
			+ " integer default 0, "
			+ MAX_SS_QUANTITY
			+ " integer default 0, "
			+ MAX_SS_QUANTITY_ALLOWED
			+ " integer default 0, "
			+ MAX_MONTHLY_SUMMARY_SALES
			+ " integer default 0, "
            + MAX_MONTHLY_SUMMARY_SALES_ALLOWED
			+ " integer default 0, "
			+ MOBILE_NO_MANDATORY_IN_APP
			+ " integer default 0, "
			+ DIGITS_ALLOWED_FOR_MOBILE
			+ " integer default 0, "
            + MAX_DIGIT_ALLOWED_FOR_MOBILE
			+ " integer default 0, "
			+ ALLOW_GEO_TIME_STAMP_IMAGES
			+ " integer default 0, "
			+ GEO_TIME_STAMP_MODULE_TYPE
			+ " integer default 0, "
			+ ALLOW_USER_TO_ASSIGN_OUTLET
			+ " integer , "
			+ OUTLET_ASSIGNED_FROM
			+ " integer , "
			+ DISTRIBUTOR_DYNAMIC_LABEL
			+ " text, "
			+ DIRECT_REPORTEE_FLAG
			+ " integer default 0, "
			+ OUTLET_ASSIGN_TO
			+ " text default '', "
			+ POSM_CONDITION_LABEL
			+ " text default '', "
			+ PERNO_BANNER_VISIBILITY_FLAG
			+ " integer default 0 , "
			+ PERNO_KPI_TILE_VISIBILITY_FLAG
			+ " integer default 0 , "
			+ SKU_GROUPING_FLAG
			+ " integer default 0 , "
			+ LABEL_UNIT_FOR_STOCK
			+ " text, "
			+ LABEL_UNIT_FOR_SUMMARY_SALE
			+ " text, "
			+ LABEL_UNIT_MONTHLY_SUMMARY_SALES
			+ " text, "
			+ LABEL_UNIT_FOR_EACH_UNIT_SELL
			+ " text, "
			+ CHECK_IN_CHECK_OUT_TIME
			+ " integer default 0, "
			+ CHECK_IN_CHECK_OUT_TIME_FLAG
			+ " integer default 0, "
			+ FLUTTER_UI_FLAG
			+ " integer default 0, "
			+ SOQ_DYNAMIC_LABEL
			+ " text "
			+ ");";

	/**
	 * Builds the column-to-value map used by both insert and update. Every key is a column of
	 * TABLE_PROJECTS_CREATE. _id is never put, so SQLite assigns it on insert, and update removes
	 * project_id from this same map before using it. Adding a column therefore means adding it to
	 * the DDL, to this map and to whichever reader needs it.
	 */
	private ContentValues getContentValues(TblProjects objProjects) {
		ContentValues values = new ContentValues();

		// The user id is whatever the caller set on the object. insertProjectLocal(List, int) and
		// updateProjectLocal both call setUserId immediately before reaching here.
		values.put(COLUMN_PROJECT_USER_ID, objProjects.getUserId());
		values.put(COLUMN_PROJECT_PROJECT_ID, objProjects.getProjectId());
		values.put(COLUMN_PROJECT_NAME, objProjects.getProjectName());
		values.put(COLUMN_PRODUCT_LABEL, objProjects.getProductLabel());
		values.put(COLUMN_POP_IMAGE_MANDATORY, objProjects.getPopImageMandatory());
		values.put(COLUMN_UNPLANNED_REASON_MANDATORY, objProjects.getUnPlannedVisitReasonMandatory() );
		values.put(COLUMN_POP_ALLOW_ZERO_QTY, objProjects.getPopZeroQuantityAllowed());
		values.put(COLUMN_ALL_SKU_TOGETHER_IN_MOBILE, objProjects.getShowAllSkuTogether());
		values.put(COLUMN_MIN_LENGTH_SERIAL_NUM, objProjects.getMinLengthSerialNumber());
		values.put(COLUMN_MAX_LENGTH_SERIAL_NUM, objProjects.getMaxLengthSerialNumber());
		values.put(COLUMN_SERIAL_NUM_DATA_TYPE, objProjects.getSerialNumDataType());
		// These three boolean getters go into columns declared boolean. Android's ContentValues
		// stores a Boolean as 1 or 0, which is why fetchProjectByProjectId turns
		// mandatory_product_code back into a boolean by comparing getInt with 1.
		values.put(COLUMN_MANDATORY_PRODUCT_CODE, objProjects.isManadatoryProductCode());
		values.put(COLUMN_CHECK_PRODUCT_CODE, objProjects.isCheckProductCode());
		values.put(COLUMN_ALLOW_DUPLICATE, objProjects.isAllowDuplicate());
		values.put(COLUMN_TOLERANCE_VALUE, objProjects.getToleranceValue());
		values.put(COLUMN_BRANDS_LABEL, objProjects.getBrandsLabel());
		values.put(COLUMN_PRODUCT_CATEGORY_LABEL,
				objProjects.getProductCategoryLabel());
		values.put(COLUMN_PRODUCTS_LABEL, objProjects.getProductsLabel());
		values.put(COLUMN_SKUS_LABEL, objProjects.getSkusLabel());
		values.put(COLUMN_SHOWALLSKUS, objProjects.getShowAllSkus());
		values.put(COLUMN_POP_QUANTITY_MANDATORY,
				objProjects.getPopQuantityMandatory());
		values.put(COLUMN_CHANNEL_LABEL, objProjects.getChannelLabel());
		values.put(COLUMN_CATEGORY_LABEL, objProjects.getCategoryLabel());
		values.put(COLUMN_CLASSIFICATION_LABEL,
				objProjects.getClassificationLabel());
		values.put(COLUMN_MSG_DISTRIBUTER, objProjects.getSendMSGDistributer());
		values.put(COLUMN_PERIOD_UNFULFILLED_ORDER,
				objProjects.getPeriodShowUnfulfilledOrdersInMobile());
		values.put(COLUMN_SUGGESTED_ORDER_QUANTITY,
				objProjects.getShowSuggestedOrderQty());
		values.put(COLUMN_LATEST_STOCK, objProjects.getShowLatestStock());
		values.put(COLUMN_RESTRICT_ATTENDANCE_CHECK,
				objProjects.getRestrictAttendanceCheck());
		values.put(COLUMN_TOLERANCE_ATTENDANCE_VALUE,
				objProjects.getToleranceAttendanceValue());
		values.put(COLUMN_DUPLICATE_STORE_CHECK,
				objProjects.getDuplicateStoreCheck());
		values.put(COLUMN_DUPLICATE_STORE_CHECK_VALUE,
				objProjects.getDuplicateStoreCheckValue());
		values.put(TAG_DISTRIBUTOR_ADD_STORE,
				objProjects.getTagDistributorAddStore());
		values.put(COLUMN_QUANTITY_LABEL, objProjects.getQuantityLabel());
		values.put(COLUMN_SHOW_LAST_STOCK,
				objProjects.getShowLastStock());
		values.put(COLUMN_MULTIPLE_POP_IMAGE,
				objProjects.getMultiplePopImage());
		values.put(COLUMN_VIDEO_FLAG_MERCHANDISING,
				objProjects.getVideoFlagMerchandising());
		values.put(COLUMN_HIGHLIGHT_IMAGE,objProjects.getHighlightImage());
		values.put(COLUMN_ALL_POSM_MANDATORY,objProjects.getAllPosmMandatory());
		values.put(COLUMN_MANDATORY_MENU_ID,objProjects.getMandatoryMenuId());
		values.put(COLUMN_PRODUCT_EXPIRE_PERIOD,objProjects.getProductExpiryPeriod());
		values.put(ADD_STORE_GPS_MAND,objProjects.getAddStoreGpsMand());
		values.put(COLUMN_ALLOWED_DAYS_FOR_FUTURE_ATTENDANCE,objProjects.getAllowedDaysForFutureAttendance());
		values.put(COLUMN_MAX_ORDER_QUANTITY_SUMMARY_SALE,objProjects.getMaxOrderQuantitySummarySale());
		values.put(COLUMN_MIN_ORDER_QUANTITY_SUMMARY_SALE,objProjects.getMinOrderQuantitySummarySale());
		values.put(COLUMN_PRICE_TYPE,objProjects.getPriceType());
		values.put(SHOW_ALL_SECONDARY_SKU,objProjects.getShowAllSecondarySku());
		values.put(IS_SIGNAGE_TRACKING,objProjects.getIsSignageTracking());
		values.put(NO_STORE_FRONT_IMAGE,objProjects.getNoStoreFrontImage());
		values.put(COLUMN_SUMMARY_SALE_QUANTITY_FLAG,objProjects.getOrderQuantitySummarySaleFlag());
		values.put(SECONDARY_SALE_EMAIL,objProjects.getSecondarySaleEmail());
		values.put(APPROVAL_REQUIRED_ADD_STORE,objProjects.getApprovalRequiresAddStore());
		values.put(MIN_MATCH_PERCENTAGE,objProjects.getMinMatchPercentage());
		values.put(PLANNED_LABEL,objProjects.getPlannedLabel());
		values.put(UNPLANNED_LABEL,objProjects.getUnplannedLabel());
		values.put(ALLOW_ZERO_QUANTITY,objProjects.getAllowZeroQuantity());
		values.put(GPS_MANDATORY_TRANSACTION,objProjects.getGpsMandTrans());
		values.put(SHOW_PARENT_OUTLET,objProjects.getShowParentOutlet());
		values.put(PARENT_OUTLET_LABEL,objProjects.getParentOutletLabel());
		values.put(MODIFY_OUTLET_APPROVAL,objProjects.getModifyOutletApprovalRequired());
		values.put(COL_BADGE_SET_LABEL,objProjects.getBadgeSetLabel());
		values.put(PARENT_CHANNEL,objProjects.getParentChannel());
		values.put(PARENT_CATEGORY,objProjects.getParentCategory());
		values.put(PARENT_CLASSIFICATION,objProjects.getParentClassification());
		values.put(COL_GST_MANDATORY_CHECK,objProjects.getGstMandatoryFlag());
		values.put(COL_PRICE_TYPE_SECONDARY_SALE,objProjects.getSecondaryPriceTypeFlag());
		values.put(COL_PRICE_TYPE_PRIMARY_SALE,objProjects.getPrimaryPriceTypeFlag());
		values.put(COL_HIGHLIGHT_IMAGE_SEC_SALE_CUSTOM_FIELD,objProjects.getHighlightImageSecSaleCustomField());
		values.put(MANDATORY_MENU_FIRST,objProjects.getMandatoryMenuFirst());
		values.put(SEND_ORDER_CLIENT,objProjects.getSendOrderClient());
		// market_visit_label is text not null, so a null label is replaced with the same fallback
		// text that marketVisitLabel returns when no row matches.
		values.put(MARKET_VISIT_LABEL,objProjects.getMarketVisitLabel()==null?"Market Visit":objProjects.getMarketVisitLabel());
		values.put(ENABLE_POP_COMMENT,objProjects.getEnablePopComment());
		values.put(ENABLE_POP_QUANTITY,objProjects.getEnablePopQuantity());
		values.put(LAST_VISIT_HISTORY_PERNO,objProjects.getLastVisitHistoryPerno());
		values.put(STORE_SORTING_FLAG,objProjects.getStoreSortingFlag());
		values.put(NON_MARKET_FOS_LABEL,objProjects.getNonMarketFosLabel());
		values.put(OUTLET_LABEL,objProjects.getOutletLabel());
		values.put(PREVIOUS_DAY_ENTRY,objProjects.getPreviousDayEntry());
		values.put(SIGN_OUT_MARGIN,objProjects.getSignOutMargin());
		values.put(STORE_ATTRIBUTE_ALLOW_MODIFICATION,objProjects.getStoreAttributeAllowModification());
		values.put(STORE_ATTRIBUTE_ALLOW_MODIFICATION_FIRST,objProjects.getStoreAttributeAllowModificationFirst());
		values.put(STORE_ATTRIBUTE_ALLOW_MODIFICATION_SECOND,objProjects.getStoreAttributeAllowModificationSecond());
		values.put(STORE_ATTRIBUTE_ALLOW_MODIFICATION_THIRD,objProjects.getStoreAttributeAllowModificationThird());
		values.put(PRICE_EDIT_FLAG,objProjects.getPriceEditFlag());
		values.put(GPS_TRACKING_ALLOWED,objProjects.getGpsTrackingAllowed());
		values.put(GPS_TRACKING_FREQUENCY,objProjects.getGpsTrackingFrequency());
		values.put(CHECK_IN_IMAGE,objProjects.getCheckInImage());
		values.put(GPS_RESTRICTION_Tl,objProjects.getGpsRestrictionTl());
		values.put(GPS_RESTRICTION_Tl_DISTANCE,objProjects.getGpsRestrictionTlDistance());
		values.put(COLUMN_ATTENDENCE_CUTOFF,objProjects.getAttendanceCutOff());
		values.put(COLUMN_PROJECT_CUTOFF_TIME,objProjects.getProjectCutOffTime());
		values.put(STORE_FRONT_IMAGE_FLAG,objProjects.getStoreFrontImageFlag());
		values.put(SHOW_PLANNED_TAB,objProjects.getShowPlannedTab());
		values.put(MANDATE_ALL_ACTIVITY,objProjects.getMandateAllActivity());
		values.put(OTP_VALIDATION_FOR_ADD_STORE,objProjects.getOtpValidationForAddStore());
		values.put(HIDE_ORDER_PDF,objProjects.getHideOrderPdf());
		values.put(DISABLE_GEO_CODE_API,objProjects.getDisableGeocodeAPI());
		values.put(JOINT_CALL_TYPE,objProjects.getJointCallType());
		values.put(OUTLET_NAME_DETECTION_FLAG,objProjects.getOutletNameDetectionFlag());
		values.put(OUTLET_NAME_MIN_MATCH_PERCENTAGE,objProjects.getMinMatchPercentageForOutletName());
		values.put(ATTENDANCE_IMAGE_VALIDATION,objProjects.getAttendanceImageValidation());
		values.put(ATTENDANCE_IMAGE_VALIDATION_CUTOFF,objProjects.getAttendanceImageValidationCutoff());
		values.put(ATTENDANCE_IMAGE_VALIDATION_PROOF,objProjects.getAttendanceValidationIdProof());
		values.put(OUTLET_VIEW_FLAG,objProjects.getOutletViewFlag());
		values.put(PARENT_LEVEL_MWA_FLAG,objProjects.getParentLevelMWAFlag());
		values.put(SALES_MGMT_FLAG,objProjects.getSalesManagement());
		values.put(ALLOW_ORDER_CREATION_FLAG,objProjects.getAllowOrderCreation());
		values.put(MODIFY_EXISTING_ORDER_FLAG,objProjects.getModifyExistingOrder());
		values.put(ALLOW_DUPLICATE_PARENT_OUTLET,objProjects.getAllowDuplicateParentOutlet());
		values.put(MONTHS_ALLOWED_FOR_PREV_SALES,objProjects.getMonthsAllowedForPreviousSales());
		values.put(MODIFY_OUTLET_IMAGE_FLAG,objProjects.getModifyOutletImageFlag());
		values.put(MODIFY_OUTLET_NAME_FLAG,objProjects.getModifyOutletNameFlag());
		values.put(MODIFY_OUTLET_OWNER_NAME_FLAG,objProjects.getModifyOwnerNameFlag());
		values.put(MODIFY_OUTLET_EMAIL_FLAG,objProjects.getModifyOutletEmailFlag());
		values.put(MODIFY_OUTLET_MOBILE_FLAG,objProjects.getModifyMobileNumberFlag());
		values.put(MODIFY_OUTLET_ADDRESS_FLAG,objProjects.getModifyOutletAddressFlag());
		values.put(OUTLET_INFO_DYNAMIC_LABEL, objProjects.getOutletInfoDynamicLabel());
		values.put(FOR_DEVIATION_FLAG,objProjects.getForDeviationFlag());
		values.put(EXPIRY_TYPES,objProjects.getExpiryTypes());
		values.put(PREVIOUS_MONTHS_FOR_EXPIRY,objProjects.getPreviousMonthsForExpiry());
		values.put(FUTURE_MONTHS_FOR_EXPIRY,objProjects.getFutureMonthsForExpiry());
		values.put(MANUFACTURING_MONTHS_REQUIRED,objProjects.getManufactureMonthRequired());
		values.put(PREVIOUS_MANUFACTURING_MONTHS,objProjects.getPreviousManufacturingMonths());
		values.put(MAX_BACKDATED_ATTENDANCE_ALLOWED_IN_MONTH,objProjects.getMaxBackdatedAttendanceAllowedInMonth());
		values.put(HIDE_PRIMARY_ORDER_PDF_FLAG,objProjects.getHidePrimaryOrderPdfFlag());
		values.put(MAX_STOCK_QUANTITY,objProjects.getMaxStockQuantity());
		values.put(MAX_STOCK_QUANTITY_ALLOWED,objProjects.getMaxStockQuantityAllowed());
		values.put(MAX_SS_QUANTITY,objProjects.getMaxSSQuantity());
		values.put(MAX_SS_QUANTITY_ALLOWED,objProjects.getMaxSSQuantityAllowed());
		values.put(MAX_MONTHLY_SUMMARY_SALES,objProjects.getMaxMonthlySummarySales());
		values.put(MAX_MONTHLY_SUMMARY_SALES_ALLOWED,objProjects.getMaxMonthlySummarySalesAllowed());
		values.put(SHOW_TIME_SPENT_AGAINST_OUTLET,objProjects.getShowTimeSpentAgainstOutlet());
		values.put(MOBILE_NO_MANDATORY_IN_APP,objProjects.getMobileNoMandatoryInApp());
		values.put(DIGITS_ALLOWED_FOR_MOBILE,objProjects.getDigitAllowedForMobile());
		values.put(MAX_SS_QUANTITY,objProjects.getMaxSSQuantity());
		values.put(MAX_SS_QUANTITY_ALLOWED,objProjects.getMaxSSQuantityAllowed());
		values.put(MAX_DIGIT_ALLOWED_FOR_MOBILE,objProjects.getMaxDigitAllowedForMobile());
		values.put(ALLOW_USER_TO_ASSIGN_OUTLET,objProjects.getAllowUserToAssignOutlet());
		values.put(OUTLET_ASSIGNED_FROM,objProjects.getOutletAssignedFromed());
		values.put(ALLOW_GEO_TIME_STAMP_IMAGES,objProjects.getAllowGeoTimeStampImages());
		values.put(GEO_TIME_STAMP_MODULE_TYPE,objProjects.getGeoTimestampModuleType());
		values.put(DISTRIBUTOR_DYNAMIC_LABEL,objProjects.getDistributorDynamicLabel());
		values.put(SOQ_DYNAMIC_LABEL,objProjects.getSoqDynamicLabel());
		values.put(DIRECT_REPORTEE_FLAG,objProjects.getDirectReporteesFlag());
		values.put(OUTLET_ASSIGN_TO,objProjects.getOutletAssignToUser());
		values.put(POSM_CONDITION_LABEL,objProjects.getPosmConditionLabel());

		values.put(PERNO_BANNER_VISIBILITY_FLAG,objProjects.getBannerVisibility());
		values.put(PERNO_KPI_TILE_VISIBILITY_FLAG,objProjects.getKpiTileVisibility());
		values.put(SKU_GROUPING_FLAG,objProjects.getStoreSKUGroupingFlag());
		values.put(LABEL_UNIT_FOR_EACH_UNIT_SELL,objProjects.getLabelForEachUnitSale());
		values.put(LABEL_UNIT_FOR_STOCK,objProjects.getLabelForStock());
		values.put(LABEL_UNIT_FOR_SUMMARY_SALE,objProjects.getLabelForSummarySale());
		values.put(LABEL_UNIT_MONTHLY_SUMMARY_SALES,objProjects.getLabelForMonthlySummarySale());
		values.put(CHECK_IN_CHECK_OUT_TIME,objProjects.getCheckinCheckoutTime());
		values.put(CHECK_IN_CHECK_OUT_TIME_FLAG,objProjects.getCheckinCheckoutTimeFlag());
		values.put(FLUTTER_UI_FLAG,objProjects.getFlutterUIFlag());

		// The returned map is fresh on each call. Callers can therefore remove keys, as update
		// does with project_id, without affecting any other write.
		return values;
	}

	/**
	 * The no-argument form passes no Context to BaseDao. Every query here goes through
	 * objDatabase, so that field must be usable before any other method is called.
	 */
	public TblProjectsDao() {
	}

	/**
	 * Hands the Context to BaseDao. Every method in this class then works through the objDatabase
	 * field it inherits.
	 */
	public TblProjectsDao(Context context) {
		super(context);

	}


	/**
	 * Appends one row built by getContentValues and performs no existence check of its own.
	 * insertUpdate does that check before choosing this path, and the list overload calls it
	 * directly after stamping the user id.
	 */
	private void insertProjectLocal(TblProjects objProject) {

		ContentValues objCV = getContentValues(objProject);

		objDatabase.WriteSingleRecord(objCV, TABLE_PROJECTS);

	}

	/**
	 * Returns one TblProjects per row whose user_id equals perno. Only projectId and projectName
	 * are set on each, so other fields keep TblProjects defaults. With no matching row the list is
	 * empty, never null.
	 */
	public List<TblProjects> fetchProjectList(int perno) {

		List<TblProjects> lstProjectList = new ArrayList<TblProjects>();

		// Selects by the user_id column with perno as the value. The loop below reads the row the
		// cursor stands on when returned, without a move call first.
		Cursor objCursor = objDatabase.ReadSingleRecord(COLUMN_PROJECT_USER_ID, perno, TABLE_PROJECTS);

		if (objCursor.getCount() > 0) {

			// The do-while reads the current row and then advances. The loop ends once moveToNext
			// returns false after the last row, and the count check above keeps an empty cursor
			// from being read at all.
			do {

				TblProjects objTblProjects = new TblProjects();

				objTblProjects.setProjectId(objCursor.getInt(objCursor
						.getColumnIndexOrThrow(COLUMN_PROJECT_PROJECT_ID)));

				objTblProjects.setProjectName(objCursor.getString(objCursor
						.getColumnIndexOrThrow(COLUMN_PROJECT_NAME)));

				lstProjectList.add(objTblProjects);

			} while (objCursor.moveToNext());
		}
		objCursor.close();
		return lstProjectList;
	}

	/**
	 * Returns an open cursor that the caller must close. It holds one row per project of the user,
	 * ordered by project_id, with the label and flag columns that getProjectId and the project
	 * chooser read. A user with projects 9 and 4 gets the row for 4 first.
	 */
	public Cursor fetchProjectListCursor(int perno) {
		String query = "SELECT " + COLUMN_PROJECT_PROJECT_ID + " , "
				+ COLUMN_PROJECT_NAME + ", " + PERNO_BANNER_VISIBILITY_FLAG + ", " + PERNO_KPI_TILE_VISIBILITY_FLAG + ", " +
				SHOW_PARENT_OUTLET+", "+PLANNED_LABEL+", "+
				UNPLANNED_LABEL+", "+PARENT_OUTLET_LABEL+", "+OUTLET_LABEL+","+SHOW_PLANNED_TAB+
				", "+ATTENDANCE_IMAGE_VALIDATION +
				", "+APPROVAL_REQUIRED_ADD_STORE + ", " + SHOW_TIME_SPENT_AGAINST_OUTLET+
				" FROM " + TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_USER_ID
				+ " = " + perno + " ORDER BY " + COLUMN_PROJECT_PROJECT_ID;
		// Because the cursor is returned open, getProjectId wraps its use in try/finally to
		// guarantee the close.
		return objDatabase.execRawQuery(query);
	}

	/**
	 * Reads a fixed subset of columns for one project_id. setProjectId runs before the existence
	 * check, so a missing project still comes back with its id filled in and every other field at
	 * TblProjects defaults. Callers cannot detect a miss by testing the id.
	 */
	public TblProjects fetchProjectByProjectId(int projectId) {
		TblProjects tblProjects = new TblProjects();
		String query = "SELECT " + COLUMN_PROJECT_NAME + ", "
				+ COLUMN_POP_IMAGE_MANDATORY + ", "
				+ COLUMN_UNPLANNED_REASON_MANDATORY + ", "
				+ COLUMN_POP_ALLOW_ZERO_QTY + ", "
				+ COLUMN_MANDATORY_PRODUCT_CODE + ", "
				+ COLUMN_SERIAL_NUM_DATA_TYPE + ", "
				+ COLUMN_MIN_LENGTH_SERIAL_NUM + ", " + COLUMN_SHOWALLSKUS
				+ ", " + COLUMN_POP_QUANTITY_MANDATORY + ", "
				+ COLUMN_CHANNEL_LABEL + ", " + COLUMN_CATEGORY_LABEL + ", "
				+ COLUMN_CLASSIFICATION_LABEL + ", "
				+ COLUMN_MAX_LENGTH_SERIAL_NUM + ", " + COLUMN_PRODUCT_LABEL
				+ ", " + COLUMN_TOLERANCE_VALUE + ", " + COLUMN_BRANDS_LABEL
				+ ", " + COLUMN_PRODUCT_CATEGORY_LABEL + ", " + COLUMN_PRODUCTS_LABEL
				+ ", " + COLUMN_PERIOD_UNFULFILLED_ORDER + ", "
				+ COLUMN_SUGGESTED_ORDER_QUANTITY + ", " + COLUMN_LATEST_STOCK
				+ ", " + COLUMN_SKUS_LABEL + ", " + COLUMN_MSG_DISTRIBUTER + ", " + SALES_MGMT_FLAG + ", " +
				ALLOW_ORDER_CREATION_FLAG + ", " + MODIFY_EXISTING_ORDER_FLAG + "," +
				MONTHS_ALLOWED_FOR_PREV_SALES + ", " + STORE_FRONT_IMAGE_FLAG+ ","+ALLOW_GEO_TIME_STAMP_IMAGES+ ","+GEO_TIME_STAMP_MODULE_TYPE+", "+DIRECT_REPORTEE_FLAG+", "+OUTLET_ASSIGN_TO+
				" FROM " + TABLE_PROJECTS + " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = " + projectId + ";";
        // The string is built from ints only, and the cursor is read in place without moveToFirst,
        // as in the other single-row readers.
        Cursor objCursor = objDatabase.execRawQuery(query);
		tblProjects.setProjectId(projectId);
		if (objCursor.getCount() > 0) {
			tblProjects.setProjectName(objCursor
					.getString(objCursor
							.getColumnIndexOrThrow(COLUMN_PROJECT_NAME)));
			tblProjects.setProductLabel(objCursor
					.getString(objCursor
							.getColumnIndexOrThrow(COLUMN_PRODUCT_LABEL)));
			// Stored 1 becomes true; 0 or any other number becomes false.
			tblProjects
					.setManadatoryProductCode(objCursor.getInt(objCursor
							.getColumnIndexOrThrow(COLUMN_MANDATORY_PRODUCT_CODE)) == 1 ? true
							: false);
			tblProjects
					.setMinLengthSerialNumber(objCursor.getInt(objCursor
							.getColumnIndexOrThrow(COLUMN_MIN_LENGTH_SERIAL_NUM)));
			tblProjects
					.setMaxLengthSerialNumber(objCursor.getInt(objCursor
							.getColumnIndexOrThrow(COLUMN_MAX_LENGTH_SERIAL_NUM)));
			tblProjects
					.setSerialNumDataType(objCursor.getInt(objCursor
							.getColumnIndexOrThrow(COLUMN_SERIAL_NUM_DATA_TYPE)));
			tblProjects
					.setToleranceValue(objCursor.getInt(objCursor
							.getColumnIndexOrThrow(COLUMN_TOLERANCE_VALUE)));
			tblProjects
					.setBrandsLabel(objCursor.getString(objCursor
							.getColumnIndexOrThrow(COLUMN_BRANDS_LABEL)));
			tblProjects
					.setProductCategoryLabel(objCursor.getString(objCursor
							.getColumnIndexOrThrow(COLUMN_PRODUCT_CATEGORY_LABEL)));
			tblProjects
					.setProductsLabel(objCursor.getString(objCursor
							.getColumnIndexOrThrow(COLUMN_PRODUCTS_LABEL)));
			tblProjects
					.setSkusLabel(objCursor.getString(objCursor
							.getColumnIndexOrThrow(COLUMN_SKUS_LABEL)));
			tblProjects.setShowAllSkus(objCursor.getInt(objCursor
					.getColumnIndexOrThrow(COLUMN_SHOWALLSKUS)));
			tblProjects.setChannelLabel(objCursor.getString(objCursor
					.getColumnIndexOrThrow(COLUMN_CHANNEL_LABEL)));
			tblProjects.setCategoryLabel(objCursor.getString(objCursor
					.getColumnIndexOrThrow(COLUMN_CATEGORY_LABEL)));
			tblProjects.setClassificationLabel(objCursor.getString(objCursor
					.getColumnIndexOrThrow(COLUMN_CLASSIFICATION_LABEL)));
			tblProjects.setShowSuggestedOrderQty(objCursor.getInt(objCursor
					.getColumnIndexOrThrow(COLUMN_SUGGESTED_ORDER_QUANTITY)));
			tblProjects.setShowLatestStock(objCursor.getInt(objCursor
					.getColumnIndexOrThrow(COLUMN_LATEST_STOCK)));
			tblProjects.setSalesManagement(objCursor.getInt(objCursor
					.getColumnIndexOrThrow(SALES_MGMT_FLAG)));
			tblProjects.setAllowOrderCreation(objCursor.getInt(objCursor
					.getColumnIndexOrThrow(ALLOW_ORDER_CREATION_FLAG)));
			tblProjects.setModifyExistingOrder(objCursor.getInt(objCursor
					.getColumnIndexOrThrow(MODIFY_EXISTING_ORDER_FLAG)));
			tblProjects.setMonthsAllowedForPreviousSales(objCursor.getInt(objCursor
					.getColumnIndexOrThrow(MONTHS_ALLOWED_FOR_PREV_SALES)));
			tblProjects.setStoreFrontImageFlag(objCursor.getInt(objCursor
					.getColumnIndexOrThrow(STORE_FRONT_IMAGE_FLAG)));
			tblProjects.setAllowGeoTimeStampImages(objCursor.getInt(objCursor
					.getColumnIndexOrThrow(ALLOW_GEO_TIME_STAMP_IMAGES)));
			tblProjects.setGeoTimestampModuleType(objCursor.getInt(objCursor
					.getColumnIndexOrThrow(GEO_TIME_STAMP_MODULE_TYPE)));
			tblProjects.setOutletAssignToUser(objCursor.getString(objCursor
					.getColumnIndexOrThrow(OUTLET_ASSIGN_TO)));
			tblProjects.setDirectReporteesFlag(objCursor.getInt(objCursor
					.getColumnIndexOrThrow(DIRECT_REPORTEE_FLAG)));
		}
		objCursor.close();
		return tblProjects;

	}

	/**
	 * Uses SELECT * so any column name can be read by name. Unlike fetchProjectByProjectId, the
	 * project id is set only when a row exists, so an id of 0 on the result means no match.
	 */
	public TblProjects fetchProjectDetails(int projectId) {
		TblProjects tblProjects = new TblProjects();
		String query = "SELECT * FROM " + TABLE_PROJECTS+ " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = " + projectId + ";";
		Cursor objCursor = objDatabase.execRawQuery(query);
		if (objCursor.getCount() > 0)
		{
			tblProjects.setProjectId(projectId);
			// The setters copy the POP, merchandising, expiry, geo-timestamp and check-in fields
			// the caller needs, reading the first row that matches the project id.
			tblProjects.setPopZeroQuantityAllowed(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_POP_ALLOW_ZERO_QTY)));
			tblProjects.setPopImageMandatory(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_POP_IMAGE_MANDATORY)));
			tblProjects.setMultiplePopImage(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_MULTIPLE_POP_IMAGE)));
			tblProjects.setVideoFlagMerchandising(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_VIDEO_FLAG_MERCHANDISING)));
			tblProjects.setHighlightImage(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_HIGHLIGHT_IMAGE)));
			tblProjects.setAllPosmMandatory(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_ALL_POSM_MANDATORY)));
			tblProjects.setUnPlannedVisitReasonMandatory(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_UNPLANNED_REASON_MANDATORY)));
			tblProjects.setProjectName(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_PROJECT_NAME)));
			tblProjects.setProductLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_PRODUCT_LABEL)));
			tblProjects.setBrandsLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_BRANDS_LABEL)));
			tblProjects.setProductCategoryLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_PRODUCT_CATEGORY_LABEL)));
			tblProjects.setProductsLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_PRODUCTS_LABEL)));
			tblProjects.setSkusLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_SKUS_LABEL)));
			tblProjects.setShowAllSkus(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_SHOWALLSKUS)));
			tblProjects.setPopQuantityMandatory(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_POP_QUANTITY_MANDATORY)));
			tblProjects.setChannelLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_CHANNEL_LABEL)));
			tblProjects.setCategoryLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_CATEGORY_LABEL)));
			tblProjects.setClassificationLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_CLASSIFICATION_LABEL)));
			tblProjects.setIsSignageTracking(objCursor.getInt(objCursor.getColumnIndexOrThrow(IS_SIGNAGE_TRACKING)));
			tblProjects.setNoStoreFrontImage(objCursor.getInt(objCursor.getColumnIndexOrThrow(NO_STORE_FRONT_IMAGE)));
			tblProjects.setEnablePopComment(objCursor.getInt(objCursor.getColumnIndexOrThrow(ENABLE_POP_COMMENT)));
			tblProjects.setEnablePopQuantity(objCursor.getInt(objCursor.getColumnIndexOrThrow(ENABLE_POP_QUANTITY)));
			tblProjects.setShowSuggestedOrderQty(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_SUGGESTED_ORDER_QUANTITY)));
			tblProjects.setShowLatestStock(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_LATEST_STOCK)));
			tblProjects.setCheckInImage(objCursor.getInt(objCursor.getColumnIndexOrThrow(CHECK_IN_IMAGE)));
			tblProjects.setStoreFrontImageFlag(objCursor.getInt(objCursor
					.getColumnIndexOrThrow(STORE_FRONT_IMAGE_FLAG)));
			tblProjects.setForDeviationFlag(objCursor.getInt(objCursor.getColumnIndexOrThrow(FOR_DEVIATION_FLAG)));
			tblProjects.setSalesManagement(objCursor.getInt(objCursor.getColumnIndexOrThrow(SALES_MGMT_FLAG)));
			tblProjects.setExpiryTypes(objCursor.getInt(objCursor.getColumnIndexOrThrow(EXPIRY_TYPES)));
			tblProjects.setPreviousMonthsForExpiry(objCursor.getInt(objCursor.getColumnIndexOrThrow(PREVIOUS_MONTHS_FOR_EXPIRY)));
			tblProjects.setFutureMonthsForExpiry(objCursor.getInt(objCursor.getColumnIndexOrThrow(FUTURE_MONTHS_FOR_EXPIRY)));
			tblProjects.setManufactureMonthRequired(objCursor.getInt(objCursor.getColumnIndexOrThrow(MANUFACTURING_MONTHS_REQUIRED)));
			tblProjects.setPreviousManufacturingMonths(objCursor.getInt(objCursor.getColumnIndexOrThrow(PREVIOUS_MANUFACTURING_MONTHS)));
			tblProjects.setMaxBackdatedAttendanceAllowedInMonth(objCursor.getInt(objCursor.getColumnIndexOrThrow(MAX_BACKDATED_ATTENDANCE_ALLOWED_IN_MONTH)));
			tblProjects.setAllowGeoTimeStampImages(objCursor.getInt(objCursor.getColumnIndexOrThrow(ALLOW_GEO_TIME_STAMP_IMAGES)));
			tblProjects.setGeoTimestampModuleType(objCursor.getInt(objCursor.getColumnIndexOrThrow(GEO_TIME_STAMP_MODULE_TYPE)));
			tblProjects.setDirectReporteesFlag(objCursor.getInt(objCursor.getColumnIndexOrThrow(DIRECT_REPORTEE_FLAG)));
			tblProjects.setOutletAssignToUser(objCursor.getString(objCursor.getColumnIndexOrThrow(OUTLET_ASSIGN_TO)));
			tblProjects.setPosmConditionLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(POSM_CONDITION_LABEL)));
			tblProjects.setCheckinCheckoutTimeFlag(objCursor.getInt(objCursor.getColumnIndexOrThrow(CHECK_IN_CHECK_OUT_TIME_FLAG)));
			tblProjects.setCheckinCheckoutTime(objCursor.getInt(objCursor.getColumnIndexOrThrow(CHECK_IN_CHECK_OUT_TIME)));
			tblProjects.setOutletLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(OUTLET_LABEL)));
		}
		objCursor.close();
		return tblProjects;
	}

	/**
	 * Narrow reader for the attendance image validation trio plus the name. As in
	 * fetchProjectDetails, the project id stays unset when no row matches.
	 */
	public TblProjects fetchProjectDetailsForReporting(int projectId) {
		TblProjects tblProjects = new TblProjects();
		String query = "SELECT * FROM " + TABLE_PROJECTS+ " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = " + projectId + ";";
		Cursor objCursor = objDatabase.execRawQuery(query);
		if (objCursor.getCount() > 0)
		{
			tblProjects.setProjectId(projectId);
			tblProjects.setProjectName(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_PROJECT_NAME)));
			tblProjects.setAttendanceImageValidation(objCursor.getInt(objCursor.getColumnIndexOrThrow(ATTENDANCE_IMAGE_VALIDATION)));
			tblProjects.setAttendanceImageValidationCutoff(objCursor.getInt(objCursor.getColumnIndexOrThrow(ATTENDANCE_IMAGE_VALIDATION_CUTOFF)));
			tblProjects.setAttendanceValidationIdProof(objCursor.getInt(objCursor.getColumnIndexOrThrow(ATTENDANCE_IMAGE_VALIDATION_PROOF)));
		}
		objCursor.close();
		return tblProjects;
	}

	/**
	 * Returns true only when all_sku_together_in_mobile is exactly 1. A stored 2 or a missing
	 * project gives false. LIMIT 1 keeps just one row even when several users share the project
	 * id.
	 */
	public boolean isShowNewSkuStyleForProject(int projectId)
	{
		String query = "SELECT " + COLUMN_ALL_SKU_TOGETHER_IN_MOBILE + " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = " + projectId + " LIMIT 1;";
		Cursor objCursor = objDatabase.execRawQuery(query);
		int showAllSkuTogetherInMobile = 0;
		if (objCursor.getCount() > 0) {
			showAllSkuTogetherInMobile = objCursor.getInt(objCursor
					.getColumnIndexOrThrow(COLUMN_ALL_SKU_TOGETHER_IN_MOBILE));
		}
		objCursor.close();
		return showAllSkuTogetherInMobile == 1 ? true : false;
	}

	/**
	 * Sets perno on each object, changing the caller's instances, and then appends a row per
	 * element without checking for existing rows. Running it twice with the same list therefore
	 * writes each project twice unless deleteProjectsLocal runs in between. An empty list writes
	 * nothing.
	 */
	public void insertProjectLocal(List<TblProjects> lstProjects, int perno) {

		for (TblProjects objProjects : lstProjects) {
			objProjects.setUserId(perno);
			insertProjectLocal(objProjects);
		}

	}

	/**
	 * Upsert variant of the list writer. It stamps userId on each object, changing the caller's
	 * instances, and then lets insertUpdate choose between update and insert per project.
	 */
	public void updateProjectLocal(List<TblProjects> lstProjects, int userId)
    {
        for (TblProjects objProjects : lstProjects) {
            objProjects.setUserId(userId);
            insertUpdate(objProjects);
        }
    }

    /**
     * The existence test matches on project_id alone, so a row stored for a different user with
     * the same project id is updated, and its user_id is overwritten, rather than a new row being
     * added.
     */
    private void insertUpdate(TblProjects tblProjects) {
        if (isRowExist(TABLE_PROJECTS,
                COLUMN_PROJECT_PROJECT_ID,
                tblProjects.getProjectId()))
            update(tblProjects);
        else
            insertProjectLocal(tblProjects);
    }

    /**
     * Overwrites every column except _id and project_id on the row matched by project id. For an
     * object with project 42, the row whose project_id is 42 receives all the values from
     * getContentValues.
     */
    private void update(TblProjects tblProjects) {
        ContentValues contentValues = getContentValues(tblProjects);
        // project_id is dropped from the SET values because it serves as the match key passed
        // separately below. Leaving it in would write the same value back onto the row.
        contentValues.remove(COLUMN_PROJECT_PROJECT_ID);
        objDatabase.UpdateSingleRecord(tblProjects.getProjectId(),
                COLUMN_PROJECT_PROJECT_ID,
                contentValues,
                TABLE_PROJECTS);
    }

	/**
	 * Removes the rows of every user, not just the current one.
	 */
	public void deleteProjectsLocal() {
		objDatabase.DeleteAllRecord(TABLE_PROJECTS);
	}

	/**
	 * Returns an empty string when no row has this project id. Otherwise it returns the name from
	 * the first matching row.
	 */
	public String fetchProjectNameByProjectId(int projectId) {
		String projectName = "";
		String query = "SELECT " + COLUMN_PROJECT_NAME + " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = " + projectId + ";";
		Cursor objCursor = objDatabase.execRawQuery(query);
		if (objCursor.getCount() > 0) {
			projectName = objCursor.getString(objCursor
					.getColumnIndexOrThrow(COLUMN_PROJECT_NAME));
		}
		objCursor.close();
		return projectName;
	}

	/**
	 * Reads tolerance_value for the project held in CurrentUserDetails. It returns 0 when that
	 * project has no row.
	 */
	public int fetchToleranceValue() {
		String query = "SELECT " + COLUMN_TOLERANCE_VALUE + " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = " + CurrentUserDetails.getProjectId() + ";";
		Cursor objCursor = objDatabase.execRawQuery(query);
		int tolerance = 0;
		if (objCursor.getCount() > 0) {
			tolerance = objCursor.getInt(objCursor
					.getColumnIndexOrThrow(COLUMN_TOLERANCE_VALUE));
		}
		objCursor.close();
		return tolerance;
	}

	/**
	 * Returns the team-lead distance only when the restriction flag is on. For example, flag 1
	 * with distance 200 returns 200, flag 0 with distance 200 returns 0, and no row returns 0.
	 */
	public int fetchToleranceValueTl() {
		String query = "SELECT " + GPS_RESTRICTION_Tl + "," + GPS_RESTRICTION_Tl_DISTANCE + " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = " + CurrentUserDetails.getProjectId() + ";";
		Cursor objCursor = objDatabase.execRawQuery(query);
		int tolerance = 0;
		if (objCursor.getCount() > 0) {
			if(objCursor.getInt(objCursor.getColumnIndexOrThrow(GPS_RESTRICTION_Tl)) != 0) {
				tolerance = objCursor.getInt(objCursor.getColumnIndexOrThrow(GPS_RESTRICTION_Tl_DISTANCE));
			}
		}
		objCursor.close();
		return tolerance;
	}

	/**
	 * The first of the user's projects whose role there has a store geofence radius (geofencing
	 * activity type 9, as read by CommonUtil.getToleranceValueBasedOnRole); 0 when none has.
	 */
	public int getProjectIdForGeofence(int userId) {
		// The project row must join a per-user detail row with the same project and user, and that
		// user's role must have a geofencing row of activity type 9 with a positive distance. The
		// user id is bound as a parameter, and LIMIT 1 returns only one project id.
		Cursor cursor = objDatabase.execRawQuery("SELECT p." + COLUMN_PROJECT_PROJECT_ID + " FROM " + TABLE_PROJECTS + " p"
				+ " INNER JOIN tbl_project_wise_user_details u ON u.project_id = p." + COLUMN_PROJECT_PROJECT_ID + " AND u.user_id = p." + COLUMN_PROJECT_USER_ID
				+ " INNER JOIN tbl_activity_geofencing g ON g.project_id = p." + COLUMN_PROJECT_PROJECT_ID + " AND g.role_id = u.role_id"
				+ " AND g.activity_type = 9 AND g.geo_distance > 0"
				+ " WHERE p." + COLUMN_PROJECT_USER_ID + " = ? LIMIT 1", new String[]{String.valueOf(userId)});
		// Column 0 is p.project_id, the only selected column. 0 stands for "no project" because
		// the count is 0.
		int projectId = cursor.getCount() > 0 ? cursor.getInt(0) : 0;
		cursor.close();
		return projectId;
	}

	/**
	 * Open cursor with the brand, product category, product and SKU labels for one project. The
	 * caller must close it.
	 */
	public Cursor fetchLabels(int projectId) {
		String query = "SELECT " + COLUMN_BRANDS_LABEL + ", "
				+ COLUMN_PRODUCT_CATEGORY_LABEL + ", " + COLUMN_PRODUCTS_LABEL
				+ ", " + COLUMN_SKUS_LABEL + " FROM " + TABLE_PROJECTS
				+ " WHERE " + COLUMN_PROJECT_PROJECT_ID + " = " + projectId
				+ ";";
		return objDatabase.execRawQuery(query);
	}

	/**
	 * Returns the user's project id only when exactly one project row exists. A user with one
	 * project 17 gets 17, while a user with no projects or with two projects gets 0. Any exception
	 * while reading also yields 0.
	 */
	public int getProjectId(int perno) {
		int answer = 0;
		Cursor objCursor = fetchProjectListCursor(perno);
		try {
			if (objCursor.getCount() > 1 || objCursor.getCount() == 0) {
				answer = 0;
			} else {
				// This reader moves to the first row explicitly before reading.
				objCursor.moveToFirst();
				answer = objCursor.getInt(objCursor
						.getColumnIndexOrThrow(COLUMN_PROJECT_PROJECT_ID));
			}
		} catch (Exception e) {
			answer = 0;
			e.printStackTrace();
		} finally {
			objCursor.close();
		}
		return answer;
	}

	/**
	 * Builds a one-column list of attribute names: the project's category, channel and
	 * classification labels plus the distinct active custom attribute names for the project. UNION
	 * removes duplicates, so a custom attribute named the same as a label appears once. The result
	 * column takes its name from the first SELECT. The caller closes the cursor.
	 */
	public Cursor fetchAttributes() {
		// Holds the " = <id>" fragment that is appended after each project-id column in the WHERE
		// clauses below, so all four parts filter on the same current project.
		String projectId = " = " + CurrentUserDetails.getProjectId();
		String query = "SELECT " + COLUMN_CATEGORY_LABEL + " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ projectId + " UNION " + "SELECT " + COLUMN_CHANNEL_LABEL
				+ " FROM " + TABLE_PROJECTS + " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + projectId + " UNION "
				+ "SELECT " + COLUMN_CLASSIFICATION_LABEL + " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ projectId + " UNION  SELECT DISTINCT "
				+ "custom_attribute_name" + " from "
				+ "tbl_custom_store_attributes" + " where "
				+ "project_id" + projectId + " AND "
				+ "is_active" + " = 1 ;";
		return objDatabase.execRawQuery(query);
	}

	/**
	 * Same union as fetchAttributes, but each row carries attribute_type: 0 for the category
	 * label, 1 for channel, 2 for classification, 3 for active custom attributes with value_type
	 * 0, and 4 for a fixed City row. The City row comes from a SELECT with no table, so it is
	 * present even when the project has no row at all.
	 */
	public Cursor fetchFilterAttributes() {
		String projectId = " = " + CurrentUserDetails.getProjectId();
		String query = "SELECT "
				+ COLUMN_CATEGORY_LABEL + ", " + 0 + " AS attribute_type FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ projectId + " UNION " + "SELECT " + COLUMN_CHANNEL_LABEL
				+ ", " + 1 + " AS attribute_type FROM " + TABLE_PROJECTS + " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + projectId + " UNION " + "SELECT "
				+ COLUMN_CLASSIFICATION_LABEL + ", " + 2 + " AS attribute_type FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ projectId + " UNION  SELECT DISTINCT "
				+ "custom_attribute_name" + ", " + 3 + " AS attribute_type from "
				+ "tbl_custom_store_attributes" + " where "
				+ "project_id" + projectId + " AND "
				+ "value_type" + " = " + 0 + " AND "
				+ "is_active" + " = 1 UNION  SELECT " + "'City'" + ", " + 4 + " AS attribute_type;";
		return objDatabase.execRawQuery(query);
	}

	/**
	 * Returns an open cursor of distinct values for one attribute, sorted ascending.
	 * objCursorLabel must already stand on a row holding the classification and category label
	 * columns, as fetchStoreAttributesLabel provides. It is read but not closed here.
	 * attribute_name must be non-null when attribute_type is 0, since equals is called on it.
	 */
	public Cursor fetchAttributeValues(final String attribute_name, final int attribute_type,
										Cursor objCursorLabel) {
		Cursor objCursor;
		if (attribute_type == 0) {
			String query = "";

			// Matching checks the classification label first, then the category label. When both
			// labels hold the same text, the classification column wins.
			if(attribute_name.equals(objCursorLabel
					.getString(objCursorLabel
							.getColumnIndexOrThrow(COLUMN_CLASSIFICATION_LABEL)))) {

				query = "SELECT DISTINCT " + "store_classification"
						+ " from " + "tbl_stores" + " where "
						+ "project_id" + " = "
						+ CurrentUserDetails.getProjectId() + " ORDER BY " + "store_classification" + " ASC ;";
			}
			else if(attribute_name.equals(objCursorLabel
					.getString(objCursorLabel
							.getColumnIndexOrThrow(COLUMN_CATEGORY_LABEL))))
			{
				query = "SELECT DISTINCT " + "store_category"
						+ " from " + "tbl_stores" + " where "
						+ "project_id" + " = "
						+ CurrentUserDetails.getProjectId() + " ORDER BY " + "store_category" + " ASC ;";
			}
			else
			{
				// Any type-0 name that matches neither label, including the channel label itself,
				// reads store_channel.
				query = "SELECT DISTINCT " + "store_channel"
						+ " from " + "tbl_stores" + " where "
						+ "project_id" + " = "
						+ CurrentUserDetails.getProjectId() + " ORDER BY " + "store_channel" + " ASC ;";

			}

			objCursor = objDatabase.execRawQuery(query);

		} else {
			// Quotes in the attribute name are doubled so the SQL literal stays intact
			String query = "SELECT DISTINCT " + "custom_attribute_value"
					+ " from " + "tbl_custom_store_attributes" + " where "
					+ "project_id" + " = "
					+ CurrentUserDetails.getProjectId() + " AND " + "custom_attribute_name" + " = '"
					+ String.valueOf(attribute_name).replace("'", "''") + "' ORDER BY " + "custom_attribute_value" + " ASC ;";

			// Every non-zero attribute_type takes this path and reads custom_attribute_value for
			// the given name within the current project.
			objCursor = objDatabase.execRawQuery(query);
		}


		return objCursor;
	}

	/**
	 * Same branching as the Cursor overload, but the labels come from the TblProjects getters. The
	 * object therefore needs its classification and category labels loaded, as
	 * fetchProjectDetailsForSelection and projectDetailForAddStore do. A null getter result never
	 * equals the name, so the query falls through to store_channel.
	 */
	public Cursor fetchAttributeValues(final String attribute_name, final int attribute_type,
									   TblProjects objProject) {
		Cursor objCursor;
		if (attribute_type == 0) {
			String query = "";

			if(attribute_name.equals(objProject.getClassificationLabel())) {

				query = "SELECT DISTINCT " + "store_classification"
						+ " from " + "tbl_stores" + " where "
						+ "project_id" + " = "
						+ CurrentUserDetails.getProjectId() + " ORDER BY " + "store_classification" + " ASC ;";
			}
			else if(attribute_name.equals(objProject.getCategoryLabel()))
			{
				query = "SELECT DISTINCT " + "store_category"
						+ " from " + "tbl_stores" + " where "
						+ "project_id" + " = "
						+ CurrentUserDetails.getProjectId() + " ORDER BY " + "store_category" + " ASC ;";
			}
			else
			{
				query = "SELECT DISTINCT " + "store_channel"
						+ " from " + "tbl_stores" + " where "
						+ "project_id" + " = "
						+ CurrentUserDetails.getProjectId() + " ORDER BY " + "store_channel" + " ASC ;";

			}

			objCursor = objDatabase.execRawQuery(query);

		} else {
			// Quotes in the attribute name are doubled so the SQL literal stays intact
			String query = "SELECT DISTINCT " + "custom_attribute_value"
					+ " from " + "tbl_custom_store_attributes" + " where "
					+ "project_id" + " = "
					+ CurrentUserDetails.getProjectId() + " AND " + "custom_attribute_name" + " = '"
					+ String.valueOf(attribute_name).replace("'", "''") + "' ORDER BY " + "custom_attribute_value" + " ASC ;";

			objCursor = objDatabase.execRawQuery(query);
		}


		return objCursor;
	}

	/**
	 * Open cursor with the three store attribute labels of the current project. This is the kind
	 * of label row the Cursor overload of fetchAttributeValues expects, and the caller closes it.
	 */
	public Cursor fetchStoreAttributesLabel() {
		String query = "SELECT " + COLUMN_CHANNEL_LABEL + ", "
				+ COLUMN_CATEGORY_LABEL + ", " + COLUMN_CLASSIFICATION_LABEL +
				" FROM " + TABLE_PROJECTS
				+ " WHERE " + COLUMN_PROJECT_PROJECT_ID + " = " + CurrentUserDetails.getProjectId() + ";";
		return objDatabase.execRawQuery(query);
	}

	/**
	 * Takes the project id as an argument rather than from CurrentUserDetails. It returns 0 when
	 * no row matches.
	 */
	public int fetchRestrictAttendanceCheck(int projectId) {
		String query = "SELECT " + COLUMN_RESTRICT_ATTENDANCE_CHECK + " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = " + projectId + ";";
		Cursor objCursor = objDatabase.execRawQuery(query);
		int answer = 0;
		if (objCursor.getCount() > 0) {
			answer = objCursor.getInt(objCursor
					.getColumnIndexOrThrow(COLUMN_RESTRICT_ATTENDANCE_CHECK));
		}
		objCursor.close();
		return answer;
	}

	/**
	 * Reads tolerance_attendance_value for the given project, with 0 for a missing row.
	 * fetchAttendenceCutOffToInvoke returns the same column through the toleranceValue field.
	 */
	public int fetchToleranceAttendanceValue(int projectId) {
		String query = "SELECT " + COLUMN_TOLERANCE_ATTENDANCE_VALUE
				+ " FROM " + TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = " + projectId + ";";
		Cursor objCursor = objDatabase.execRawQuery(query);
		int answer = 0;
		if (objCursor.getCount() > 0) {
			answer = objCursor.getInt(objCursor
					.getColumnIndexOrThrow(COLUMN_TOLERANCE_ATTENDANCE_VALUE));
		}
		objCursor.close();
		return answer;
	}

	/**
	 * True only when show_last_stock is exactly 1 for the current project.
	 */
	public boolean fetchShowLastStock() {
		String query = "SELECT " + COLUMN_SHOW_LAST_STOCK + " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = " + CurrentUserDetails.getProjectId() + ";";
		Cursor objCursor = objDatabase.execRawQuery(query);
		int answer = objCursor.getInt(objCursor
				.getColumnIndexOrThrow(COLUMN_SHOW_LAST_STOCK));
		objCursor.close();
		return answer == 1 ? true : false;
	}

	/**
	 * Number stored for the current project, or 0 when no row matches.
	 */
	public int fetchUnfulfilledOrderPeriod() {
		String query = "SELECT " + COLUMN_PERIOD_UNFULFILLED_ORDER + " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID + " = "
				+ CurrentUserDetails.getProjectId() + ";";
		Cursor cursor = objDatabase.execRawQuery(query);
		int period = 0;
		if(cursor.getCount() > 0){
			period = cursor.getInt(cursor
					.getColumnIndexOrThrow(COLUMN_PERIOD_UNFULFILLED_ORDER));
		}
		cursor.close();
		return period;
	}

	/**
	 * Maps highlight_image to a boolean: only 1 is true. A missing row leaves the default of 0 and
	 * returns false.
	 */
	public boolean fetchHighlightImageFlag() {
		String query = "SELECT " + COLUMN_HIGHLIGHT_IMAGE + " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = " + CurrentUserDetails.getProjectId() + ";";
		Cursor objCursor = objDatabase.execRawQuery(query);
		int answer = 0;
		if (objCursor.getCount() > 0) {
			answer = objCursor.getInt(objCursor
					.getColumnIndexOrThrow(COLUMN_HIGHLIGHT_IMAGE));
		}
		objCursor.close();
		return answer == 1 ? true : false;
	}

	/**
	 * Returns mandatory_menu_id for the current project, or 0 when no row matches.
	 */
	public int fetchMandatoryMenuId() {
		String query = "SELECT " + COLUMN_MANDATORY_MENU_ID + " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = " + CurrentUserDetails.getProjectId() + ";";
		Cursor objCursor = objDatabase.execRawQuery(query);
		int answer = 0;
		if (objCursor.getCount() > 0) {
			answer = objCursor.getInt(objCursor
					.getColumnIndexOrThrow(COLUMN_MANDATORY_MENU_ID));
		}
		objCursor.close();
		return answer;
	}

	/**
	 * Index 0 carries suggested_order_quantity and index 1 carries latest_stock for the current
	 * project. Both stay 0 when no row matches, since a new int array is zero-filled.
	 */
	public int[] fetchSuggestedOrderQuantityAndLatestStockCheck() {
		int[] array = new int[2];
		String query = "SELECT " + COLUMN_SUGGESTED_ORDER_QUANTITY + ", "
				+ COLUMN_LATEST_STOCK + " FROM " + TABLE_PROJECTS + " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = "
				+ CurrentUserDetails.getProjectId() + ";";
		Cursor objCursor = objDatabase.execRawQuery(query);
		if (objCursor.getCount() > 0) {
			array[0] = objCursor.getInt(objCursor
					.getColumnIndexOrThrow(COLUMN_SUGGESTED_ORDER_QUANTITY));
			array[1] = objCursor.getInt(objCursor
					.getColumnIndexOrThrow(COLUMN_LATEST_STOCK));
		}
		objCursor.close();
		return array;
	}

	/**
	 * Returns null, not an empty object, when the project has no row, so callers must check the
	 * result. The user id comes from CurrentUserDetails rather than from the row.
	 */
	public TblProjects fetchLabelsData(int projectId) {
		String query = "SELECT " + COLUMN_BRANDS_LABEL + ", "
				+ COLUMN_PRODUCT_CATEGORY_LABEL + ", " + COLUMN_PRODUCTS_LABEL
				+ ", " + DISTRIBUTOR_DYNAMIC_LABEL + ", "+ COLUMN_SKUS_LABEL + ", "
				+ COLUMN_CLASSIFICATION_LABEL + ", "
                + OUTLET_LABEL + ", "
                + MAX_SS_QUANTITY + ", "
                + MAX_SS_QUANTITY_ALLOWED + ", "
                + COLUMN_PRICE_TYPE + ", "
								+ COL_PRICE_TYPE_SECONDARY_SALE	+ ", "
								+ PRICE_EDIT_FLAG + ", "
								+ COL_PRICE_TYPE_PRIMARY_SALE	+ ", "
								+ COL_HIGHLIGHT_IMAGE_SEC_SALE_CUSTOM_FIELD+
                " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = " + projectId + ";";
		Cursor cursor = objDatabase.execRawQuery(query);
		TblProjects tblProject = null;
		if(cursor.getCount() > 0){
			// Each pass creates a fresh object, so when several users' rows share this project id
			// the last row read is the one returned.
			do{
				tblProject = new TblProjects();
				tblProject.setProjectId(projectId);
				tblProject.setUserId(CurrentUserDetails.getUserId());
				tblProject.setBrandsLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_BRANDS_LABEL)));
				tblProject.setProductCategoryLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_PRODUCT_CATEGORY_LABEL)));
				tblProject.setProductsLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_PRODUCTS_LABEL)));
				tblProject.setSkusLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_SKUS_LABEL)));
				tblProject.setClassificationLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_CLASSIFICATION_LABEL)));
                tblProject.setPriceType(cursor.getInt(cursor
                        .getColumnIndexOrThrow(COLUMN_PRICE_TYPE)));
				tblProject.setSecondaryPriceTypeFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COL_PRICE_TYPE_SECONDARY_SALE)));
				tblProject.setPrimaryPriceTypeFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COL_PRICE_TYPE_PRIMARY_SALE)));
				tblProject.setHighlightImageSecSaleCustomField(cursor.getInt(cursor.getColumnIndexOrThrow(COL_HIGHLIGHT_IMAGE_SEC_SALE_CUSTOM_FIELD)));
				tblProject.setPriceEditFlag(cursor.getInt(cursor.getColumnIndexOrThrow(PRICE_EDIT_FLAG)));
				tblProject.setOutletLabel(cursor.getString(cursor.getColumnIndexOrThrow(OUTLET_LABEL)));
                tblProject.setDistributorDynamicLabel(cursor.getString(cursor
                        .getColumnIndexOrThrow(DISTRIBUTOR_DYNAMIC_LABEL)));
                tblProject.setMaxSSQuantity(cursor.getString(cursor
                        .getColumnIndexOrThrow(MAX_SS_QUANTITY)));
                tblProject.setMaxSSQuantityAllowed(cursor.getInt(cursor
                        .getColumnIndexOrThrow(MAX_SS_QUANTITY_ALLOWED)));

			}while(cursor.moveToNext());
		}
		cursor.close();
		return tblProject;
	}

	/**
	 * Reads product_expiry_period for the current project, or 0 when no row matches.
	 */
	public int fetchProductExpirePeriod() {
		String query = "SELECT " + COLUMN_PRODUCT_EXPIRE_PERIOD + " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = " + CurrentUserDetails.getProjectId() + ";";
		Cursor objCursor = objDatabase.execRawQuery(query);
		int answer = 0;
		if (objCursor.getCount() > 0) {
			answer = objCursor.getInt(objCursor
					.getColumnIndexOrThrow(COLUMN_PRODUCT_EXPIRE_PERIOD));
		}
		objCursor.close();
		return answer;
	}

	/**
	 * Number of days stored for the current project, or 0 when no row matches.
	 */
	public int fetchAllowedFutureAttendanceDays() {
		String query = "SELECT " + COLUMN_ALLOWED_DAYS_FOR_FUTURE_ATTENDANCE + " FROM " + TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = " + CurrentUserDetails.getProjectId() + ";";
		Cursor cursor = objDatabase.execRawQuery(query);
		int days = 0;
		if (cursor.getCount() > 0) {
			days = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ALLOWED_DAYS_FOR_FUTURE_ATTENDANCE));
		}
		cursor.close();
		return days;
	}

	/**
	 * True only when secondary_sale_email is exactly 1. A missing row or any other value gives
	 * false.
	 */
	public boolean secondarySaleEmailFlag(int projectId) {
		String query = "SELECT " + SECONDARY_SALE_EMAIL + " FROM " + TABLE_PROJECTS + " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = " + projectId;
		Cursor cursor = objDatabase.execRawQuery(query);
		boolean flag = false;
		if (cursor.getCount() > 0)
		{
			int flagNum = cursor.getInt(cursor
					.getColumnIndexOrThrow(SECONDARY_SALE_EMAIL));
			if(flagNum == 1){
				flag = true;
			}
		}
		cursor.close();
		return flag;
	}

	/**
	 * Copies the add-store settings for one project. The project id comes from the row itself, so
	 * a missing project returns an object whose id stays at its default.
	 */
	public TblProjects projectDetailForAddStore(int projectId) {
		String query = "SELECT * FROM " + TABLE_PROJECTS + " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = " + projectId;
		Cursor cursor = objDatabase.execRawQuery(query);
		TblProjects tblProjects = new TblProjects();
		if(cursor.getCount() > 0)
		{
			tblProjects.setProjectId(cursor
					.getInt(cursor
							.getColumnIndexOrThrow(COLUMN_PROJECT_PROJECT_ID)));
			tblProjects.setProjectName(cursor.getString(cursor
					.getColumnIndexOrThrow(COLUMN_PROJECT_NAME)));
			tblProjects.setApprovalRequiresAddStore(cursor
					.getInt(cursor
							.getColumnIndexOrThrow(APPROVAL_REQUIRED_ADD_STORE)));
			tblProjects.setDuplicateStoreCheck(cursor.getInt(cursor
					.getColumnIndexOrThrow(COLUMN_DUPLICATE_STORE_CHECK)));
			tblProjects.setDuplicateStoreCheckValue(cursor.getInt(cursor
					.getColumnIndexOrThrow(COLUMN_DUPLICATE_STORE_CHECK_VALUE)));
			tblProjects
					.setTagDistributorAddStore(cursor.getInt(cursor
							.getColumnIndexOrThrow(TAG_DISTRIBUTOR_ADD_STORE)));
			tblProjects.setAddStoreGpsMand(cursor.getInt(cursor
					.getColumnIndexOrThrow(ADD_STORE_GPS_MAND)));
			tblProjects.setMinMatchPercentage(cursor.getInt(cursor
					.getColumnIndexOrThrow(MIN_MATCH_PERCENTAGE)));
			tblProjects.setChannelLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(COLUMN_CHANNEL_LABEL)));
			tblProjects.setCategoryLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(COLUMN_CATEGORY_LABEL)));
			tblProjects.setClassificationLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(COLUMN_CLASSIFICATION_LABEL)));
			tblProjects.setParentChannel(cursor
					.getInt(cursor.getColumnIndexOrThrow(PARENT_CHANNEL)));

			tblProjects.setParentCategory(cursor
					.getInt(cursor.getColumnIndexOrThrow(PARENT_CATEGORY)));
			tblProjects.setParentClassification(cursor
					.getInt(cursor.getColumnIndexOrThrow(PARENT_CLASSIFICATION)));
			tblProjects.setGstMandatoryFlag(cursor.getInt(cursor
					.getColumnIndexOrThrow(COL_GST_MANDATORY_CHECK)));
			tblProjects.setOutletLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(OUTLET_LABEL)));
			tblProjects.setOtpValidationForAddStore(cursor.getInt(cursor
					.getColumnIndexOrThrow(OTP_VALIDATION_FOR_ADD_STORE)));
			tblProjects.setDisableGeocodeAPI(cursor.getInt(cursor
					.getColumnIndexOrThrow(DISABLE_GEO_CODE_API)));
			tblProjects.setOutletNameDetectionFlag(cursor.getInt(cursor
					.getColumnIndexOrThrow(OUTLET_NAME_DETECTION_FLAG)));
			tblProjects.setMinMatchPercentageForOutletName(cursor.getInt(cursor
					.getColumnIndexOrThrow(OUTLET_NAME_MIN_MATCH_PERCENTAGE)));
			tblProjects.setParentOutletLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(PARENT_OUTLET_LABEL)));
			tblProjects.setAllowDuplicateParentOutlet(cursor.getInt(cursor
					.getColumnIndexOrThrow(ALLOW_DUPLICATE_PARENT_OUTLET)));
			tblProjects.setStoreFrontImageFlag(cursor.getInt(cursor
					.getColumnIndexOrThrow(STORE_FRONT_IMAGE_FLAG)));

			tblProjects.setMobileNoMandatoryInApp(cursor.getInt(cursor
					.getColumnIndexOrThrow(MOBILE_NO_MANDATORY_IN_APP)));

			tblProjects.setDigitAllowedForMobile(cursor.getInt(cursor
					.getColumnIndexOrThrow(DIGITS_ALLOWED_FOR_MOBILE)));

      tblProjects.setMaxDigitAllowedForMobile(cursor.getInt(cursor
					.getColumnIndexOrThrow(MAX_DIGIT_ALLOWED_FOR_MOBILE)));
			tblProjects.setAllowUserToAssignOutlet(cursor.getInt(cursor
					.getColumnIndexOrThrow(ALLOW_USER_TO_ASSIGN_OUTLET)));
			tblProjects.setOutletAssignedFromed(cursor.getInt(cursor
					.getColumnIndexOrThrow(OUTLET_ASSIGNED_FROM)));
			tblProjects.setDirectReporteesFlag(cursor.getInt(cursor
					.getColumnIndexOrThrow(DIRECT_REPORTEE_FLAG)));
			tblProjects.setOutletAssignToUser(cursor.getString(cursor
					.getColumnIndexOrThrow(OUTLET_ASSIGN_TO)));
			tblProjects.setShowParentOutlet(cursor.getInt(cursor
					.getColumnIndexOrThrow(SHOW_PARENT_OUTLET)));
		}
		cursor.close();
		return tblProjects;
	}

	/**
	 * Copies only the visit, attribute and outlet labels plus the parent-outlet flag. No project
	 * id is set on the result, even when a row exists.
	 */
	public TblProjects fetchProjectLabels(int projectId) {
		String query = "SELECT * FROM " + TABLE_PROJECTS + " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = " + projectId;
		Cursor cursor = objDatabase.execRawQuery(query);
		TblProjects tblProjects= new TblProjects();
		if(cursor.getCount() > 0)
		{
			tblProjects.setPlannedLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(PLANNED_LABEL)));
			tblProjects.setUnplannedLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(UNPLANNED_LABEL)));
			tblProjects.setChannelLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(COLUMN_CHANNEL_LABEL)));
			tblProjects.setCategoryLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(COLUMN_CATEGORY_LABEL)));
			tblProjects.setClassificationLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(COLUMN_CLASSIFICATION_LABEL)));
			tblProjects.setParentOutletLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(PARENT_OUTLET_LABEL)));
			tblProjects.setOutletLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(OUTLET_LABEL)));
			tblProjects.setShowParentOutlet(cursor.getInt(cursor
					.getColumnIndexOrThrow(SHOW_PARENT_OUTLET)));
		}
		cursor.close();
		return tblProjects;
	}

	/**
	 * Broadest reader in the class. It fills the outlet-modification, expiry, assignment,
	 * quantity-limit, add-store and mobile-number settings from one SELECT * row. The project id
	 * is set only when a row exists, so an id of 0 on the result signals no match.
	 */
	public TblProjects fetchProjectDetailsForSelection(int projectId) {
		String query = "SELECT * FROM " + TABLE_PROJECTS + " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = " + projectId;
		Cursor cursor = objDatabase.execRawQuery(query);
		TblProjects tblProjects = new TblProjects();

		if (cursor.getCount() > 0) {
			tblProjects.setProjectId(projectId);
			tblProjects
					.setProjectName(cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_PROJECT_NAME)));
			tblProjects.setPlannedLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(PLANNED_LABEL)));
			tblProjects.setUnplannedLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(UNPLANNED_LABEL)));
			tblProjects.setChannelLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(COLUMN_CHANNEL_LABEL)));
			tblProjects.setCategoryLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(COLUMN_CATEGORY_LABEL)));
			tblProjects.setClassificationLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(COLUMN_CLASSIFICATION_LABEL)));
			tblProjects.setParentOutletLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(PARENT_OUTLET_LABEL)));
			tblProjects.setShowParentOutlet(cursor.getInt(cursor
					.getColumnIndexOrThrow(SHOW_PARENT_OUTLET)));
			tblProjects.setModifyOutletApprovalRequired(cursor.getInt(cursor
					.getColumnIndexOrThrow(MODIFY_OUTLET_APPROVAL)));

			tblProjects.setMandatoryMenuFirst(cursor.getInt(cursor
					.getColumnIndexOrThrow(MANDATORY_MENU_FIRST)));
			tblProjects.setStoreSortingFlag(cursor.getInt(cursor
					.getColumnIndexOrThrow(STORE_SORTING_FLAG)));
			tblProjects.setNonMarketFosLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(NON_MARKET_FOS_LABEL)));
			tblProjects.setOutletLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(OUTLET_LABEL)));

			tblProjects.setStoreAttributeAllowModification(cursor.getInt(cursor
					.getColumnIndexOrThrow(STORE_ATTRIBUTE_ALLOW_MODIFICATION)));
			tblProjects.setStoreAttributeAllowModificationFirst(cursor.getInt(cursor
					.getColumnIndexOrThrow(STORE_ATTRIBUTE_ALLOW_MODIFICATION_FIRST)));
			tblProjects.setStoreAttributeAllowModificationSecond(cursor.getInt(cursor
					.getColumnIndexOrThrow(STORE_ATTRIBUTE_ALLOW_MODIFICATION_SECOND)));
			tblProjects.setStoreAttributeAllowModificationThird(cursor.getInt(cursor
					.getColumnIndexOrThrow(STORE_ATTRIBUTE_ALLOW_MODIFICATION_THIRD)));

			tblProjects.setParentChannel(cursor
					.getInt(cursor.getColumnIndexOrThrow(PARENT_CHANNEL)));
			tblProjects.setParentCategory(cursor
					.getInt(cursor.getColumnIndexOrThrow(PARENT_CATEGORY)));
			tblProjects.setParentClassification(cursor
					.getInt(cursor.getColumnIndexOrThrow(PARENT_CLASSIFICATION)));
			tblProjects.setLastVisitHistoryPerno(cursor
					.getInt(cursor.getColumnIndexOrThrow(LAST_VISIT_HISTORY_PERNO)));
			tblProjects.setShowPlannedTab(cursor.getInt(cursor.getColumnIndexOrThrow(SHOW_PLANNED_TAB)));

			tblProjects.setMandateAllActivity(cursor
					.getInt(cursor.getColumnIndexOrThrow(MANDATE_ALL_ACTIVITY)));
			tblProjects.setHideOrderPdf(cursor
					.getInt(cursor.getColumnIndexOrThrow(HIDE_ORDER_PDF)));
			tblProjects.setDisableGeocodeAPI(cursor.getInt(cursor
					.getColumnIndexOrThrow(DISABLE_GEO_CODE_API)));
			tblProjects.setApprovalRequiresAddStore(cursor
					.getInt(cursor
							.getColumnIndexOrThrow(APPROVAL_REQUIRED_ADD_STORE)));

			tblProjects.setMinMatchPercentageForOutletName(cursor.getInt(cursor
					.getColumnIndexOrThrow(OUTLET_NAME_MIN_MATCH_PERCENTAGE)));
			tblProjects.setParentOutletLabel(cursor.getString(cursor
					.getColumnIndexOrThrow(PARENT_OUTLET_LABEL)));
			tblProjects.setOutletNameDetectionFlag(cursor.getInt(cursor
					.getColumnIndexOrThrow(OUTLET_NAME_DETECTION_FLAG)));
			tblProjects.setMinMatchPercentageForOutletName(cursor.getInt(cursor
					.getColumnIndexOrThrow(OUTLET_NAME_MIN_MATCH_PERCENTAGE)));

			tblProjects.setOutletViewFlag(cursor.getInt(cursor.getColumnIndexOrThrow(OUTLET_VIEW_FLAG)));

			tblProjects.setParentLevelMWAFlag(cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_LEVEL_MWA_FLAG)));

			tblProjects.setSalesManagement(cursor
					.getInt(cursor.getColumnIndexOrThrow(SALES_MGMT_FLAG)));
			tblProjects.setAllowOrderCreation(cursor.getInt(cursor
					.getColumnIndexOrThrow(ALLOW_ORDER_CREATION_FLAG)));
			tblProjects.setModifyExistingOrder(cursor.getInt(cursor
					.getColumnIndexOrThrow(MODIFY_EXISTING_ORDER_FLAG)));
			tblProjects.setMonthsAllowedForPreviousSales(cursor.getInt(cursor
					.getColumnIndexOrThrow(MONTHS_ALLOWED_FOR_PREV_SALES)));
			tblProjects.setStoreFrontImageFlag(cursor
					.getInt(cursor.getColumnIndexOrThrow(STORE_FRONT_IMAGE_FLAG)));
			tblProjects.setModifyOutletImageFlag(cursor
					.getInt(cursor.getColumnIndexOrThrow(MODIFY_OUTLET_IMAGE_FLAG)));
			tblProjects.setModifyOutletNameFlag(cursor
					.getInt(cursor.getColumnIndexOrThrow(MODIFY_OUTLET_NAME_FLAG)));
			tblProjects.setModifyOwnerNameFlag(cursor
					.getInt(cursor.getColumnIndexOrThrow(MODIFY_OUTLET_OWNER_NAME_FLAG)));
			tblProjects.setModifyMobileNumberFlag(cursor
					.getInt(cursor.getColumnIndexOrThrow(MODIFY_OUTLET_MOBILE_FLAG)));
			tblProjects.setModifyOutletEmailFlag(cursor
					.getInt(cursor.getColumnIndexOrThrow(MODIFY_OUTLET_EMAIL_FLAG)));
			tblProjects.setModifyOutletAddressFlag(cursor
					.getInt(cursor.getColumnIndexOrThrow(MODIFY_OUTLET_ADDRESS_FLAG)));
			tblProjects.setOutletInfoDynamicLabel(cursor.getString(cursor.getColumnIndexOrThrow(OUTLET_INFO_DYNAMIC_LABEL)));
			tblProjects.setExpiryTypes(cursor.getInt(cursor
					.getColumnIndexOrThrow(EXPIRY_TYPES)));
			tblProjects.setPreviousMonthsForExpiry(cursor.getInt(cursor
					.getColumnIndexOrThrow(PREVIOUS_MONTHS_FOR_EXPIRY)));
			tblProjects.setFutureMonthsForExpiry(cursor.getInt(cursor
					.getColumnIndexOrThrow(FUTURE_MONTHS_FOR_EXPIRY)));
			tblProjects.setManufactureMonthRequired(cursor.getInt(cursor
					.getColumnIndexOrThrow(MANUFACTURING_MONTHS_REQUIRED)));
			tblProjects.setPreviousManufacturingMonths(cursor.getInt(cursor
					.getColumnIndexOrThrow(PREVIOUS_MANUFACTURING_MONTHS)));

			tblProjects.setShowTimeSpentAgainstOutlet(cursor.getInt(cursor
					.getColumnIndexOrThrow(SHOW_TIME_SPENT_AGAINST_OUTLET)));

			tblProjects.setAllowUserToAssignOutlet(cursor.getInt(cursor
					.getColumnIndexOrThrow(ALLOW_USER_TO_ASSIGN_OUTLET)));

			tblProjects.setOutletAssignedFromed(cursor.getInt(cursor
					.getColumnIndexOrThrow(OUTLET_ASSIGNED_FROM)));

			tblProjects.setOutletAssignToUser(cursor.getString(cursor
					.getColumnIndexOrThrow(OUTLET_ASSIGN_TO)));

			tblProjects.setDirectReporteesFlag(cursor.getInt(cursor
					.getColumnIndexOrThrow(DIRECT_REPORTEE_FLAG)));

			tblProjects.setMaxStockQuantity(cursor.getInt(cursor
					.getColumnIndexOrThrow(MAX_STOCK_QUANTITY)));
			tblProjects.setMaxStockQuantityAllowed(cursor.getInt(cursor
					.getColumnIndexOrThrow(MAX_STOCK_QUANTITY_ALLOWED)));
			tblProjects.setMaxSSQuantity(cursor.getString(cursor
					.getColumnIndexOrThrow(MAX_SS_QUANTITY)));
			tblProjects.setMaxSSQuantityAllowed(cursor.getInt(cursor
					.getColumnIndexOrThrow(MAX_SS_QUANTITY_ALLOWED)));
			tblProjects.setDuplicateStoreCheck(cursor.getInt(cursor
					.getColumnIndexOrThrow(COLUMN_DUPLICATE_STORE_CHECK)));
			tblProjects.setDuplicateStoreCheckValue(cursor.getInt(cursor
					.getColumnIndexOrThrow(COLUMN_DUPLICATE_STORE_CHECK_VALUE)));
			tblProjects
					.setTagDistributorAddStore(cursor.getInt(cursor
							.getColumnIndexOrThrow(TAG_DISTRIBUTOR_ADD_STORE)));
			tblProjects.setAddStoreGpsMand(cursor.getInt(cursor
					.getColumnIndexOrThrow(ADD_STORE_GPS_MAND)));
			tblProjects.setMinMatchPercentage(cursor.getInt(cursor
					.getColumnIndexOrThrow(MIN_MATCH_PERCENTAGE)));
			tblProjects.setGstMandatoryFlag(cursor.getInt(cursor
					.getColumnIndexOrThrow(COL_GST_MANDATORY_CHECK)));
			tblProjects.setOtpValidationForAddStore(cursor.getInt(cursor
					.getColumnIndexOrThrow(OTP_VALIDATION_FOR_ADD_STORE)));
			tblProjects.setAllowDuplicateParentOutlet(cursor.getInt(cursor
					.getColumnIndexOrThrow(ALLOW_DUPLICATE_PARENT_OUTLET)));

			tblProjects.setMobileNoMandatoryInApp(cursor.getInt(cursor
					.getColumnIndexOrThrow(MOBILE_NO_MANDATORY_IN_APP)));
			tblProjects.setDigitAllowedForMobile(cursor.getInt(cursor
					.getColumnIndexOrThrow(DIGITS_ALLOWED_FOR_MOBILE)));
			tblProjects.setMaxDigitAllowedForMobile(cursor.getInt(cursor
					.getColumnIndexOrThrow(MAX_DIGIT_ALLOWED_FOR_MOBILE)));
			tblProjects.setHighlightImage(cursor.getInt(cursor
					.getColumnIndexOrThrow(COLUMN_HIGHLIGHT_IMAGE)));
			tblProjects.setAllowGeoTimeStampImages(cursor.getInt(cursor
					.getColumnIndexOrThrow(ALLOW_GEO_TIME_STAMP_IMAGES)));
			tblProjects.setGeoTimestampModuleType(cursor.getInt(cursor
					.getColumnIndexOrThrow(GEO_TIME_STAMP_MODULE_TYPE)));
			tblProjects.setCheckinCheckoutTime(cursor.getInt(cursor
					.getColumnIndexOrThrow(CHECK_IN_CHECK_OUT_TIME)));
			tblProjects.setCheckinCheckoutTimeFlag(cursor.getInt(cursor
					.getColumnIndexOrThrow(CHECK_IN_CHECK_OUT_TIME_FLAG)));
			tblProjects.setNoStoreFrontImage(cursor.getInt(cursor
					.getColumnIndexOrThrow(NO_STORE_FRONT_IMAGE)));
		}
		cursor.close();
		return tblProjects;
	}

	/**
	 * Returns true only when allow_zero_quantity holds 0. A stored 1, any other number, or a
	 * missing row returns false. Callers must keep this mapping in mind when reading the result.
	 */
	public boolean secondarySaleAllowZeroQuantityFlag(int projectId) {
		String query = "SELECT " + ALLOW_ZERO_QUANTITY + " FROM " + TABLE_PROJECTS + " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = " + projectId;
		Cursor cursor = objDatabase.execRawQuery(query);
		boolean flag = false;
		if (cursor.getCount() > 0)
		{
			int flagNum = cursor.getInt(cursor
					.getColumnIndexOrThrow(ALLOW_ZERO_QUANTITY));
			if(flagNum == 0){
				flag = true;
			}
		}
		cursor.close();
		return flag;
	}

	/**
	 * Defaults to true, so a project with no row never blocks. When gps_mand_trans is 1, the
	 * result depends on the GPS text stored in CurrentUserDetails.
	 */
	public boolean checkGpsMandatory()
	{
		String query = "SELECT " + GPS_MANDATORY_TRANSACTION + " FROM " + TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID + " = " + CurrentUserDetails.getProjectId();
		Cursor cursor = objDatabase.execRawQuery(query);
		boolean flag = true;
		if (cursor.getCount() > 0)
		{
			int flagNum = cursor.getInt(cursor
					.getColumnIndexOrThrow(GPS_MANDATORY_TRANSACTION));

			if(flagNum == 1)
			{
				// The reading must be non-null, non-blank after trimming, and neither "0 0" nor
				// "0.0 0.0". For example, " 0.0 0.0 " trims to a rejected value and gives false,
				// while "12.9 77.5" gives true.
				if(CurrentUserDetails.getGpsLocation() != null &&
						CurrentUserDetails.getGpsLocation().trim().length() != 0 &&
						!CurrentUserDetails.getGpsLocation().trim().equals("0 0") &&
						!CurrentUserDetails.getGpsLocation().trim().equals("0.0 0.0")){
					flag = true;
				}
				else{
					flag = false;
				}
			}
			else{
				flag = true;
			}
		}
		cursor.close();
		return flag;
	}

	/**
	 * Returns the fallback text only when no row matches. A row whose badge label is null returns
	 * null, because the column allows it.
	 */
	public String fetchBadgeSetLabel() {
		String query = "SELECT " + COL_BADGE_SET_LABEL + " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = " + CurrentUserDetails.getProjectId() + ";";
		Cursor objCursor = objDatabase.execRawQuery(query);
		String answer = "Badge Set";
		if (objCursor.getCount() > 0) {
			answer = objCursor.getString(objCursor
					.getColumnIndexOrThrow(COL_BADGE_SET_LABEL));
		}
		objCursor.close();
		return answer;
	}

	/**
	 * Returns one object per row with this project id, which can be more than one when several
	 * users hold the project. An empty list means no match. Only labels, months allowed, price
	 * type, SKU grouping and unit labels are filled.
	 */
	public List<TblProjects> fetchProjectDetailsForSummarySalesFlutter(int projectId) {
		List<TblProjects> lstProjects = new ArrayList<>();
		String query = "SELECT * FROM "
				+ TABLE_PROJECTS
				+ " WHERE " + COLUMN_PROJECT_PROJECT_ID + " = " + projectId
				+ ";";

		Cursor cursor = objDatabase.execRawQuery(query);


		if (cursor.getCount() > 0) {
			do {
				TblProjects tblProject = new TblProjects();
				tblProject.setProjectId(cursor.getInt(cursor
						.getColumnIndexOrThrow(COLUMN_PROJECT_PROJECT_ID)));
				tblProject.setBrandsLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_BRANDS_LABEL)));
				tblProject.setProductCategoryLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_PRODUCT_CATEGORY_LABEL)));
				tblProject.setProductsLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_PRODUCTS_LABEL)));
				tblProject.setSkusLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_SKUS_LABEL)));

				tblProject.setMonthsAllowedForPreviousSales(cursor.getInt(cursor
						.getColumnIndexOrThrow(MONTHS_ALLOWED_FOR_PREV_SALES)));

				tblProject.setPriceType(cursor.getInt(cursor
						.getColumnIndexOrThrow(COLUMN_PRICE_TYPE)));

				tblProject.setStoreSKUGroupingFlag(cursor.getInt(cursor
						.getColumnIndexOrThrow(SKU_GROUPING_FLAG)));

				tblProject.setLabelForStock(cursor.getString(cursor
						.getColumnIndexOrThrow(LABEL_UNIT_FOR_STOCK)));

				tblProject.setLabelForSummarySale(cursor.getString(cursor
						.getColumnIndexOrThrow(LABEL_UNIT_FOR_SUMMARY_SALE)));

				tblProject.setLabelForEachUnitSale(cursor.getString(cursor
						.getColumnIndexOrThrow(LABEL_UNIT_FOR_EACH_UNIT_SELL)));

				tblProject.setLabelForMonthlySummarySale(cursor.getString(cursor
						.getColumnIndexOrThrow(LABEL_UNIT_MONTHLY_SUMMARY_SALES)));

				tblProject.setQuantityLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_QUANTITY_LABEL)));


				lstProjects.add(tblProject);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return lstProjects;
	}

	/**
	 * Returns null when the project has no row, and the last row read when several match. The user
	 * id is taken from CurrentUserDetails. The summary-sale limits and the maximum quantity pairs
	 * are filled for the stock summary screen.
	 */
	public TblProjects fetchStockSummaryData(int projectId) {
		String query = "SELECT * FROM " + TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = "+projectId+";";
		Cursor cursor = objDatabase.execRawQuery(query);
		TblProjects tblProject = null;
		if(cursor.getCount() > 0){
			do{
				tblProject = new TblProjects();
				tblProject.setProjectId(projectId);
				tblProject.setUserId(CurrentUserDetails.getUserId());
				tblProject.setBrandsLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_BRANDS_LABEL)));
				tblProject.setProductCategoryLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_PRODUCT_CATEGORY_LABEL)));
				tblProject.setProductsLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_PRODUCTS_LABEL)));
				tblProject.setSkusLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_SKUS_LABEL)));
				tblProject.setClassificationLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_CLASSIFICATION_LABEL)));
				tblProject.setPriceType(cursor.getInt(cursor
						.getColumnIndexOrThrow(COLUMN_PRICE_TYPE)));

				tblProject.setShowSuggestedOrderQty(cursor.getInt(cursor
						.getColumnIndexOrThrow(COLUMN_SUGGESTED_ORDER_QUANTITY)));


				tblProject.setQuantityLabel(cursor.getString(cursor
						.getColumnIndexOrThrow(COLUMN_QUANTITY_LABEL)));
				tblProject.setMaxSSQuantity(cursor.getString(cursor
						.getColumnIndexOrThrow(MAX_SS_QUANTITY)));
				tblProject.setMaxSSQuantityAllowed(cursor.getInt(cursor
						.getColumnIndexOrThrow(MAX_SS_QUANTITY_ALLOWED)));

				tblProject.setOrderQuantitySummarySaleFlag(cursor.getInt(cursor
						.getColumnIndexOrThrow(COLUMN_SUMMARY_SALE_QUANTITY_FLAG)));
				tblProject.setMaxOrderQuantitySummarySale(cursor.getInt(cursor
						.getColumnIndexOrThrow(COLUMN_MAX_ORDER_QUANTITY_SUMMARY_SALE)));
				tblProject.setMinOrderQuantitySummarySale(cursor.getInt(cursor
						.getColumnIndexOrThrow(COLUMN_MIN_ORDER_QUANTITY_SUMMARY_SALE)));
				tblProject.setToleranceValue(cursor.getInt(cursor
								.getColumnIndexOrThrow(COLUMN_TOLERANCE_VALUE)));

				tblProject.setPriceType(cursor.getInt(cursor
						.getColumnIndexOrThrow(COLUMN_PRICE_TYPE)));

				tblProject.setMaxStockQuantity(cursor
						.getInt(cursor.getColumnIndexOrThrow(MAX_STOCK_QUANTITY)));
				tblProject.setMaxStockQuantityAllowed(cursor
						.getInt(cursor.getColumnIndexOrThrow(MAX_STOCK_QUANTITY_ALLOWED)));

				tblProject.setMaxSSQuantity(cursor
						.getString(cursor.getColumnIndexOrThrow(MAX_SS_QUANTITY)));
				tblProject.setMaxSSQuantityAllowed(cursor
						.getInt(cursor.getColumnIndexOrThrow(MAX_SS_QUANTITY_ALLOWED)));
				tblProject.setMaxMonthlySummarySales(cursor
						.getInt(cursor.getColumnIndexOrThrow(MAX_MONTHLY_SUMMARY_SALES)));
				tblProject.setMaxMonthlySummarySalesAllowed(cursor
						.getInt(cursor.getColumnIndexOrThrow(MAX_MONTHLY_SUMMARY_SALES_ALLOWED)));

			}while(cursor.moveToNext());
		}
		cursor.close();
		return tblProject;
	}

	/**
	 * The project id is set before the query, so it is filled even when no row matches. The first
	 * row is selected explicitly with moveToFirst before reading.
	 */
	public TblProjects fetchProjectDetailForInfoDialog(int projectId) {
        TblProjects objTblProjects = new TblProjects();

		String query = "SELECT " + COLUMN_PROJECT_NAME
				+ ", " + COLUMN_BRANDS_LABEL
				+ ", " + COLUMN_PRODUCT_CATEGORY_LABEL
				+ ", " + COLUMN_PRODUCTS_LABEL
				+ ", " + COLUMN_SKUS_LABEL
				+ ", " + COLUMN_CHANNEL_LABEL
				+ ", " + COLUMN_CATEGORY_LABEL
				+ ", " + COLUMN_CLASSIFICATION_LABEL
				+ ", " + STORE_FRONT_IMAGE_FLAG
				+ ", " + LAST_VISIT_HISTORY_PERNO
				+ ", " + OUTLET_LABEL
				+ " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID + " = " + projectId + ";";

		Cursor objCursor = objDatabase.execRawQuery(query);

		objTblProjects.setProjectId(projectId);

		if (objCursor.getCount() > 0) {
			objCursor.moveToFirst();
            objTblProjects.setProjectName(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_PROJECT_NAME)));
            objTblProjects.setBrandsLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_BRANDS_LABEL)));
            objTblProjects.setProductCategoryLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_PRODUCT_CATEGORY_LABEL)));
            objTblProjects.setProductsLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_PRODUCTS_LABEL)));
            objTblProjects.setSkusLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_SKUS_LABEL)));
            objTblProjects.setChannelLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_CHANNEL_LABEL)));
            objTblProjects.setCategoryLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_CATEGORY_LABEL)));
            objTblProjects.setClassificationLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_CLASSIFICATION_LABEL)));
            objTblProjects.setLastVisitHistoryPerno(objCursor.getInt(objCursor.getColumnIndexOrThrow(LAST_VISIT_HISTORY_PERNO)));
            objTblProjects.setOutletLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(OUTLET_LABEL)));
			objTblProjects.setStoreFrontImageFlag(objCursor.getInt(objCursor.getColumnIndexOrThrow(STORE_FRONT_IMAGE_FLAG)));

        }
		objCursor.close();
        return objTblProjects;
	}

	/**
	 * True only when send_order_client is exactly 1 for the project. A missing row gives false.
	 */
	public boolean secondarySaleSendOrder(int projectId) {
		String query = "SELECT " + SEND_ORDER_CLIENT + " FROM " + TABLE_PROJECTS + " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = " + projectId;
		Cursor cursor = objDatabase.execRawQuery(query);
		boolean flag = false;
		if (cursor.getCount() > 0)
		{
			int flagNum = cursor.getInt(cursor
					.getColumnIndexOrThrow(SEND_ORDER_CLIENT));
			if(flagNum == 1){
				flag = true;
			}
		}
		cursor.close();
		return flag;
	}

	/**
	 * The fallback label is used only when no row matches. An existing row returns its stored text
	 * unchanged.
	 */
	public String marketVisitLabel(int projectId) {
		String query = "SELECT " + MARKET_VISIT_LABEL + " FROM " + TABLE_PROJECTS + " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = " + projectId;
		Cursor cursor = objDatabase.execRawQuery(query);
		String marketVisit = "Market Visit";
		if (cursor.getCount() > 0)
		{
			marketVisit = cursor.getString(cursor
					.getColumnIndexOrThrow(MARKET_VISIT_LABEL));

		}
		cursor.close();
		return marketVisit;
	}

	/**
	 * Falls back to the default text both when no row matches and when the stored label is empty.
	 * The getString inside the condition runs only after the count check passes, because &&
	 * short-circuits.
	 */
	public String nonMarketFosLabel(int projectId) {
		String query = "SELECT " + NON_MARKET_FOS_LABEL + " FROM " + TABLE_PROJECTS + " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = " + projectId;
		Cursor cursor = objDatabase.execRawQuery(query);
		String nonMarketFosActivity = "Non Market FOS Activity";
		if (cursor.getCount() > 0 && cursor.getString(cursor
				.getColumnIndexOrThrow(NON_MARKET_FOS_LABEL)).length() >= 1)
		{
			nonMarketFosActivity = cursor.getString(cursor
					.getColumnIndexOrThrow(NON_MARKET_FOS_LABEL));

		}
		cursor.close();
		return nonMarketFosActivity;
	}

	/**
	 * The extra filter on previous_day_entry makes the margin conditional. For example, margin 2
	 * with previous_day_entry 1 returns 2, while the same margin with previous_day_entry 0 returns
	 * 0 because no row matches.
	 */
	public int fetchSignOutMargin(int projectId) {
		String query = "SELECT " + SIGN_OUT_MARGIN + " FROM " + TABLE_PROJECTS + " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = " + projectId + " AND " + PREVIOUS_DAY_ENTRY + " = " + 1;
		Cursor cursor = objDatabase.execRawQuery(query);
		int day=0;
		if (cursor.getCount() > 0)
		{
			day = cursor.getInt(cursor
					.getColumnIndexOrThrow(SIGN_OUT_MARGIN));

		}
		cursor.close();
		return day;
	}

	/**
	 * Returns previous_day_entry as stored, or 0 when the project has no row.
	 */
	public int fetchPreviousDayEntryAllowed(int projectId) {
		String query = "SELECT " + PREVIOUS_DAY_ENTRY + " FROM " + TABLE_PROJECTS + " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = " + projectId ;
		Cursor cursor = objDatabase.execRawQuery(query);
		int allowPreviousDay=0;
		if (cursor.getCount() > 0)
		{
			allowPreviousDay = cursor.getInt(cursor
					.getColumnIndexOrThrow(PREVIOUS_DAY_ENTRY));

		}
		cursor.close();
		return allowPreviousDay;
	}

	/**
	 * Only a stored 1 is true. A missing row leaves the value at 0 and returns false.
	 */
	public boolean fetchPriceEditFlag(int projectId) {
		String query = "SELECT " + PRICE_EDIT_FLAG + " FROM " + TABLE_PROJECTS + " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = " + projectId;
		Cursor cursor = objDatabase.execRawQuery(query);
		int priceEdit = 0;
		if (cursor.getCount() > 0) {
			priceEdit = cursor.getInt(cursor
					.getColumnIndexOrThrow(PRICE_EDIT_FLAG));
		}
		cursor.close();
		return priceEdit == 1 ? true : false;
	}

	/**
	 * Fills the tracking flag, tracking frequency and sign-out margin. A missing project returns
	 * an object with those fields at their defaults.
	 */
	public TblProjects fetchGpsTracking(int projectId) {
		TblProjects tblProjects = new TblProjects();
		String query = "SELECT " + GPS_TRACKING_ALLOWED
				+ "," + GPS_TRACKING_FREQUENCY
				+ "," + SIGN_OUT_MARGIN
				+ " FROM " + TABLE_PROJECTS
				+ " WHERE "+COLUMN_PROJECT_PROJECT_ID+" = " + projectId;
		Cursor cursor = objDatabase.execRawQuery(query);

		if (cursor.getCount() > 0)
		{
			tblProjects.setGpsTrackingAllowed(cursor.getInt(cursor
					.getColumnIndexOrThrow(GPS_TRACKING_ALLOWED)));

			tblProjects.setGpsTrackingFrequency(cursor.getInt(cursor
					.getColumnIndexOrThrow(GPS_TRACKING_FREQUENCY)));

			tblProjects.setSignOutMargin(cursor.getInt(cursor
					.getColumnIndexOrThrow(SIGN_OUT_MARGIN)));

		}
		cursor.close();
		return tblProjects;
	}

	/**
	 * Returns a two-element array. Index 0 is always the string resource, and index 1 is the
	 * project's outlet_label when a row exists, otherwise the outlet string resource.
	 */
	public String[] fetchParentName(Context context, int projectId)
	{
		String[] parentName = new String[2];
		String query = "SELECT " + PARENT_OUTLET_LABEL
				+ ", " + OUTLET_LABEL
				+" FROM " + TABLE_PROJECTS
				+ " WHERE "+COLUMN_PROJECT_PROJECT_ID+" = " + projectId;
		Cursor cursor = objDatabase.execRawQuery(query);

		parentName[0] = context.getString(R.string.syndicate);
		parentName[1] = context.getString(R.string.outlet);

		if (cursor.getCount() > 0)
		{
			parentName[1] = cursor.getString(cursor
					.getColumnIndexOrThrow(OUTLET_LABEL));
		}
		cursor.close();
		return parentName;
	}

	/**
	 * Unlike most readers, this one filters on both project and user, so it reads the row
	 * belonging to this user. It returns 0 when that pair has no row.
	 */
	public int getJointCallType(int userId, int projectId)
	{
		String query = "SELECT "
				+ JOINT_CALL_TYPE
				+ " FROM "
				+ TABLE_PROJECTS
				+ " WHERE "
				+ COLUMN_PROJECT_PROJECT_ID + " = " + projectId
				+ " AND " +COLUMN_PROJECT_USER_ID + " = " + userId;

		Cursor cursor = objDatabase.execRawQuery(query);
		int jointCallType = 0;

		if (cursor.getCount() > 0)
		{
			jointCallType = cursor.getInt(cursor
					.getColumnIndexOrThrow(JOINT_CALL_TYPE));
		}
		cursor.close();
		return jointCallType;
	}


  /**
   * Copies the integer cutoff flag and the cutoff time text. A missing project leaves both at
   * TblProjects defaults.
   */
  public TblProjects fetchAttendenceCutOff(int projectId) {
        TblProjects tblProjects = new TblProjects();

        String query = "SELECT " + COLUMN_ATTENDENCE_CUTOFF+ ", "
                                 + COLUMN_PROJECT_CUTOFF_TIME+
                       " FROM "
                       +TABLE_PROJECTS
                       +" WHERE "
                       + COLUMN_PROJECT_PROJECT_ID+" = " + projectId;
        Cursor objCursor = objDatabase.execRawQuery(query);

       if(objCursor.getCount()>0) {
          tblProjects.setAttendanceCutOff(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_ATTENDENCE_CUTOFF)));
          tblProjects.setProjectCutOffTime(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_PROJECT_CUTOFF_TIME)));
        }
        objCursor.close();
        return tblProjects;
  }

	/**
	 * Copies the attendance settings needed at invoke time. tolerance_attendance_value is stored
	 * into the object's toleranceValue field, not a separate attendance field. The query text is
	 * written to the debug log before it runs.
	 */
	public TblProjects fetchAttendenceCutOffToInvoke(int projectId) {
		TblProjects tblProjects = new TblProjects();

		String query = "SELECT " + COLUMN_ATTENDENCE_CUTOFF+ ", "
				+ COLUMN_PROJECT_CUTOFF_TIME+", "
				+ SIGN_OUT_MARGIN+", "
				+ FOR_DEVIATION_FLAG+", "
				+ COLUMN_TOLERANCE_ATTENDANCE_VALUE+", "
				+ ATTENDANCE_IMAGE_VALIDATION+
				" FROM "
				+TABLE_PROJECTS
				+" WHERE "
				+ COLUMN_PROJECT_PROJECT_ID+" = " + projectId;
		Log.d("SSSS", query);
		Cursor objCursor = objDatabase.execRawQuery(query);

		if(objCursor.getCount()>0) {
			tblProjects.setAttendanceCutOff(objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_ATTENDENCE_CUTOFF)));
			tblProjects.setProjectCutOffTime(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_PROJECT_CUTOFF_TIME)));
			// These three values are read as text and converted with Integer.parseInt. The
			// conversion succeeds only while the stored value renders as a decimal integer; null
			// or other text throws NumberFormatException.
			tblProjects.setSignOutMargin(Integer.parseInt(objCursor.getString(objCursor.getColumnIndexOrThrow(SIGN_OUT_MARGIN))));
			tblProjects.setToleranceValue(Integer.parseInt(objCursor.getString(objCursor.getColumnIndexOrThrow(COLUMN_TOLERANCE_ATTENDANCE_VALUE))));
			tblProjects.setForDeviationFlag(Integer.parseInt(objCursor.getString(objCursor.getColumnIndexOrThrow(FOR_DEVIATION_FLAG))));
			tblProjects.setAttendanceImageValidation(objCursor.getInt(objCursor.getColumnIndexOrThrow(ATTENDANCE_IMAGE_VALIDATION)));
		}
		objCursor.close();
		return tblProjects;
	}

	/**
	 * Looks across every row in the table, regardless of project or user. The result is true when
	 * any row has attendance_image_validation set to 1.
	 */
	public boolean isImageValidationRequired()
	{
		String query = "SELECT " + ATTENDANCE_IMAGE_VALIDATION+
				" FROM "
				+TABLE_PROJECTS
				+" WHERE "
				+ ATTENDANCE_IMAGE_VALIDATION+" = " + 1;
		Cursor objCursor = objDatabase.execRawQuery(query);
		int attendanceVal = 0;
		if(objCursor.getCount()>0) {
			attendanceVal = objCursor.getInt(objCursor.getColumnIndexOrThrow(ATTENDANCE_IMAGE_VALIDATION));
		}
		objCursor.close();
		return attendanceVal==1?true:false;
	}


	/**
	 * Collects the project ids of all rows, for any user, whose lowercased name contains the fixed
	 * substring below. Ids repeat when several users hold the same matching project.
	 */
	public ArrayList<Integer> getProjectsList() {
		ArrayList<Integer> projectList = new ArrayList<>();
		String query = "SELECT * FROM "
				+ TABLE_PROJECTS;
		Cursor cursor = objDatabase.execRawQuery(query);
		if (cursor.getCount() > 0)
		{
			do {
				String projectName = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PROJECT_NAME)).toLowerCase();
				if(projectName.contains("hawkeye")) {
					projectList.add(cursor.getInt(cursor
							.getColumnIndexOrThrow(COLUMN_PROJECT_PROJECT_ID)));
				}
			} while (cursor.moveToNext());
		}

		cursor.close();
		return projectList;

	}


	/**
	 * Returns every distinct project_id in the table. The HashSet collapses rows that share a
	 * project across users, and the set is empty when the table is.
	 */
	public Set<Integer> fetchProjectIdsList() {
		Set<Integer> projectsList = new HashSet<>();
		String query = "SELECT " + COLUMN_PROJECT_PROJECT_ID + " FROM "
				+ TABLE_PROJECTS;
		Cursor cursor = objDatabase.execRawQuery(query);
		if (cursor.getCount() > 0)
		{
			do{
				projectsList.add(cursor.getInt(cursor
						.getColumnIndexOrThrow(COLUMN_PROJECT_PROJECT_ID)));
			}while(cursor.moveToNext());		}

		cursor.close();
		return projectsList;

	}

	/**
	 * Selects the whole row to read one column. It returns 0 when the project has no row.
	 */
	public int getHidePrimaryOrderPdfFlag(int projectId)
	{
		String query = "SELECT * FROM "
				+ TABLE_PROJECTS
				+ " WHERE " + COLUMN_PROJECT_PROJECT_ID + " = " + projectId + ";";
		Cursor availability = objDatabase.execRawQuery(query);

		int hidePrimaryOrderPdfFlag = 0;
		if(availability.getCount() > 0){
			hidePrimaryOrderPdfFlag = availability.getInt(availability
					.getColumnIndexOrThrow(HIDE_PRIMARY_ORDER_PDF_FLAG));
		}
		availability.close();
		return hidePrimaryOrderPdfFlag;
	}

    /**
     * Matches on both project and user, so it returns the name from that user's row, or an empty
     * string when the pair is absent.
     */
    public String getProjectName(int projectId, int userId)
	{
		String projectName= "";
		String query = "Select "+COLUMN_PROJECT_NAME+" from "+TABLE_PROJECTS+ " WHERE " + COLUMN_PROJECT_PROJECT_ID + " = " + projectId +
				" AND " + COLUMN_PROJECT_USER_ID + " = " + userId +";";
		Cursor availability = objDatabase.execRawQuery(query);
		if(availability.getCount() > 0){
			projectName = availability.getString(availability.getColumnIndexOrThrow(COLUMN_PROJECT_NAME));
		}
		availability.close();
		return projectName;
	}

  /**
   * Reads the distributor and SOQ labels for the current project. A missing row leaves both at
   * TblProjects defaults.
   */
  public TblProjects fetchDynamicLabels() {
		TblProjects tblProjects;
		String query = "SELECT " + DISTRIBUTOR_DYNAMIC_LABEL + ", "
				+ SOQ_DYNAMIC_LABEL + " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = " + CurrentUserDetails.getProjectId() + ";";

		Cursor objCursor = objDatabase.execRawQuery(query);
		tblProjects = new TblProjects();
		if(objCursor.getCount() > 0) {
			tblProjects.setDistributorDynamicLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(DISTRIBUTOR_DYNAMIC_LABEL)));
			tblProjects.setSoqDynamicLabel(objCursor.getString(objCursor.getColumnIndexOrThrow(SOQ_DYNAMIC_LABEL)));
		}
		objCursor.close();
		return tblProjects;
	}

	/**
	 * Two modes. An empty id list returns whether any row has the UI flag set to 1. A non-empty
	 * list returns whether any row's project_id appears in that list.
	 */
	public Boolean fetchPernodProjectCount(String pernodProjectIds) {
			if(pernodProjectIds.isEmpty()){
				String flutterQuery = "SELECT "+ FLUTTER_UI_FLAG +" FROM "+ TABLE_PROJECTS +" WHERE "+ FLUTTER_UI_FLAG +" = 1;";
				Cursor objCursor = objDatabase.execRawQuery(flutterQuery);
				boolean isFlutterProject = false;
				if (objCursor.getCount() > 0) {
					isFlutterProject = true;
				}
				objCursor.close();
				return isFlutterProject;
			}
		SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
		String defaultProjects = Gac.PERNOD_PROJECT_IDS;
		if(pernodProjectIds == "") {
			if (sharedPreferenceUtil.getNewUiProjectIds() != "") {
				pernodProjectIds = sharedPreferenceUtil.getNewUiProjectIds();
			}
			else{
				pernodProjectIds = defaultProjects;
			}
		}
		// The id list is spliced verbatim into IN (...), so it must be comma-separated numbers.
		// For "12,15", rows with project 12 or 15 are counted, and a count above 0 returns true.
		String query = "SELECT COUNT(*) as projectCount "
				+ " FROM " + TABLE_PROJECTS
				+ " WHERE " + COLUMN_PROJECT_PROJECT_ID + " IN (" + pernodProjectIds + ")";

		Cursor objCursor = objDatabase.execRawQuery(query);
			Boolean isPernodProject = false;
			if (objCursor.getCount() > 0) {
					int count = objCursor.getInt(objCursor.getColumnIndexOrThrow("projectCount"));
					isPernodProject = count > 0;
			}
			objCursor.close();
		return isPernodProject;
	}

	/**
	 * Reads show_all_skus for the current project as an int rather than a boolean, returning 0
	 * when no row matches.
	 */
	public int fetchShowAllSkuFlag()
	{
		String query = "SELECT " + COLUMN_SHOWALLSKUS + " FROM "
				+ TABLE_PROJECTS + " WHERE " + COLUMN_PROJECT_PROJECT_ID
				+ " = " + CurrentUserDetails.getProjectId();

		Cursor objCursor = objDatabase.execRawQuery(query);
		int showAllSkuFlag = 0;
		if(objCursor.getCount() > 0) {
			showAllSkuFlag = objCursor.getInt(objCursor.getColumnIndexOrThrow(COLUMN_SHOWALLSKUS));
		}

		objCursor.close();
		return showAllSkuFlag;
	}
}
